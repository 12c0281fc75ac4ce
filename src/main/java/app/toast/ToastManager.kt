/*
 * Shows one in-app toast at a time over the foreground activity and queues the rest. The show
 * functions post to the main handler, which appends to toastQueue and calls showNextToast. That
 * call returns early while toastContainer is set. Otherwise showNextToast finds or builds an
 * overlay FrameLayout in android.R.id.content, inflates a card, slides it in and schedules its
 * dismissal after 3000 ms. dismissToast slides the card out, then shows the next queued toast or
 * calls removeOverlay, and system Toasts cover text messages when no overlay can be made.
 */
package app.toast

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.calnonia.yuliyuli.R

import java.lang.ref.WeakReference

import appcontext.getApplication

// ==================== 统一吐司管理器 ====================
// 使用方式：在任意 Screen 中调用
//   ToastManager.showInfo("操作成功")
//   ToastManager.showError("操作失败", false)

object ToastManager {

    /**
     * enqueue and the 3000 ms auto-dismiss both go through this handler, so they run on the main
     * thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** 当前前台 Activity */
    @JvmField
    var currentActivity: Activity? = null

    /**
     * Pending messages in arrival order; showNextToast takes from the front and puts a message
     * back at the front when no activity is available, so it keeps its place.
     */
    private val toastQueue = ArrayDeque<Content>()
    /**
     * The toast view currently shown, or null; while it is non-null, showNextToast does nothing,
     * and dismissToast ignores any view that is not this one.
     */
    var toastContainer: ViewGroup? = null
    /**
     * The scheduled auto-dismiss, kept so dismissToast can cancel it when a toast is closed before
     * the delay runs.
     */
    var pendingDismiss: Runnable? = null
    // 当前前台 Activity 不可用时使用的弱引用
    var activityRef: WeakReference<Activity>? = null
    var isPendingFlag: Boolean = false
    // 覆盖层：放在 android.R.id.content 中，承载 toast
    private var overlayView: FrameLayout? = null

    fun showInfo(text: String, shortDuration: Boolean = false) = enqueue(InfoMessage(text, shortDuration))

    fun showError(text: String, shortDuration: Boolean) = enqueue(ErrorMessage(text, shortDuration))

    fun showNotice(text: String, shortDuration: Boolean) = enqueue(WarningMessage(text, shortDuration))

    fun show(content: Content) = enqueue(content)

