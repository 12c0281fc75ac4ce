/*
 * Turns each one-shot chat event from the view model into its on-screen reaction: short notices,
 * the recharge dialog, the heart animation, custom top toasts, navigation and voice playback. Any
 * event type not matched here falls through to handleEffect. The two custom toasts are inflated
 * here and shown by posting to ToastManager's main handler. The voice branches share activity
 * fields: PlayVoiceMessage sets pendingMessageId, the timing fields and sessionId, and
 * StopVoicePlayback clears them again.
 */
package com.calnonia.yuliyuli.ui.chat

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil3.gif.onAnimationEnd
import coil3.gif.repeatCount
import coil3.request.ImageRequest
import coil3.request.target
import com.google.android.material.imageview.ShapeableImageView
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogFragment
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import com.calnonia.yuliyuli.ui.widgets.view.loadImage
import com.calnonia.yuliyuli.utils.media.MediaType
import app.player.MediaItem
import app.toast.CustomContent
import app.toast.ToastManager

internal fun BaseChatActivity.handleChatEffect(effect: ChatUiEvent) {
    logger.debug("effect received: $effect")
    when (effect) {
        is ErrorEffect -> {
            ToastManager.showNotice(effect.message, shortDuration = true)
        }

        is ShowForbiddenWordError -> {
            ToastManager.showNotice(effect.message, shortDuration = true)
        }

        is ShowInsufficientBalanceError -> {
            val fm = supportFragmentManager
            val tag = "ShellRechargeDialogFragment"
            // The tag check keeps repeated balance errors from stacking dialogs, and the
            // isStateSaved check skips showing after state is saved, where show() would throw
            // IllegalStateException.
            if (fm.findFragmentByTag(tag) == null && !fm.isStateSaved) {
                ShellRechargeDialogFragment().show(fm, tag)
            }
        }

        is QuoteMessage2 -> {
            logger.debug("QuoteMessage effect: msgId=${effect.msgId}")
        }

        is EnterEditMode -> {
            logger.debug("EnterEditMode effect: msgId=${effect.msgId}")
            fillInput(effect.msgId, effect.content)
        }

        is TriggerHeartAnimation -> {
            // The view is made visible before loading, and the onAnimationEnd callback below hides
            // it again.
            binding.ivHeartAnim.visibility = View.VISIBLE
            val data: Any = R.drawable.anim_chat_heart
            var loader = ImageLoaderHolder.instance
            // The shared loader is created on first use; if initialize still leaves no instance,
            // this throws instead of failing silently.
            if (loader == null) {
                ImageLoaderHolder.initialize(this)
                loader = ImageLoaderHolder.instance
                    ?: throw IllegalStateException("ImageLoader not initialized")
            }
            val builder = ImageRequest.Builder(binding.ivHeartAnim.context)
            builder.data(data)
            builder.target(binding.ivHeartAnim)
            // A key unique to each trigger keeps the memory cache from returning an entry stored
            // by an earlier run of the animation.
            builder.memoryCacheKey("heart_anim_${System.nanoTime()}")
            // With a repeat count of 0 the animation plays once and then ends, so onAnimationEnd
            // fires and hides the view.
            builder.repeatCount(0)
            builder.onAnimationEnd {
                binding.ivHeartAnim.visibility = View.GONE
            }
            loader.enqueue(builder.build())
        }

        is TriggerFavorabilityUpgrade -> {
            // Nothing to do for this effect here.
        }

        is ShowRelationUpgradeToast -> {
            viewModel.trackRelationUpgradeExposure()
            // A click action exists only for a positive characterId, and with no action the button
            // is hidden further down.
            val action: (() -> Unit)? = if (effect.characterId > 0) {
                { openRelationDetail(effect) }
            } else null
            val toastView: View = LayoutInflater.from(this).inflate(R.layout.layout_toast_relation_upgrade, null)
            val avatarGroup: View = toastView.findViewById(R.id.toast_avatar_group)
            val toAvatar = effect.toAvatarUrl
            // A blank toAvatarUrl means one avatar. The group is 40dp for one avatar and 68dp for
            // two. Adding 0.5 rounds to the nearest pixel: at density 2.625, 40dp gives 105px and
            // 68dp gives 178.5 + 0.5, which truncates to 179px.
            val isSingleAvatar = toAvatar.isBlank()
            val widthDp = if (isSingleAvatar) 40 else 68
            val widthPx = (widthDp * resources.displayMetrics.density + 0.5f).toInt()
            val lp = avatarGroup.layoutParams
            lp.width = widthPx
            avatarGroup.layoutParams = lp
            val toastAvatar: View = toastView.findViewById(R.id.toast_avatar)
            (toastAvatar as ImageView).loadImage(effect.avatarUrl)
            val toastAvatarTo = toastView.findViewById<ShapeableImageView>(R.id.toast_avatar_to)
            if (!isSingleAvatar) {
                toastAvatarTo.visibility = View.VISIBLE
                toastAvatarTo.loadImage(effect.toAvatarUrl)
                // bringToFront draws the second avatar above its sibling views.
                toastAvatarTo.bringToFront()
            } else {
                toastAvatarTo.visibility = View.GONE
            }
            val title = effect.title
            val subtitle = effect.subtitle
            val toastTitleView = toastView.findViewById<TextView>(R.id.toast_title)
            val toastSubtitle = toastView.findViewById<TextView>(R.id.toast_subtitle)
            // With no subtitle the title may use two lines; with a subtitle it is held to one
            // line.
            if (subtitle.isBlank()) {
                toastTitleView.maxLines = 2
                toastSubtitle.visibility = View.GONE
            } else {
                toastTitleView.maxLines = 1
                toastSubtitle.visibility = View.VISIBLE
                toastSubtitle.text = subtitle
            }
            // Text wrapped in {{ }} is shown white and bold, without the markers.
            val spannable = SpannableStringBuilder()
            // For example, "Now {{Friend}}!" appends "Now " plain, then "Friend" styled, then "!"
            // plain. An empty "{{}}" adds no span because spanEnd equals spanStart.
            var cursor = 0
            while (cursor < title.length) {
                val startMarker = title.indexOf("{{", startIndex = cursor)
                if (startMarker < 0) {
                    spannable.append(title.substring(cursor))
                    break
                }
                spannable.append(title.substring(cursor, startMarker))
                val contentStart = startMarker + 2
                val endMarker = title.indexOf("}}", startIndex = contentStart)
                // An unclosed "{{" appends the rest of the title as plain text, with the opening
                // marker dropped.
                if (endMarker < 0) {
                    spannable.append(title.substring(contentStart))
                    break
                }
                val spanStart = spannable.length
                spannable.append(title.substring(contentStart, endMarker))
                val spanEnd = spannable.length
                if (spanEnd > spanStart) {
                    spannable.setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        spanStart,
                        spanEnd,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        spanStart,
                        spanEnd,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Scanning resumes just past the closing "}}".
                cursor = endMarker + 2
            }
            toastTitleView.text = spannable
            val toastActionBtn = toastView.findViewById<TextView>(R.id.toast_action_btn)
            // A blank or empty actionText falls back to the string resource.
            toastActionBtn.text = effect.actionText.takeIf { !it.isBlank() }
                ?: getString(R.string.toast_new_dynamic_action)
            if (action != null) {
                toastActionBtn.visibility = View.VISIBLE
                toastActionBtn.setOnClickListener { action() }
            } else {
                toastActionBtn.visibility = View.GONE
            }
            val content = CustomContent(toastView)
            // The toast is posted to ToastManager's main handler instead of being shown directly.
            ToastManager.mainHandler.post {
                ToastManager.show(content)
            }
            val major = effect.majorLevel
            // The badge is updated only for a positive majorLevel, and always with isBreakthrough
            // false.
            if (major > 0) {
                updateBadge(effect.majorLevelName, major, isBreakthrough = false)
            }
        }

        is ShowFreshFeedToast -> {
            logger.info(
                "type=5 Activity 收到顶部提醒 Effect: text=${effect.text}, deeplink=${effect.deeplink}, avatarEmpty=${effect.avatarUrl.isBlank()}",
                isLocalFileLog = true
            )
            // The navigation action is built only when the action button is tapped, not when the
            // toast appears.
            val action = { ChatNavigationAction(this, effect, 1).invoke() }
            val toastView: View = LayoutInflater.from(this).inflate(R.layout.layout_toast_new_dynamic, null)
            val toastAvatar: View = toastView.findViewById(R.id.toast_avatar)
            (toastAvatar as ImageView).loadImage(effect.avatarUrl)
            val textView: TextView = toastView.findViewById(R.id.toast_text)
            textView.text = effect.text
            toastView.findViewById<View>(R.id.toast_action_btn).setOnClickListener { action() }
            val content = CustomContent(toastView)
            ToastManager.mainHandler.post {
                ToastManager.show(content)
            }
            logger.info("type=5 Activity 已调用 showNewDynamic 展示顶部提醒", isLocalFileLog = true)
        }

        is FinishPage -> {
            finish()
        }

        is JumpToWeb -> {
            val intent = Intent(this, WebViewActivity::class.java)
            // The URL is passed to WebViewActivity under the "extra_url" key.
            intent.putExtra("extra_url", effect.url)
            startActivity(intent)
        }

        is PlayVoiceMessage -> {
            // These fields record which message is playing and its timing, for use outside this
            // function.
            pendingMessageId = effect.msgId
            lastActionTime = effect.requestStartedAtMs
            lastEventTime = effect.urlReceivedAtMs
            lastTouchTime = SystemClock.elapsedRealtime()
            sessionId = null
            // For example, if requestStartedAtMs is 1000, urlReceivedAtMs is 1600 and
            // elapsedRealtime is 1750, the log shows ttsCost=600ms and fromRequest=750ms. The log
            // records only a hash of the URL.
            val ttsCostMs = effect.urlReceivedAtMs - effect.requestStartedAtMs
            val totalCostMs = lastTouchTime - effect.requestStartedAtMs
            LogTagChat.info(
                "VoiceTrace chat_player_prepare_start msgId=${effect.msgId} ttsCost=${ttsCostMs}ms fromRequest=${totalCostMs}ms urlHash=${effect.audioUrl.hashCode()}",
                true
            )
            // The player is reset before the new item is set, so any clip already playing stops
            // first.
            voicePlayer.reset()
            val chatSessionId = intent.getStringExtra("sessionId").orEmpty().trim()
            // The key joins the trimmed sessionId extra and the message id, so session "abc" and
            // message 42 give "chat_voice_message:abc:42".
            val cacheKey = "chat_voice_message:$chatSessionId:${effect.msgId}"
            voicePlayer.setMediaItem(
                MediaItem(
                    url = effect.audioUrl,
                    mediaType = MediaType.AUDIO,
                    extras = mapOf("audio_cache_key" to cacheKey)
                ),
                playWhenReady = true
            )
        }

        is StopVoicePlayback -> {
            // This clears the message and session state that PlayVoiceMessage set.
            pendingMessageId = null
            sessionId = null
            voicePlayer.reset()
        }

        else -> {
            handleEffect(effect)
        }
    }
}
