package com.calnonia.yuliyuli.core.billing

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.credentials.CredentialManagerImpl
import androidx.lifecycle.LifecycleOwner

import com.caverock.androidsvg.h2_2
import com.caverock.androidsvg.p1_2
import com.caverock.androidsvg.q_2
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.log.LogFileManager
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import com.calnonia.yuliyuli.ui.interactive.InteractiveActivity
import com.calnonia.yuliyuli.ui.login.LoginActivity
import com.calnonia.yuliyuli.ui.member.TrialMemberActivity
import com.calnonia.yuliyuli.ui.mine.about.AboutActivity
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideAction
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity
import com.calnonia.yuliyuli.ui.roledetail.RoleFriendsFragment
import com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogFragment
import com.calnonia.yuliyuli.ui.webview.JsSdkHybridFragment
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import com.calnonia.yuliyuli.ui.widgets.view.side.SidePanelHeader
import com.calnonia.yuliyuli.ui.widgets.view.side.SidePanelItem
import com.calnonia.yuliyuli.utils.media.VideoPlayerHelper

import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.util.cio.FileChannelsKt

import java.io.File

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import app.toast.ToastManager

/**
 * Runs one of several small tasks on [target], chosen by [taskId].
 */
class SwitchTask(
    val target: Any?,
    val taskId: Int
) : () -> Any? {

    /**
     * Each branch casts target to the type it expects, so a taskId paired with the wrong target
     * throws ClassCastException. Branches with no result return Unit.
     */
    override fun invoke(): Any? {
        return when (taskId) {
            0 -> {
                val billingManager = target as BillingManager
                val context = billingManager.context
                val builder = com.android.billingclient.api.b_2(context)
                builder.c = billingManager.purchasesUpdatedListener
                builder.a = bg.d_2(11)
                builder.d = true
                // Context, purchase listener and pending-purchase params are all required; each
                // missing one throws IllegalArgumentException before any client is built.
                if (context == null) {
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                if (builder.c == null) {
                    throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
                }
                if (builder.a == null) {
                    throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
                }
                if (builder.c != null) {
                    val pendingParams = builder.a
                    val listener = builder.c
                    if (builder.a()) {
                        com.android.billingclient.api.c0_2(pendingParams, context, listener, builder)
                    } else {
                        com.android.billingclient.api.c_2(pendingParams, context, listener, builder)
                    }
                } else {
                    val pendingParams = builder.a
                    if (builder.a()) {
                        com.android.billingclient.api.c0_2(pendingParams, context, builder)
                    } else {
                        com.android.billingclient.api.c_2(pendingParams, context, builder)
                    }
                }
            }
            1 -> {
                val context = (target as LogFileManager).context
                // externalCacheDir is null when external storage is unavailable, so the internal
                // cache dir is used instead.
                val externalCacheDir = context.externalCacheDir ?: context.cacheDir
                File(externalCacheDir, "logs").apply {
                    // The mkdirs result is ignored, so the returned logs directory may still not
                    // exist.
                    if (!exists()) mkdirs()
                }
            }
            2 -> {
                (target as MessageRepositoryImpl).logger.log("PubSub 登录成功", true)
                Unit
            }
            3 -> {
                (target as SwitchTask).invoke()
                Unit
            }
            4 -> {
                (target as InteractiveActivity).finish()
                Unit
            }
            5 -> CredentialManagerImpl(target as LoginActivity)
            6 -> {
                (target as FocusRequester).requestFocus()
                Unit
            }
            7 -> {
                val context: Context = target as TrialMemberActivity
                context.startActivity(
                    Intent(context, WebViewActivity::class.java)
                        .putExtra("extra_url", "https://www.app.example/terms.html")
                )
                Unit
            }
            8 -> {
                (target as AboutActivity).finish()
                Unit
            }
            9 -> {
                (target as ProfileGuideActivity).viewModel.onAction(ProfileGuideAction)
                Unit
            }
            10 -> {
                val string = (target as RoleFriendsFragment).getString(R.string.role_friends_unlock_tap_hint)
                ToastManager.show(string, false)
                Unit
            }
            11 -> {
                val layoutInfo = (target as LazyGridState).layoutInfo
                var totalItemsCount = layoutInfo.totalItemsCount
                // True once the last visible item is within three items of the end
                if (totalItemsCount != 0) {
                    // With no visible items lastIndex is 0. Example: 20 items, last visible index
                    // 17 gives 17 >= 17, so true; index 16 gives false.
                    val lastIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                    totalItemsCount -= 3
                    lastIndex >= totalItemsCount
                } else {
                    false
                }
            }
            12 -> {
                (target as ShellRechargeDialogFragment).dismissAllowingStateLoss()
                Unit
            }
            13 -> {
                (target as JsSdkHybridFragment).loadingView?.visibility = View.GONE
                Unit
            }
            14 -> {
                (target as VideoPlayerHelper).release()
                Unit
            }
            // Returns the Float unchanged.
            15 -> target as Float
            16 -> {
                (target as SidePanelItem).onClick.invoke()
                Unit
            }
            17 -> {
                (target as SidePanelHeader).onClick.invoke()
                Unit
            }
            18 -> {
                val owner: LifecycleOwner = target as e5.g_2
                owner.lifecycle.addObserver(e5.b_2(owner, 0))
                Unit
            }
            19 -> {
                val context: Context = (target as androidx.recyclerview.widget.l_2).a as ChatActivity
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // Opens the system app-details settings screen for this app's own package.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
                Unit
            }
            20 -> {
                val decoder = target as coil3.gif.e_2
                val imageSource = decoder.b
                val options = decoder.c
                // use closes the source once parsing is done, before any rendering.
                val parsed = imageSource.source().use { source ->
                    val stream = source.inputStream()
                    val document = h2_2().f(stream)
                    rf.b_2(document, 27)
                }
                val svg = parsed.b as p1_2
                val root = svg.a ?: throw IllegalArgumentException("SVG document is empty")
                val viewBox = root.o
                val viewBoxRect = if (viewBox == null) {
                    null
                } else {
                    // The viewBox becomes left, top, right, bottom, so width = right - left and
                    // height = bottom - top.
                    RectF(viewBox.a, viewBox.b, viewBox.a(), viewBox.b())
                }
                var viewBoxBounds: FloatArray? = null
                if (viewBoxRect != null) {
                    viewBoxBounds = floatArrayOf(viewBoxRect.left, viewBoxRect.top, viewBoxRect.right, viewBoxRect.bottom)
                }
                val svgWidth: Float
                val svgHeight: Float
                if (viewBoxBounds != null) {
                    svgWidth = viewBoxBounds[2] - viewBoxBounds[0]
                    svgHeight = viewBoxBounds[3] - viewBoxBounds[1]
                } else {
                    if (svg.a == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    svgWidth = svg.a().c
                    if (svg.a == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    svgHeight = svg.a().d
                }
                // A non-positive intrinsic size falls back to 512 px; an SVG with width 0 renders
                // 512 wide.
                val width = if (svgWidth > 0f) svgWidth.roundToInt() else 512
                val height = if (svgHeight > 0f) svgHeight.roundToInt() else 512
                val size = options.b
                val scale = options.c
                val packedSize = a.a_2.g(width, height, size, scale, coil3.m_2.f(options, coil3.request.h.b) as f6.g_2)
                // Width in the high 32 bits, height in the low 32 bits
                var outWidth = (packedSize shr 32).toInt()
                // Example: packedSize (300 shl 32) or 200 gives outWidth 300 and outHeight 200.
                var outHeight = (packedSize and 0xffffffffL).toInt()
                // Rescales to keep the SVG aspect ratio. Ordinal 0 takes the larger ratio, 1 the
                // smaller. Example: SVG 100x50 into 300x300 gives ratios 3 and 6; ordinal 0 gives
                // 600x300, ordinal 1 gives 300x150.
                if (svgWidth > 0f && svgHeight > 0f) {
                    val widthRatio = outWidth / svgWidth
                    val heightRatio = outHeight / svgHeight
                    val multiplier = when (scale.ordinal) {
                        0 -> max(widthRatio, heightRatio)
                        1 -> min(widthRatio, heightRatio)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    outWidth = (multiplier * svgWidth).toInt()
                    outHeight = (multiplier * svgHeight).toInt()
                    // Without a viewBox, one spanning the intrinsic size is set so the content
                    // scales to the output size rather than drawing at intrinsic size.
                    if (viewBoxBounds == null) {
                        val bounds = floatArrayOf(0f, 0f, svgWidth, svgHeight)
                        val left = bounds[0]
                        val top = bounds[1]
                        val boxWidth = bounds[2] - left
                        val boxHeight = bounds[3] - top
                        val rootElement = svg.a ?: throw IllegalArgumentException("SVG document is empty")
                        rootElement.o = q_2(left, top, boxWidth, boxHeight)
                    }
                }
                val widthElement = svg.a ?: throw IllegalArgumentException("SVG document is empty")
                // Width and height of 100% make the root fill the whole outWidth x outHeight
                // canvas.
                widthElement.r = h2_2.t("100%")
                val heightElement = svg.a ?: throw IllegalArgumentException("SVG document is empty")
                heightElement.s = h2_2.t("100%")
                // CSS from the options is attached only when present; otherwise parsed.c is passed
                // to rendering as it is.
                val css = coil3.m_2.f(options, g6.b_2.a) as String?
                if (css != null) {
                    val cssOptions = com.caverock.androidsvg.p_2()
                    cssOptions.a(css)
                    parsed.c = cssOptions
                }
                val renderOptions = parsed.c as com.caverock.androidsvg.p_2?
                val bitmap = coil3.m_2.j(g6.c_2(svg, renderOptions, outWidth, outHeight))
                coil3.decode.g_2(coil3.a_2(bitmap), true)
            }
            21 -> {
                val node = target as i0.l_2
                // After the field is cleared, semantics, measurement and draw are all invalidated
                // so the node recomputes each; the branch always returns true.
                node.C = null
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()
                true
            }
            22 -> {
                val node = target as i0.p_2
                // Same as the branch above, but for this node type and its own field.
                node.y = null
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()
                true
            }
            23 -> OkHttpEngineKt.c(target as OutgoingContent)
            24 -> CIOHeaders.c(target as CIOHeaders)
            25 -> FileChannelsKt.a(target as File)
            26 -> FileChannelsKt.b(target as kotlin.f_2)
            27 -> kotlin.jvm.internal.i.i(target as Array<Any?>)
            // Returns target unchanged.
            28 -> target
            else -> {
                // Every taskId above 28 lands here. The view is inflated with no parent, so it is
                // not attached to any hierarchy.
                val view = View.inflate((target as ia.a0_2).b as LoginActivity, o1.f_2.splash_screen_view, null)
                view as ViewGroup
            }
        }
    }
}
