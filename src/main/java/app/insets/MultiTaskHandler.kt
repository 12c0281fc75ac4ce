/*
 * Bundles several unrelated callbacks into one class, where the constructor's mode picks the
 * branch only in the factory method and every other override ignores it. The factory path hands
 * each mode to a registrar or executor lookup. The task continuation logs and deletes an enqueued
 * report file. The insets listener pushes a view below the top inset, the corner-size hook wraps
 * absolute sizes, and the apply hook turns a session event into bytes.
 */
package app.insets

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.firebase.sessions.SessionEvents
import com.google.firebase.sessions.x_2
import pa.d_2
import pa.p_2
import z2.j_2
import z2.k_2
import java.util.concurrent.ScheduledExecutorService

class MultiTaskHandler(val mode: Int) :
    d_2<Any?>,
    OnApplyWindowInsetsListener,
    ba.q_2,
    com.google.android.material.textfield.y_2,
    Continuation<Any?, Any?>,
    b7.d_2<Any?, Any?>,
    k_2<Any>,
    j_2<Any?>
{
    constructor(o: Any?, mode: Int) : this(mode)

    override fun f(p: p_2): Any? {
        // Each listed mode maps to one registrar or executor call, and every other value, for
        // example mode 2 or 17, falls through to FirebaseSessionsRegistrar.b.
        return when (mode) {
            0 -> TransportRegistrar.b(p)
            1 -> TransportRegistrar.a(p)
            // The cast throws ClassCastException if the stored object is not a
            // ScheduledExecutorService.
            13 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            14 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            15 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            16 -> UiExecutor.INSTANCE
            21 -> FirebaseSessionsRegistrar.f(p)
            22 -> FirebaseSessionsRegistrar.e(p)
            23 -> FirebaseSessionsRegistrar.d(p)
            24 -> FirebaseSessionsRegistrar.c(p)
            25 -> FirebaseSessionsRegistrar.a(p)
            else -> FirebaseSessionsRegistrar.b(p)
        }
    }

    /**
     * Returns true once the report is enqueued, even if deleting its file then fails; a failed
     * task logs its exception and returns false.
     */
    override fun then(p: Task<Any?>): Any? {
        var z = false
        if (p.isSuccessful) {
            val report = p.getResult() as com.google.firebase.crashlytics.internal.common.a_2
            val reportPath = report.b
            val logger = ra.b_2.a
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + reportPath)
            val reportFileToDelete = report.c
            if (reportFileToDelete.delete()) {
                logger.b("Deleted report file: " + reportFileToDelete.getPath())
            } else {
                logger.f("Crashlytics could not delete report file: " + reportFileToDelete.getPath(), null as Throwable?)
            }
            z = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", p.getException())
        }
        return z
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val topSafeArea = insets.getInsets(519).top
        // Converts 8 dp to pixels, so with density 2.75 the margin is 22 px and the top margin
        // becomes the inset's top plus 22.
        val margin = (8 * v.getContext().getResources().getDisplayMetrics().density).toInt()
        // With layout params of any other type the margin is left unchanged, but a layout is still
        // requested.
        val params = v.getLayoutParams() as? FrameLayout.LayoutParams
        params?.topMargin = topSafeArea + margin
        v.requestLayout()
        return insets
    }

    // Absolute corner sizes are wrapped so they get clamped; others pass through.
    override fun c(size: ba.d_2): ba.d_2 {
        if (size is ba.a_2) {
            return ba.c_2(size.a)
        }
        return size
    }

    override fun apply(o: Any?): Any? {
        val value = o as x_2
        val s = SessionEvents.SESSION_EVENT_ENCODER.encode(value)
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        // The encoder's string output is returned as UTF-8 bytes.
        return s.toByteArray(Charsets.UTF_8)
    }

    // The listener is not notified of anything.
    override fun invoke(o: Any) {
    }

    // Nothing to do once an iteration has finished.
    override fun a(o: Any?, k: w2.k_2?) {
    }

}
