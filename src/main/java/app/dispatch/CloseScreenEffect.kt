/*
 * Routes callbacks from several libraries (media, HTTP transport, billing, activity results, task
 * continuations) through one class, where the constructor's kind and target decide which branch
 * runs and how target is cast. Most methods switch on kind; apply, matches, send,
 * onPurchasesUpdated and j ignore it and always cast target the same way. The instance holds no
 * mutable state of its own: every effect goes to target or to the callback argument. A kind that
 * does not match the target's real type fails with ClassCastException at the first cast.
 */
package app.dispatch

import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.media3.common.PlaybackException
import app.encoding.EncoderRegistry
import app.encoding.JsonValueWriter
import app.inspiration.InspirationCallback
import app.media.analytics.AnalyticsSource
import androidx.media3.exoplayer.analytics.PlaybackStats
import app.media.codec.TrackFilter
import app.media.codec.TrackInfo
import app.media.codec.TrackNames
import app.media.extractor.MediaSink
import app.media.extractor.MediaSinkHelper
import app.media.player.PlayerCallback
import app.media.player.PlayerEventSink
import app.media.player.PlayerListener
import app.media.player.PlayerState
import app.media.util.ListenerEvent
import app.media.util.PayloadBuffer
import androidx.media3.common.VideoSize
import app.retry.RequestFunction
import app.transport.TransportConfig
import app.transport.TransportResponse
import app.transport.model.EventPayload
import app.transport.model.ResponseParser
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.encoders.EncodingException
import com.calnonia.yuliyuli.core.billing.BillingError
import com.calnonia.yuliyuli.core.billing.BillingRepository
import com.calnonia.yuliyuli.core.billing.IdlePurchase
import com.calnonia.yuliyuli.core.billing.PendingPurchase
import com.calnonia.yuliyuli.core.billing.SuccessPurchase
import com.calnonia.yuliyuli.core.util.log.AppLogs
import com.calnonia.yuliyuli.ui.city.tab.ApplyPlanetSelectionFromPicker
import com.calnonia.yuliyuli.ui.city.tab.CityFragment
import com.calnonia.yuliyuli.ui.city.tab.CommitRegionSelection
import com.calnonia.yuliyuli.ui.login.LoginSuccessHandler
import com.calnonia.yuliyuli.ui.member.TrialMemberActivity
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerActivity
import com.calnonia.yuliyuli.ui.mine.archivemanager.RenameArchiveResult
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** Shared callback implementation; [kind] selects which behaviour runs against [target]. */
class CloseScreenEffect(
    val target: Any?,
    val kind: Int,
) : androidx.media3.container.x_2,
    ActivityResultCallback<Any?>,
    OnSuccessListener<Any?>,
    ListenerEvent<Any?>,
    com.google.android.material.internal.z_2,
    com.google.common.base.Function<Any?, Any?>,
    Continuation<Any?, Any?>,
    TrackFilter<Any?>,
    RequestFunction {

    constructor(source: AnalyticsSource, target: Any?, kind: Int) : this(target, kind)

    /**
     * Kind 0 passes the sample to MediaSinkHelper.consume using the sink array held in the
     * target's b field; every other kind passes it to consumeRaw using the InspirationCallback's
     * sinks.
     */
    override fun a(timeUs: Long, buffer: PayloadBuffer) {
        when (kind) {
            0 -> MediaSinkHelper.consume(timeUs, buffer, (target as top.zibin.luban.io.a_2).b as Array<MediaSink>)
            else -> MediaSinkHelper.consumeRaw(timeUs, buffer, (target as InspirationCallback).sinks as Array<MediaSink>)
        }
    }

    /**
     * Does not depend on kind: it goes through two nested fields of the target to reach an object
     * and returns that object's get(input), so a missing key gives whatever that get returns.
     */
    override fun apply(input: Any?): Any? =
        (((target as com.google.common.collect.h).c as com.google.common.collect.k5_2)
            .e as com.google.common.collect.a0_2).get(input)

    /**
     * Returns 1 or 0. The track's type name must equal either format.n or
     * TrackNames.alternateName(format), and the track must then pass both supports(format, false)
     * and accepts(format); for example, a matching name with accepts false still gives 0.
     */
    override fun matches(input: Any?): Int {
        val format = target as androidx.media3.common.Format
        val trackInfo = input as TrackInfo
        val typeName = trackInfo.typeName
        if (typeName != format.n && typeName != TrackNames.alternateName(format)) {
            return 0
        }
        return if (trackInfo.supports(format, false) &&
            trackInfo.accepts(format)
        ) {
            1
        } else {
            0
        }
    }

    /** Posts the gzip-compressed JSON payload and maps the HTTP outcome to a response. */
    @Throws(IOException::class)
    override fun send(request: com.google.common.reflect.j_2): TransportResponse {
        // The target must be a TransportConfig; it supplies the read timeout and the encoder
        // registry used below.
        val transportConfig = target as TransportConfig
        val url = request.b as URL
        val tag = "TRuntime." + "CctTransportBackend"
        // Priority 4 is Log.INFO, so the message is built only when INFO logging is enabled for
        // this tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(
                tag,
                java.lang.String.format("Making request to: %s", url),
            )
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // config.
        connection.connectTimeout = 30000
        connection.readTimeout = transportConfig.readTimeout
        connection.doOutput = true
        // Redirects are not followed here, so a 301, 302 or 307 reaches the redirect branch below
        // and is returned to the caller with its Location.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty(
            "User-Agent",
            java.lang.String.format("datatransport/%s android/", "3.3.0"),
        )
        // The body is gzip-compressed before sending, so Content-Encoding must say so;
        // Accept-Encoding lets the server reply in gzip, which is handled when the response is
        // read.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key is optional, and the header is sent only when request.c is non-null.
        val apiKey = request.c as String?
        if (apiKey != null) {
            connection.setRequestProperty(
                "X-Goog-Api-Key",
                apiKey,
            )
        }
        try {
            // The nested use blocks close the GZIP stream before the connection stream, so the
            // gzip trailer is written and the body is complete before the response is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoderRegistry = transportConfig.dataEncoder.value as EncoderRegistry
                    val jsonValueWriter =
                        JsonValueWriter(
                            BufferedWriter(
                                OutputStreamWriter(
                                    stream,
                                ),
                            ),
                            encoderRegistry.objectEncoders,
                            encoderRegistry.valueEncoders,
                            encoderRegistry.fallbackEncoder,
                            encoderRegistry.ignoreNulls,
                        )
                    jsonValueWriter.write(
                        request.d as EventPayload?,
                    )
                    // The JSON passes through a BufferedWriter that is never closed, so the
                    // explicit flush is needed to push buffered text into the GZIP stream before
                    // use closes it; without it the tail of the payload would be lost.
                    jsonValueWriter.finish()
                    jsonValueWriter.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before the general IOException; otherwise an unreachable host, such
            // as a failed DNS lookup, would be reported as 400 instead of 500.
            org.slf4j.helpers.i.o(
                e,
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
            )
            // The failure result carries no redirect URL and a next-request delay of 0.
            return TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            org.slf4j.helpers.i.o(
                e,
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
            )
            return TransportResponse(500, null, 0L)
        } catch (e: EncodingException) {
            org.slf4j.helpers.i.o(
                e,
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
            )
            return TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            // Any other IOException in the write phase, including a network error while streaming
            // the body, is reported as 400, the same as an encoding failure.
            org.slf4j.helpers.i.o(
                e,
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
            )
            return TransportResponse(400, null, 0L)
        }
        // Reading the response code sends the request and waits for the reply; an IOException here
        // is not caught and reaches the caller, as @Throws declares.
        val responseCode = connection.responseCode
        val tag2 = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(tag2, 4)) {
            Log.i(
                tag2,
                java.lang.String.format("Status Code: %d", responseCode),
            )
        }
        org.slf4j.helpers.i.n(
            "CctTransportBackend",
            "Content-Type: %s",
            connection.getHeaderField("Content-Type"),
        )
        org.slf4j.helpers.i.n(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding"),
        )
        // Only these three redirect codes return the Location as a URL; a 303 or 308 falls through
        // to the non-200 branch with no URL.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField = connection.getHeaderField("Location")
            return TransportResponse(
                responseCode,
                URL(headerField),
                0L,
            )
        }
        // Any other non-success status, for example 404 or 503, is returned as it is, with no URL
        // and a delay of 0.
        if (responseCode != 200) {
            return TransportResponse(responseCode, null, 0L)
        }
        return connection.inputStream.use { inputStream ->
            val responseStream: InputStream =
                if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
            // The inner use closes the decompressing wrapper, and the outer use closes the
            // connection's stream.
            responseStream.use { stream ->
                val nextRequestMillis = ResponseParser.parse(
                    BufferedReader(
                        InputStreamReader(stream),
                    ),
                ).nextRequestMillis
                // Only a 200 reply carries the parsed nextRequestMillis; every other path returns
                // 0.
                TransportResponse(
                    responseCode,
                    null,
                    nextRequestMillis,
                )
            }
        }
    }

    /**
     * Logs a one-line summary and then hands events to the repository's purchaseEvents according
     * to the billing response code, logging the return value of each b call.
     */
    fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        val mutableSharedFlow = (target as BillingRepository).purchaseEvents
        val i = billingResult.a
        val str = billingResult.c
        // A null purchase list counts as 0, so the log reads "purchases=0" for both null and empty
        // lists.
        val size = purchases?.size ?: 0
        val sb = StringBuilder()
        sb.append("PurchasesUpdated: code=")
        sb.append(i)
        sb.append(", msg=")
        sb.append(str)
        sb.append(", purchases=")
        sb.append(size)
        val sb2 = sb.toString()
        AppLogs.logger.info(sb2, true)
        val i2 = billingResult.a
        // Code 0 sorts the purchases by state, code 1 produces IdlePurchase, and every other code
        // produces a BillingError carrying that code.
        when (i2) {
            // A success code with no purchases produces no event at all, only the summary log.
            0 ->
                if (purchases == null ||
                    purchases.isEmpty()
                ) {
                    return
                } else {
                    // Two passes split the list by purchase state: state 2 goes to the pending
                    // list and state 1 to the success list, and any other state is dropped. For
                    // example, states [1, 2, 1] give one pending and two successes, and the
                    // pending event is handed over first.
                    val arrayList = ArrayList<Purchase>()
                    val it = purchases.iterator()
                    while (it.hasNext()) {
                        val next = it.next() as Purchase
                        if (next.b() == 2) {
                            arrayList.add(next)
                        }
                    }
                    val arrayList2 = ArrayList<Purchase>()
                    val it2 = purchases.iterator()
                    while (it2.hasNext()) {
                        val next2 = it2.next() as Purchase
                        if (next2.b() == 1) {
                            arrayList2.add(next2)
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        val str2 = "Emit Pending: " + mutableSharedFlow.b(PendingPurchase(arrayList))
                        AppLogs.logger.info(str2, false)
                    }
                    if (!arrayList2.isEmpty()) {
                        val str3 = "Emit Success: " + mutableSharedFlow.b(SuccessPurchase(arrayList2))
                        AppLogs.logger.info(str3, false)
                    }
                    return
                }
            // A code of 1 is handled as a return to idle, not as an error.
            1 -> {
                val emitCancellation = mutableSharedFlow.b(IdlePurchase)
                val sb3 = "Emit UserCanceled: $emitCancellation"
                AppLogs.logger.info(sb3, false)
                return
            }
            else -> {
                // For example, code 3 with message "m" gives BillingError(3, "m").
                val debugMessage = billingResult.c
                val emitError = mutableSharedFlow.b(BillingError(i2, debugMessage))
                val sb4 = StringBuilder()
                sb4.append("Emit Error(code=")
                sb4.append(billingResult.a)
                sb4.append("): ")
                sb4.append(emitError)
                AppLogs.logger.info(sb4.toString(), false)
                return
            }
        }
    }

    /**
     * Kinds 6 to 10 call one PlayerEventSink method each with the target, kind 25 stores the
     * target as the stats' pendingError, and any other kind adds load totals to the stats.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            6 -> {
                val playerListener = target as PlayerListener

                (listener as PlayerEventSink).onListenerChanged(playerListener)
                return
            }
            7 -> {
                val playerState = target as PlayerState

                (listener as PlayerEventSink).onStateChanged(playerState)
                return
            }
            8 -> {
                val videoSize = target as VideoSize

                (listener as PlayerEventSink).onVideoSizeChanged(videoSize)
                return
            }
            // Kind 9 reaches through the target's fields to a listener and reports it with the
            // same call that kind 6 uses.
            9 -> {
                val owner = target as androidx.media3.exoplayer.a0_2

                (listener as PlayerEventSink).onListenerChanged(owner.a.T)
                return
            }
            10 -> {
                val callback = target as PlayerCallback

                (listener as PlayerEventSink).onCallbackChanged(callback)
                return
            }
            25 -> {
                val error = target as PlaybackException

                (listener as PlaybackStats).pendingError = error
                return
            }
            else -> {
                val loadInfo = target as androidx.media3.exoplayer.g_2
                val stats = listener as PlaybackStats

                // The totals add up across calls: stats at 500 and 10000, given a load with g=120
                // and e=4096, become 620 and 14096.
                stats.totalLoadTime += loadInfo.g
                stats.totalLoadBytes += loadInfo.e
                return
            }
        }
    }

    /**
     * Does not depend on kind; it returns the drag handle's c() result.
     */
    override fun j(view: View): Boolean {
        val bottomSheetDragHandleView = target as BottomSheetDragHandleView

        return bottomSheetDragHandleView.c()
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            2 -> {
                val state = target as State<*>

                // The State's value is read when the result arrives, so the latest lambda stored
                // there is the one called.
                val callback = state.value as Function1<Any?, Any?>

                callback.invoke(result)
                return
            }
            20 -> {
                val cityFragment = target as CityFragment
                val activityResult = result as ActivityResult
                // A resultCode of -1 is Activity.RESULT_OK; other results and a null intent are
                // ignored.
                if (activityResult.resultCode == -1) {
                    val intent = activityResult.data
                    if (intent != null) {
                        // The region extra takes priority, and the planet extra is checked only
                        // when the region is absent or not positive. For example, region 0 with
                        // planet 5 sends ApplyPlanetSelectionFromPicker(5).
                        val regionId = if (intent.hasExtra("extra_selected_region_id")) intent.getLongExtra("extra_selected_region_id", Long.MIN_VALUE) else null
                        if (regionId != null && regionId > 0) {
                            cityFragment.viewModel.onEvent(CommitRegionSelection(regionId))
                        } else {
                            val selectedPlanetId = if (intent.hasExtra("extra_selected_planet_id")) intent.getLongExtra("extra_selected_planet_id", Long.MIN_VALUE) else null
                            if (selectedPlanetId != null && selectedPlanetId > 0) {
                                cityFragment.viewModel.onEvent(ApplyPlanetSelectionFromPicker(selectedPlanetId))
                            }
                        }
                    }
                }
                return
            }
            23 -> {
                val trialMemberActivity = target as TrialMemberActivity
                val activityResult = result as ActivityResult

                // The result code and data are passed on unchanged, and setResult must come before
                // finish for the caller to receive them.
                trialMemberActivity.setResult(activityResult.resultCode, activityResult.data)
                trialMemberActivity.finish()
                return
            }
            else -> {
                val archiveManagerActivity = target as ArchiveManagerActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        // A rename is sent only when both the nickname and the pass-through id
                        // extras are present.
                        val nickname = data.getStringExtra("extra_result_nickname")
                        if (nickname != null) {
                            val passThroughId = data.getStringExtra("extra_result_pass_through_id")
                            if (passThroughId != null) {
                                archiveManagerActivity.viewModel.handleIntent(RenameArchiveResult(passThroughId, nickname))
                            }
                        }
                    }
                }
                return
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kinds 3 and 4 share the same target type and call; kind 5 uses another type.
            3 -> {
                (target as androidx.compose.ui.text.font.b_2).invoke(result)
                return
            }
            4 -> {
                (target as androidx.compose.ui.text.font.b_2).invoke(result)
                return
            }
            5 -> {
                (target as androidx.compose.animation.core.a_2).invoke(result)
                return
            }
            // Kind 21 and every other kind invoke a LoginSuccessHandler with the result.
            21 -> {
                (target as LoginSuccessHandler).invoke(result)
                return
            }
            else -> {
                (target as LoginSuccessHandler).invoke(result)
                return
            }
        }
    }

    override fun then(task: Task<Any?>): Any? = when (kind) {
        // Kind 16 releases one count of a CountDownLatch, which can wake a thread waiting on it,
        // and returns null.
        16 -> {
            (target as CountDownLatch).countDown()
            null
        }
        // Kind 17 returns the Task from the target's call(), so the chain continues with that
        // task.
        17 -> (target as com.google.firebase.crashlytics.internal.common.i).call() as Task<*>
        else -> {
            (target as Runnable).run()
            // Any other kind runs the Runnable and returns a task that is already complete with a
            // null result.
            Tasks.forResult<Any?>(null)
        }
    }
}
