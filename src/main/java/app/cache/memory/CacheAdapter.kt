/*
 * Looks up and builds image memory-cache entries, and forwards callbacks from several unrelated
 * interfaces to one shared `target` object. Most methods cast `target` to the type they need: p_2
 * for the cache methods, HeartBeatModule, SocketCallback, SubmenuPopup,
 * ExtendedFloatingActionButton, DockedToolbarLayout, a map or a scheduler holder. An instance
 * therefore works only for the calls whose cast its target satisfies, and any other call throws.
 * createKey builds the MemoryCacheKey that findInMemoryCache later matches, including a
 * "coil#size" extra that the lookup compares as a string.
 */
package app.cache.memory

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.d2_2
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.n1_2
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException

import coil3.f_2
import coil3.Image
import coil3.p_2
import coil3.request.CachePolicy
import coil3.request.g_2
import coil3.request.m_2
import coil3.size.Precision
import coil3.size.Scale

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.dockedtoolbar.DockedToolbarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.j0_2
import com.google.android.material.internal.k0_2
import com.google.firebase.FirebaseNetworkException

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.abs

import kotlinx.serialization.json.internal.u_2

import callback.ResponseCallback
import com.obratec.pubsubsdk.socketconn.SocketCallback
import com.obratec.ting.android.im.core.utils.output.IMCoreOutputUtil
import crypto.CryptoSettings
import descriptors.TypeDescriptor
import events.EventDispatcher
import fab.FabSize
import app.im.heartbeat.ConnStateNotifyTask
import app.im.heartbeat.HeartBeatModule
import protocol.ImRequest
import keyers.CacheKeyer
import lifecycle.Threads
import app.logging.ImLogger
import media.MediaConstants
import menu.MenuInfo
import menu.PopupMenuItem
import menu.SubmenuPopup
import push.PushMessageListener
import requests.RequestChecks
import size.PixelDimension
import app.size.Size2
import socket.SocketEventListener
import token.TokenRefreshScheduler
import coil3.getExtra

class CacheAdapter : d2_2, ResponseCallback, j0_2, OnFailureListener, FabSize, PushMessageListener, SocketEventListener {

    /**
     * Shared by every forwarding method. It stays null after the no-arg constructor, so any method
     * that casts it throws until it is set.
     */
    var target : Any? = null

