package app.helper

import android.content.Context
import android.content.Intent
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.push.model.PushType
import com.calnonia.yuliyuli.ui.chat.ChatMessageUi
import com.calnonia.yuliyuli.ui.chat.MessageType
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.ConfirmDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import com.calnonia.yuliyuli.ui.profile.birthday.maxBirthYear

/**
 * 多用途的默认实现与工具类（Multi-purpose default implementations and utilities）
 *
 * 伴生对象提供 Intent、消息与对话框的构造方法。
 *
 * The companion builds intents, chat messages and dialogs. The library code R8 had merged into
 * this class (interface implementations, default Crashlytics settings) stands in
 * AppUtilsLibraryCopies.kt, out of the build.
 */
class AppUtils(
    @JvmField val kind: Int
) {

    companion object {
        @JvmField
        var firstInstance: AppUtils? = null

        @JvmField
        var secondInstance: AppUtils? = null

        /**
         * 跳转到星梦事件详情页
         * (Navigate to StarDreamDetail)
         *
         * @param context    应用上下文 (App context)
         * @param eventId    星梦事件 ID (Star dream event ID)
         * @param source     来源标记 (Source tag)
         */
        @JvmStatic
        fun createStarDreamDetailIntent(context: Context, eventId: String, source: String?): Intent {
            // A null source is still put as an extra, with a null value.
            return Intent(context, StarDreamDetailActivity::class.java).apply {
                putExtra("extra_star_dream_event_id", eventId)
                putExtra("extra_source", source)
            }
        }

        /**
         * 跳转到生日编辑页
         * (Navigate to ProfileBirthday)
         *
         * @param context  应用上下文 (App context)
         * @param initialYear 初始年份（可选）(Initial year, nullable)
         * @param initialMonth 初始月份（可选）(Initial month, nullable)
         * @param initialDay 初始日期（可选）(Initial day, nullable)
         */
        @JvmStatic
        fun createProfileBirthdayIntent(context: Context, initialYear: Int?, initialMonth: Int?, initialDay: Int?): Intent {
            val maxYear = maxBirthYear(context)
            return Intent(context, ProfileBirthdayActivity::class.java).apply {
                // The lower bound is fixed, and the upper bound comes from
                // maxBirthYear(context).
                putExtra("extra_min_year", 1964)
                putExtra("extra_max_year", maxYear)
                // A null initial value is left out of the intent instead of being stored.
                if (initialYear != null) {
                    putExtra("extra_initial_year", initialYear)
                }
                if (initialMonth != null) {
                    putExtra("extra_initial_month", initialMonth)
                }
                if (initialDay != null) {
                    putExtra("extra_initial_day", initialDay)
                }
            }
        }


        /** 按名称查找推送类型，找不到时返回 [PushType.UNKNOWN]。 */
        @JvmStatic
        fun findPushTypeByName(name: String?): PushType {
            // This is an exact, case-sensitive match on the enum name. A null or unknown name
            // yields UNKNOWN.
            return PushType.entries.find { pushType ->
                pushType.name == name
            } ?: PushType.UNKNOWN
        }

/* --- Message 创建 --- */
        /**
         * A local user message for the chat list (ChatMessageUi): msgId 0, localMsgId = [message],
         * local status 0, no quote. The default timestamp is taken when each call is made.
         */
        @JvmStatic
        fun createUserMessage(
            message: Long,
            content: String,
            uid: Long = 0L,
            nickname: String? = null,
            avatar: String? = null,
            timestamp: Long = System.currentTimeMillis(),
            messageType: Int = 1,
            messageSubtype: Int = 0,
        ): ChatMessageUi = ChatMessageUi(
            msgId = 0L,
            localMsgId = message,
            content = content,
            sendTime = timestamp,
            type = MessageType.USER,
            localStatus = 0,
            msgType = messageType,
            msgSubtype = messageSubtype,
            quoteMsgId = null,
            quoteMsgType = null,
            quoteMsgSubtype = null,
            quoteSnapshot = null,
            quoteSender = null,
            dynamicId = null,
            mentionedCharacterIds = null,
            userId = uid,
            avatarUrl = avatar.orEmpty(),
            senderName = nickname.orEmpty(),
        )

/* --- Dialog 创建 --- */
        /**
         * 显示 Loading Dialog（Show Loading Dialog）
         * 显示加载对话框。
         *
         * @param context 应用上下文（App context）
         * @param message 对话框文字内容（Dialog text content, default: StringResources.loading_dialog_default_message）
         * @return LoadingDialog（加载对话框）
         */
        @JvmStatic
        fun showLoadingDialog(
            context: Context,
            message: String? = null
        ): LoadingDialog {
            // Only null falls back to the default resource text. An empty string is shown as it
            // is.
            val dialogMsg = message ?: context.getString(
                StringResources.loading_dialog_default_message
            )
            val dialog = LoadingDialog(context, dialogMsg, false)
            // The dialog is already showing when it is returned, and the caller is responsible for
            // dismissing it.
            dialog.show()
            return dialog
        }

        /**
         * 显示 Message Dialog（Show Message Dialog）
         * 显示消息对话框。
         *
         * @param context        应用上下文（App context）
         * @param title          标题（Title）
         * @param text2          内容文本（Text content，nullable）
         * @param text3          确认按钮文本（Confirm button text，nullable）
         * @param text4          取消按钮文本（Cancel button text，nullable）
         * @param text5          内容文本2（Text content 2，nullable）
         * @param callback       回调（Callback，nullable）
         * @param cancelable     是否可取消（Cancelable，default: false）
         */
        @JvmStatic
        fun showMessageDialog(
            context: Context,
            title: String,
            text2: CharSequence? = null,
            text3: String? = null,
            text4: String? = null,
            text5: String?,
            callback: Function0<Any?>?,
            cancelable: Boolean = false,
        ) {
            // text5 and callback have no defaults, so callers must pass them, even if only as
            // null.
            val dialog = ConfirmDialog(context, title, text2, text3, text4, text5, cancelable)
            // The callback is set before show() so it is in place before the user can interact.
            dialog.callback = callback
            dialog.show()
        }
    }
}
