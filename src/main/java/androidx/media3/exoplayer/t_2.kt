/*
 * Carries an integer b and a kind a and serves several callback roles. invoke forwards b to a
 * PlayerObserver for kinds 0 and 1 and otherwise records b as a reason on a StatsCollector; apply
 * always returns b. onStartCompress wraps each source item as an indexed input and runs the inputs
 * one by one on the serial AsyncTask executor, through a CompressRunner whose handler is on the
 * main looper, with b as the limit. The insets handler sets bottom padding to the navigation inset
 * plus b.
 */
package androidx.media3.exoplayer

import analytics.AnalyticsObserver
import analytics.EventContext
import analytics.StatsCollector
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.y_2
import callbacks.SqliteWrapper
import com.google.common.base.e_2
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import app.dispatch.ContextHolder
import imagecompress.CompressRunner
import imagecompress.InputSource
import app.imagecompress.PathInputSource
import app.imagecompress.UriInputSource
import player.PlaybackPosition
import player.PlayerObserver
import app.runtime.BackgroundTask
import util.ListenerAction
import java.io.File
import java.util.ArrayList

public final class t_2(
    @JvmField public final val b: Int,
    @JvmField public final val a: Int
) : ListenerAction, e_2, CompressFileEngine, y_2 {
    /**
     * Always kind 4, which invoke handles on the stats path; the event context and positions are
     * not stored.
     */
    public constructor(
        eventContext: EventContext,
        b: Int,
        oldPosition: PlaybackPosition,
        newPosition: PlaybackPosition
    ) : this(b, 4) {}

    override fun invoke(o: Any?) {
        when (a) {
            0 -> {
                (o as PlayerObserver).onModeChanged(b)
                return
            }
            1 -> {
                (o as PlayerObserver).onValueChanged(b)
                return
            }
        }
        val observer = o as AnalyticsObserver
        val stats = observer as StatsCollector
        // reasonOneSeen latches and is never cleared here, so reasons 1 then 3 leave it true with
        // lastReason 3.
        if (b == 1) {
            stats.reasonOneSeen = true
        }
        stats.lastReason = b
    }

    public override fun apply(o: Any?): Any? {
        o as Int?
        return b

    }

    public override fun onStartCompress(
        context: Context?,
        source: ArrayList<*>?,
        call: OnKeyValueResultCallbackListener?
    ) {
        // limit is 100 while the inputs are built and becomes b before the runner copies it.
        val builder = ContextHolder(8, false)
        builder.limit = 100
        builder.context = context
        val inputs = ArrayList<Any?>()
        builder.items = inputs
        val size = source!!.size
        // index starts at -1 and rises before use, so each input's index equals its list position,
        // with the first item at 0.
        var index = -1
        var position = 0
        while (position < size) {
            val item: Any? = source[position]
            position++
            index++
            if (item is String) {
                inputs.add(PathInputSource(item, index, 1))
                continue
            }

            if (item is File) {
                inputs.add(PathInputSource(item, index, 0))
                continue
            }

            // Any other type, null included, throws before any task is queued, since queuing
            // starts only after this loop.
            if (item !is Uri) {
                throw IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap")
            }

            inputs.add(UriInputSource(builder, item, index))
        }
        builder.limit = b
        // A null context throws here; a missing external files directory leaves targetDir null.
        val externalFilesDir = context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val targetDir: String? = externalFilesDir?.absolutePath
        val callback = SqliteWrapper(call, 26)
        val runner = CompressRunner()
        runner.targetDir = targetDir
        val pending = builder.items as ArrayList<*>?
        runner.callback = callback
        runner.limit = builder.limit
        runner.handler = Handler(Looper.getMainLooper(), runner)
        val builderContext = builder.context as Context?
        if (pending != null && pending.size != 0) {
            val iterator = pending.iterator()
            while (iterator.hasNext()) {
                val input = iterator.next() as InputSource
                AsyncTask.SERIAL_EXECUTOR.execute(BackgroundTask(6, runner, builderContext, input, false))
                iterator.remove()
            }
        } else if (call != null) {
            call.onCallback("", null)
        }

    }

    public override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Both branches give the same result: a navigation inset bottom of 24 with b = 16 pads 40.
        if (a != 5) {
            val navigationInsets = insets.a.g(2)
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), navigationInsets.bottom + b)

        }
        else {
            val bottom = insets.a.g(2).bottom
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), b + bottom)

        }
        return insets

    }

}