    constructor() {

    }

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Returns a value only when reading is enabled, the key is found and the image fits the
     * request; otherwise it returns null. The strong cache is checked first, then the weak entries
     * for the key, all under memoryCache.lock.
     */
    fun findInMemoryCache(request: g_2, key: MemoryCacheKey, size: Size2, scale: Scale): MemoryCacheValue? {
        val read: CachePolicy = request.k
        val precision: Precision = request.s
        // When read.a is false the lookup stops here, without touching either cache.
        if (!read.a) {
            return null
        }
        val memoryCache = (target as p_2).d()
        val cacheValue: MemoryCacheValue? = if (memoryCache != null) {
            synchronized(memoryCache.lock) {
                var value: MemoryCacheValue? = memoryCache.strongCache.get(key)
                if (value == null) {
                    // Fall back to the weakly referenced entries stored for this key.
                    val weakCache = memoryCache.weakCache
                    val entries = (weakCache.c as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                    if (entries != null) {
                        // Entries are scanned in list order, and the first whose image has not
                        // been collected wins; cleared references are skipped.
                        for (i in 0 until entries.size) {
                            val entry = entries[i] as WeakEntry
                            val cachedImage = entry.imageRef.get() as Image?
                            val candidate = if (cachedImage != null) MemoryCacheValue(cachedImage, entry.extras) else null
                            if (candidate != null) {
                                value = candidate
                                break
                            }
                        }
                        weakCache.c()
                    }
                }
                // Images that can't be shared are dropped from both caches.
                if (value != null && !value.image.d()) {
                    // This takes the same monitor again, which is reentrant, so it does not block;
                    // the removed value is still returned from the block and checked below.
                    synchronized(memoryCache.lock) {
                        memoryCache.strongCache.remove(key)
                        (memoryCache.weakCache.c as LinkedHashMap<Any?, Any?>).remove(key)
                    }
                }
                value
            }
        } else {
            null
        }
        if (cacheValue == null) {
            return null
        }
        val image = cacheValue.image
        val bitmapImage = image as? coil3.BitmapImage
        var keep: Boolean
        keep = true
        if (bitmapImage != null) {
            // A bitmap with a null config is checked as ARGB_8888; images that are not bitmaps
            // skip this check.
            val config: Bitmap.Config = bitmapImage.a.config ?: Bitmap.Config.ARGB_8888
            keep = RequestChecks.isConfigValid(request, config)
        }
        if (keep) {
            // A key built with "coil#size" by createKey matches only the exact requested size
            // string, so the pixel-ratio checks below are skipped for it.
            val cachedSize = key.extras["coil#size"]
            if (cachedSize != null) {
                keep = cachedSize == size.toString()
            } else {
                val isSampled = cacheValue.extras["coil#is_sampled"] as? Boolean
                // && binds tighter than ||, so dimensions are compared when the image is marked
                // sampled, or when a concrete size is requested with a precision other than
                // INEXACT.
                if ((isSampled ?: false) || size != Size2.ORIGINAL && precision != Precision.INEXACT) {
                    val cachedWidth = image.width
                    val cachedHeight = image.height
                    val requestSize = if (image is coil3.BitmapImage) request.getExtra(coil3.request.h.b) as Size2 else Size2.ORIGINAL
                    val sizeWidth = size.width
                    val requestWidth = requestSize.width
                    // Each target side is the smaller of the given size and the request's extra
                    // size, which is read only for bitmap images. An undefined side counts as
                    // Int.MAX_VALUE, so 300 x undefined against an undefined extra size gives
                    // srcWidth 300 and srcHeight Int.MAX_VALUE.
                    val srcWidth = minOf(
                        if (sizeWidth is PixelDimension) sizeWidth.px else Int.MAX_VALUE,
                        if (requestWidth is PixelDimension) requestWidth.px else Int.MAX_VALUE
                    )
                    val sizeHeight = size.height
                    val requestHeight = requestSize.height
                    val srcHeight = minOf(
                        if (sizeHeight is PixelDimension) sizeHeight.px else Int.MAX_VALUE,
                        if (requestHeight is PixelDimension) requestHeight.px else Int.MAX_VALUE
                    )
                    var multiplier = srcWidth.toDouble() / cachedWidth
                    val heightPercent = srcHeight.toDouble() / cachedHeight
                    // If either side is unbounded, the requested scale is ignored for the ratio
                    // comparison.
                    val effectiveScale = if (srcWidth != Int.MAX_VALUE && srcHeight != Int.MAX_VALUE) scale else Scale.FIT
                    val diff: Int
                    // Ordinal 0 keeps the larger of the width and height ratios and ordinal 1 the
                    // smaller, with diff taken on the chosen side. Example: a cached 200x100 image
                    // and a 100x100 target give ratios 0.5 and 1.0. Ordinal 0 picks height, so
                    // diff is 0 and the image is kept; ordinal 1 picks width, so diff is 100 and
                    // multiplier is 0.5.
                    when (effectiveScale.ordinal) {
                        0 -> if (multiplier > heightPercent) {
                            diff = abs(srcWidth - cachedWidth)
                        } else {
                            diff = abs(srcHeight - cachedHeight)
                            multiplier = heightPercent
                        }
                        1 -> if (multiplier < heightPercent) {
                            diff = abs(srcWidth - cachedWidth)
                        } else {
                            diff = abs(srcHeight - cachedHeight)
                            multiplier = heightPercent
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A difference of at most one pixel always passes. Otherwise precision ordinal
                    // 0 needs a ratio of exactly 1.0, while ordinal 1 accepts any ratio up to 1.0,
                    // so the 0.5 above fails ordinal 0 but passes ordinal 1.
                    if (diff > 1) {
                        when (precision.ordinal) {
                            0 -> if (multiplier != 1.0) keep = false // Require a perfect match.
                            1 -> if (!(multiplier <= 1.0)) keep = false
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
        }
        // The result is null whenever any check cleared keep.
        return cacheValue.takeIf { keep }
    }

    /**
     * An explicit key on the request wins and is used with request.f unchanged, with no size
     * extra. Otherwise the registered keyers are tried in order, and the method returns null when
     * none yields a key.
     */
    fun createKey(request: g_2, data: Any, options: m_2, components: f_2): MemoryCacheKey? {
        request.e?.let { return MemoryCacheKey(it, request.f) }
        val keyers = (target as p_2).d.c
        var key: String? = null
        for (i in 0 until keyers.size) {
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.first as CacheKeyer<Any>
            // A pair is tried only when the call on its second element accepts data; a keyer that
            // returns null does not end the search, and the next accepting pair is tried.
            if ((pair.second as kotlin.jvm.internal.d_2).h(data)) {
                key = keyer.key(data, options)
                if (key != null) {
                    break
                }
            }
        }
        if (key == null) {
            return null
        }
        val extras = request.f
        // When the list under extra h.a is non-empty, the key gains a "coil#size" entry from
        // options.b. The entry is written into a new mutable copy, so request.f itself is left
        // unchanged.
        val isDefaultSize = (request.getExtra(coil3.request.h.a) as List<*>).isEmpty()

        if (isDefaultSize) {
            return MemoryCacheKey(key, extras)
        } else {
            val extras = extras.toMutableMap().apply {
                this["coil#size"] = options.b.toString()
            }
            return MemoryCacheKey(key, extras)
        }
    }

    /**
     * Returns false for every input; the argument is not read.
     */
    fun isCacheable(drawable: String):Boolean{
        return false
    }

    /**
     * Only logs under the module's tag; nothing is sent here.
     */
    override fun sendHeartbeatResponse() {
        val module = this.target as HeartBeatModule
        ImLogger.logSend(module.logTag, "Send Response After Get HB PushMsg.")
    }

    /**
     * Cancels only the callbacks posted with this menu as their token, which is the delayed
     * runnable that d queues for the same menu.
     */
    override fun l(menu: MenuBuilder, menuItem: MenuItem) {
        val popup = target as SubmenuPopup
        popup.submenuHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Clears every pending callback. If menu is among showingMenus, it then schedules a runnable
     * 200 ms later that carries the following menu's info, or null when menu is last; if menu is
     * not showing, nothing is scheduled.
     */
    override fun d(menu: MenuBuilder, subMenu: PopupMenuItem) {
        val popup = target as SubmenuPopup

        popup.submenuHandler.removeCallbacksAndMessages(null)
        var nextInfo: MenuInfo? = null
        val showingMenus = popup.showingMenus
        var hasNext = false
        val size = showingMenus.size
        var index = 0
        // Linear search by identity (===); index becomes -1 when menu is absent. With three
        // showing menus and menu at index 2, nextIndex 3 is out of range and nextInfo stays null.
        while (true) {
            if (index >= size) {
                index = -1
                break
            } else if (menu === (showingMenus[index] as MenuInfo).menu) {
                break
            } else {
                index++
            }
        }
        if (index != -1) {
            val nextIndex = index + 1
            if (nextIndex < showingMenus.size) {
                hasNext = true
            }
            if (hasNext) {
                nextInfo = showingMenus[nextIndex] as MenuInfo
            }
            val runnable = n1_2(
                this,
                nextInfo,
                subMenu,
                menu,
                1
            )
            // Using menu as the token lets l cancel this post for that menu alone. The time is
            // uptime-based, so wall-clock changes do not affect it.
            popup.submenuHandler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200)
        }
    }

    fun onChanged(dispatcher: EventDispatcher) {
    }

    fun onUpdate(dispatcher: EventDispatcher) {
    }

    /**
     * Passes request straight to the target's onSuccess.
     */
    override fun forwardMessage(request: ImRequest) {
        (target as SocketCallback).onSuccess(request)
    }

    /**
     * message is ignored; the socket callback always gets the text for code 10014 through
     * onLinkTimeOut.
     */
    override fun onSendFailed(message: String) {
        val socketCallback = target as SocketCallback
        val errorMessage = IMCoreOutputUtil.getErrorMessage(10014)
        socketCallback.onLinkTimeOut(errorMessage)
    }

    /**
     * Every failure is logged, but only errCode 10010 also posts a ConnStateNotifyTask to the main
     * thread.
     */
    override fun onFail(errCode: Int, errMsg: String) {
        val module = this.target as HeartBeatModule
        if (errCode == 10010) {
            Threads.runOnMain(
                ConnStateNotifyTask(
                    module, true, errCode,
                    errMsg
                )
            )
        }
        ImLogger.logException(
            null, module.logTag,
            "SendHeartCheckMsg Fail ! ErrCode=$errCode, ErrMsg:$errMsg"
        )
    }

    /**
     * All four size values come from the collapsed state, so start and end padding are equal and
     * width equals height.
     */
    override fun getPadding(): Int {
        val toCastView = this.target as ExtendedFloatingActionButton
        return toCastView.collapsedPadding
    }
    override fun getPaddingEnd(): Int {
        val toCastView = this.target as ExtendedFloatingActionButton
        return toCastView.collapsedPadding
    }
    override fun getWidth(): Int {
        val toCastView = this.target as ExtendedFloatingActionButton
        return toCastView.collapsedSize
    }
    override fun getHeight(): Int {
        val toCastView = this.target as ExtendedFloatingActionButton
        return toCastView.collapsedSize
    }
    /**
     * Builds square params with collapsedSize on each side.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val toCastView = this.target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(toCastView.collapsedSize, toCastView.collapsedSize)
    }

    // Adds the system bar insets to the toolbar's top/bottom padding where it is docked.
    override fun p(view: View, insets: WindowInsetsCompat, padding: k0_2): WindowInsetsCompat {
        // Each flag is tri-state. True applies that edge's inset and false applies none. Null
        // applies it only when fitsSystemWindows holds and the static check with 48 or 80 accepts
        // the layout params.
        val layout = target as DockedToolbarLayout
        val bottomInsetsEnabled = layout.b
        val topInsetsEnabled = layout.a
        // The insets come back with padding untouched only when both flags are explicitly false;
        // one false and one null still continues.
        if (topInsetsEnabled != null && bottomInsetsEnabled != null && !topInsetsEnabled && !bottomInsetsEnabled) {
            return insets
        }
        val systemInsets = insets.a.g(655)
        val bottomInset = systemInsets.bottom
        val topInset = systemInsets.top
        val layoutParams = view.layoutParams
        val defaultTop = if (DockedToolbarLayout.a(layout, layoutParams, 48) && topInsetsEnabled == null && layout.fitsSystemWindows) topInset else 0
        val defaultBottom = if (DockedToolbarLayout.a(layout, layoutParams, 80) && bottomInsetsEnabled == null && layout.fitsSystemWindows) bottomInset else 0
        val bottomPadding = if (bottomInsetsEnabled != null) (if (!bottomInsetsEnabled) 0 else bottomInset) else defaultBottom
        val topPadding = if (topInsetsEnabled != null) (if (!topInsetsEnabled) 0 else topInset) else defaultTop
        // Adds to the padding values instead of replacing them. Example: a top flag of true with a
        // top inset of 24 and a bottom flag of false add 24 to padding.b and 0 to padding.d.
        padding.b += topPadding
        padding.d += bottomPadding
        view.setPaddingRelative(padding.a, padding.b, padding.c, padding.d)
        return insets
    }

    /**
     * errMsg is not passed on; the message is looked up again from errCode.
     */
    override fun reportError(errCode: Int, errMsg: String) {
        (target as SocketCallback).onLocalError(errCode, IMCoreOutputUtil.getErrorMessage(errCode))

    }
    /**
     * Only network failures reschedule the refresh; any other exception is ignored.
     */
    override fun onFailure(e: Exception) {
        if (e is FirebaseNetworkException) {
            val logger = TokenRefreshScheduler.logger
            logger.log("Failure to refresh token; scheduling refresh after failure")
            val scheduler = (this.target as androidx.recyclerview.widget.e_2).c as TokenRefreshScheduler

            // Double the delay up to 960 seconds; 960 stays, any other value restarts at 30.
            val delay = scheduler.retryDelaySeconds.toInt()
            scheduler.retryDelaySeconds = if (delay == 30 || delay == 60 || delay == 120 || delay == 240 || delay == 480) {
                2L * scheduler.retryDelaySeconds
            } else if (delay == 960) {
                960L
            } else {
                30L
            }

            // nextRefreshTimeMillis is wall-clock time, while the handler post uses the same delay
            // relative to now. A stored 240, for example, becomes 480, and the task runs 480000 ms
            // later.
            val now = System.currentTimeMillis()
            scheduler.nextRefreshTimeMillis = scheduler.retryDelaySeconds * 1000L + now
            logger.log("Scheduling refresh for ${scheduler.nextRefreshTimeMillis}")
            scheduler.handler.postDelayed(scheduler.refreshTask, scheduler.retryDelaySeconds * 1000L)
        }
    }
    /**
     * Read from MediaConstants on each access.
     */
    val uuid: UUID?
        get() = MediaConstants.defaultUuid


    /**
     * Two-level lookup: descriptor selects an inner map and key selects the value. A missing
     * descriptor, a missing key or a stored null all give null.
     */
    fun getData(descriptor: TypeDescriptor, key: u_2): Any? {
        val table = (target as ConcurrentHashMap<TypeDescriptor, Map<u_2, Any?>>)
        val data = table[descriptor]
        return data?.get(key)
    }
    /**
     * Casts target on every read and throws if target is not a DrmSessionException.
     */
    val exception: DrmSessionException
        get() = this.target as DrmSessionException

    /**
     * Both are constants: result is always null and priority is always 1.
     */
    val result: CryptoSettings?
        get() = null
    val priority: Int
        get() = 1
}