    // 无法显示自定义 toast 时退回系统 Toast
    fun showSystemToast(text: String, shortDuration: Boolean) {
        // shortDuration true gives LENGTH_SHORT, and false gives LENGTH_LONG.
        Toast.makeText(
            getApplication(),
            text,
            if (!shortDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Both the append and the show attempt are posted together, so calls from any thread reach the
     * queue and the views in order on the main thread.
     */
    private fun enqueue(msg: Content) {
        mainHandler.post {
            toastQueue.addLast(msg)
            showNextToast()
        }
    }

    fun showNextToast() {
        // This message waits until dismissToast removes the current toast and calls back here.
        if (toastContainer != null) return

        val msg = toastQueue.removeFirstOrNull() ?: return
        // 优先使用缓存的前台 Activity，fallback 到 WeakReference
        val activity = currentActivity?.takeIf { !it.isDestroyed && !it.isFinishing }
            ?: activityRef?.get()?.takeIf { !it.isDestroyed && !it.isFinishing }

        // The message goes back to the head of the queue, and this method does not retry on its
        // own; the next showNextToast call, for example from a later enqueue, picks it up.
        if (activity == null) {
            toastQueue.addFirst(msg) // 放回队列，下次再试
            return
        }

        val decorView = activity.window.decorView
        val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)

        // The overlay is reused only when it belongs to this activity and still sits directly in
        // its content view. Otherwise any stale one is detached or dropped, a tagged overlay
        // already in the content view is adopted, and only if none exists is a new one built.
        val current = overlayView
        val overlay: FrameLayout? = when {
            contentView == null -> null
            current != null && current.context == activity && current.parent == contentView -> current   // active, same activity
            else -> {
                if (current != null && current.context != activity) {
                    // 这个 overlay 是旧 Activity 的，需要重建
                    (current.context as? Activity)?.let { removeOverlay(it) }
                } else if (current != null && current.parent is ViewGroup) {                  // dead ref, still has parent
                    (current.parent as ViewGroup).removeView(current); overlayView = null
                } else if (current != null) {
                    overlayView = null                                                         // stale ref after screen change
                }
                // Adopting a tagged overlay found in the content view avoids stacking a second one
                // when overlayView was cleared but the view is still attached.
                contentView.findViewWithTag<FrameLayout>("xinyu_toast_overlay")
                    ?.also { overlayView = it }
                    ?: run {
                        // 定位到内容区顶部（status bar + 8dp 间距）
                        val statusTop = ViewCompat.getRootWindowInsets(decorView)
                            ?.getInsets(WindowInsetsCompat.Type.systemBars())?.top
                            ?: run {
                                // This path runs when root insets are unavailable; getIdentifier
                                // returns 0 when the resource is missing, which gives a top of 0.
                                val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                                if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
                            }
                        // Example: a 72 px status bar at density 3 gives 72 + 24 = 96 px of top
                        // margin.
                        val topPx = statusTop + (8 * activity.resources.displayMetrics.density).toInt()
                        val lp = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply { topMargin = topPx }

                        // 覆盖层：横向铺满，高度随内容
                        FrameLayout(activity).apply {
                            tag = "xinyu_toast_overlay"
                            setPadding(0, 0, 0, 0)
                            clipChildren = false
                            clipToPadding = false
                            // Returning the insets as received replaces the view's default inset
                            // handling with a pass-through.
                            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets }
                            // 加到 android.R.id.content 末尾
                            contentView.clipChildren = false
                            contentView.addView(this, lp)
                            ViewCompat.requestApplyInsets(decorView)
                            overlayView = this
                        }
                    }
            }
        }
        // Each text message passes its label as the text and its checked flag as shortDuration, so
        // checked true gives LENGTH_SHORT.
        if (overlay == null) {
            // 没有可用的覆盖层时退回系统 Toast，自定义 View 的 toast 直接丢弃
            when (msg) {
                is WarningMessage -> showSystemToast(msg.label, msg.checked)
                is ErrorMessage -> showSystemToast(msg.label, msg.checked)
                is InfoMessage -> showSystemToast(msg.label, msg.checked)
                is CustomContent -> {}
            }
            return
        }

        // 始终重新放到末尾，确保 toast 在其他内容之上
        val vpContent = activity.window.decorView
            .findViewById<ViewGroup>(android.R.id.content)
        // Re-adding with the saved layout params keeps the computed top margin while moving the
        // overlay to the last child position.
        if (vpContent != null && overlay.parent == vpContent) {
            val savedLp = overlay.layoutParams
            vpContent.removeView(overlay)
            vpContent.addView(overlay, savedLp)
        }

        val container: ViewGroup = when (msg) {
            is WarningMessage, is ErrorMessage, is InfoMessage -> {
                val card = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_toast_default, null) as ViewGroup
                card.findViewById<TextView>(R.id.toast_message).text = msg.label
                val icon = card.findViewById<ImageView>(R.id.toast_icon)
                icon.setImageResource(if (msg is ErrorMessage) R.drawable.toast_ic_error else R.drawable.toast_ic_success)
                // 普通消息不显示图标
                icon.visibility = if (msg !is WarningMessage) View.VISIBLE else View.GONE
                card
            }
            else -> {
                val wrapper = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_toast_custom, null) as FrameLayout
                val custom = (msg as CustomContent).view
                // A view can have only one parent, and addView throws otherwise, so the custom
                // view is detached from any earlier parent first.
                if (custom.parent != null) {
                    (custom.parent as? ViewGroup)?.removeView(custom)
                }
                // The custom view keeps its own width and height if it has layout params; without
                // them, it spans the width and wraps its height.
                val customLp = custom.layoutParams
                wrapper.addView(
                    custom,
                    FrameLayout.LayoutParams(
                        customLp?.width ?: FrameLayout.LayoutParams.MATCH_PARENT,
                        customLp?.height ?: FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                wrapper
            }
        }
        // Set before the card is added, so any showNextToast call from here on returns early until
        // dismissToast clears it.
        toastContainer = container

        val margin = (16 * activity.resources.displayMetrics.density).toInt()
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(margin, 0, margin, 0)
        }
        // 只加进 overlay
        overlay.addView(container, lp)

        val density = activity.resources.displayMetrics.density
        container.elevation = 6f * density
        container.clipToOutline = false
        // The outline has a 12 dp corner radius; with clipToOutline false, it shapes the shadow
        // without clipping the content.
        container.outlineProvider = RoundedOutlineProvider(12f * density)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            container.outlineAmbientShadowColor = Color.argb(25, 255, 255, 255)
            container.outlineSpotShadowColor = Color.argb(25, 255, 255, 255)
        }

