/*
 * Runs a single action on an untyped target, chosen by an integer id. Each branch casts target to
 * the type its id expects, then finishes a screen, shows a toast, starts an intent, calls a click
 * handler or computes a value. Action branches return Unit, while ids 5, 11, 15 and 28 return a
 * value. A target of the wrong type throws ClassCastException, and an unlisted id throws
 * IllegalArgumentException.
 */
package com.calnonia.yuliyuli.core.billing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.focus.FocusRequester
import androidx.credentials.CredentialManager

import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.log.FileLogTree
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import com.calnonia.yuliyuli.ui.chat.ChatMediaPicker
import com.calnonia.yuliyuli.ui.interactive.InteractiveActivity
import com.calnonia.yuliyuli.ui.login.LoginActivity
import com.calnonia.yuliyuli.ui.member.TrialMemberActivity
import com.calnonia.yuliyuli.ui.mine.about.AboutActivity
import com.calnonia.yuliyuli.ui.profile.guide.BlockPrimaryBack
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity
import com.calnonia.yuliyuli.ui.roledetail.RoleFriendsFragment
import com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogFragment
import com.calnonia.yuliyuli.ui.webview.JsSdkHybridFragment
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerBottomAction
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerItem
import com.calnonia.yuliyuli.utils.media.VideoPlayerHelper


import java.io.File


import app.toast.ToastManager

/**
 * Runs one of several small tasks on [target], chosen by [taskId].
 */
class SwitchTask(
    val target: Any?,
    val taskId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (taskId) {
            2 -> {
                (target as MessageRepositoryImpl).logger.info("PubSub 登录成功", true)
                Unit
            }
            // Runs the nested SwitchTask and discards its result, so this returns Unit even when
            // the inner task computes a value.
            3 -> {
                (target as SwitchTask).invoke()
                Unit
            }
            4 -> {
                (target as InteractiveActivity).finish()
                Unit
            }
            // Returns a new CredentialManager that uses the LoginActivity as its context, not
            // Unit.
            5 -> CredentialManager.create(target as LoginActivity)
            6 -> {
                (target as FocusRequester).requestFocus()
                Unit
            }
            7 -> {
                // The activity serves as the context, and the page address is passed under the
                // extra_url key.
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
                (target as ProfileGuideActivity).viewModel.onIntent(BlockPrimaryBack)
                Unit
            }
            10 -> {
                val string = (target as RoleFriendsFragment).getString(R.string.role_friends_unlock_tap_hint)
                ToastManager.showNotice(string, false)
                Unit
            }
            11 -> {
                val layoutInfo = (target as LazyGridState).layoutInfo
                var totalItemsCount = layoutInfo.totalItemsCount
                // True once the last visible item is within three items of the end
                if (totalItemsCount != 0) {
                    // An empty visible list counts as index 0. With 20 items the threshold becomes
                    // 17, so a last visible index of 17 gives true and 16 gives false. With 2
                    // items the threshold is -1, so the result is always true.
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
            // Returns the target unchanged; a target that is not a Float throws
            // ClassCastException.
            15 -> target as Float
            16 -> {
                (target as SideDrawerItem).onClick.invoke()
                Unit
            }
            17 -> {
                (target as SideDrawerBottomAction).onClick.invoke()
                Unit
            }
            19 -> {
                // The picker's activity must be a ChatActivity, or this cast throws.
                val context: Context = (target as ChatMediaPicker).activity as ChatActivity
                // Opens the system app details screen for this app's own package, built from the
                // context's package name.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
                Unit
            }
            // Returns the target without any cast, so null and any type pass through.
            28 -> target
            // Ids 0, 18 and 20-27 and above 28 stood for lambdas that copied library internals (the
            // Billing client builder, a lifecycle observer, coil-svg decoding, Compose node
            // invalidation, Ktor and kotlin helpers, core-splashscreen's view): those libraries' own
            // code is used and nothing here asks for them.
            else -> throw IllegalArgumentException("No task $taskId")
        }
    }
}