        // 初始位置移出屏幕顶部
        container.translationY = -activity.resources.displayMetrics.heightPixels.toFloat()

        val gestureDetector = GestureDetector(
            activity,
            GestureListener(0, container)
        )
        // OnTouchListener 只挂在 toast container 上
        container.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }

        container.post {
            // 出现动画
            container.animate()
                .translationY(0f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    // Auto-dismiss is scheduled only after the 300 ms slide-in ends, so the card
                    // leaves about 3300 ms after the animation starts.
                    pendingDismiss = Runnable {
                        dismissToast(container)
                    }
                    mainHandler.postDelayed(pendingDismiss!!, 3000)
                }
                .start()

        }
    }

    /**
     * Any pending auto-dismiss is cancelled first, and the rest runs only for the current toast,
     * so a second call for the same view does nothing.
     */
    fun dismissToast(container: View) {
        pendingDismiss?.let { mainHandler.removeCallbacks(it) }
        pendingDismiss = null
        if (toastContainer != container) return
        toastContainer = null

        // The card also slides past its parent's top margin; for example, a 150 px card with a 96
        // px overlay margin gives endY = -246.
        val endY = -(container.height + getParentTopMargin(container)).toFloat()
        container.animate()
            .translationY(endY)
            .setDuration(280)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                (container.parent as? android.view.ViewGroup)?.removeView(container)
                // The next toast starts only after this one is removed. The overlay is removed
                // only when the queue is empty and no toast shown meanwhile sits in it.
                if (toastQueue.isNotEmpty()) showNextToast()
                else if (toastContainer == null) overlayView?.let { view -> (view.context as? android.app.Activity)?.let { removeOverlay(it) } }
            }
            .start()
    }

    /**
     * Detaches overlayView if it belongs to this activity, either from its parent ViewGroup or,
     * when it has no parent but is attached, from the window. It then removes any tagged overlay
     * still in the activity's content view.
     */
    fun removeOverlay(activity: android.app.Activity) {
        overlayView?.let { view ->
            if (view.context == activity) {
                // 可能挂在某个 ViewGroup 里，也可能直接挂在 WindowManager 上
                try {
                    val parent = view.parent
                    if (parent is ViewGroup) {
                        parent.removeView(view)
                    } else if (parent == null && view.isAttachedToWindow) {
                        // WindowManager 层，用 activity 的 WindowManager 移除
                        runCatching { activity.windowManager.removeViewImmediate(view) }
                    }
                } catch (ignored: IllegalArgumentException) {}
                overlayView = null
            }
        }
        val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        content?.findViewWithTag<View>("xinyu_toast_overlay")?.let { old ->
            (old.parent as? ViewGroup)?.removeView(old)
        }
        if (overlayView?.context == activity) overlayView = null
    }

    @JvmStatic
    fun getParentTopMargin(view: View): Int {
        // Returns 0 when the parent is not a View, has no layout params or has no margins;
        // dismissToast adds this value so the card clears the overlay's offset.
        val parent = view.parent as? View ?: return 0
        val lp = parent.layoutParams ?: return 0
        val margins = lp as? ViewGroup.MarginLayoutParams ?: return 0
        return margins.topMargin
    }
}
