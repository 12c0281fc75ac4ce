/*
 * Shows a non-cancellable, centred dialog holding the user agreement and privacy summary text. The
 * text has the app name inserted. Every occurrence of the two bracketed document titles becomes a
 * clickable span. The two spans differ only by the argument 0 or 1. The agree and disagree views
 * each get a DismissClickListener, likewise told apart by 0 or 1. Views are looked up in onCreate,
 * so the lateinit fields are usable only after the dialog has been created.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calnonia.yuliyuli.R

class PrivacyPolicyDialog(context: Context) : Dialog(context) {

    /**
     * Built at construction from the constructor's context; trimIndent strips the shared leading
     * margin so span offsets match the displayed text.
     */
    private val content = """
        用户协议及服务条款

        欢迎使用${context.getString(R.string.app_name)}APP，来到您的心灵栖息地！
        请您在正式使用本应用前，仔细阅读《用户协议》和《隐私政策》。本《用户协议》和《隐私政策》将向你说明：
        1、为帮助你注册账号、浏览推荐、交流互动，我们会收集您的手机号、账号基本信息、设备信息及浏览互动记录；
        2、同时，为使用上述功能，在部分功能场景下，还需要您向我们授权您设备的相机、相册、存储、剪切板及其他所需设备权限；
        3、未经您的同意，我们不会从第三方获取或向第三方共享、提供您的个人信息；
        4、您可以通过隐私政策及产品页面引导访问、更正、删除您的个人信息，我们也会向您提供注销功能，并提供投诉反馈的联系方式。

        详情请查看《用户协议》和《隐私政策》。
    """.trimIndent()

    val userAgreementUrl = "http://www.privacy-host.example/userAgreement"
    val privacyUrl = "http://www.privacy-host.example/privacy"

    /**
     * Assigned in onCreate; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var privacyContentView: TextView
    private lateinit var agreeButton: View
    private lateinit var disagreeText: View

    companion object {
        // Returns every start index at which substring occurs in text.
        private fun indexesOf(text: String, substring: String): ArrayList<Int> {
            val indexes = ArrayList<Int>()
            var fromIndex = 0
            while (fromIndex != -1) {
                fromIndex = text.indexOf(substring, fromIndex)
                if (fromIndex != -1) {
                    indexes.add(fromIndex)
                    // Advancing by one, not by the match length, also reports overlapping matches:
                    // "aa" in "aaa" yields 0 and 1.
                    fromIndex++
                }
            }
            return indexes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The MATCH_PARENT FrameLayout acts as the inflation parent. With attachToRoot true,
        // inflate returns this FrameLayout, so the wrapper is what becomes the content view.
        val dialogContentView = FrameLayout(context).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, dialogContentView, true).also { dialogView ->
            privacyContentView = dialogView.findViewById(R.id.tv_privacy_content)
            agreeButton = dialogView.findViewById(R.id.btn_agree)
            disagreeText = dialogView.findViewById(R.id.tv_disagree)

            setContentView(dialogView)
        }

        // With both disabled, the back key and outside taps cannot close it; only the two click
        // listeners can.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window?.let { dialogWindow ->
            val layoutParams = dialogWindow.attributes
            // Sizes come from the screen and are truncated by toInt: a 1080×2400 display gives
            // 918×1680.
            layoutParams.width = (dialogWindow.context.resources.displayMetrics.widthPixels * 0.85).toInt()
            layoutParams.height = (dialogWindow.context.resources.displayMetrics.heightPixels * 0.7).toInt()
            layoutParams.gravity = Gravity.CENTER
            // Reassigning attributes is what applies the edited width, height and gravity to the
            // window.
            dialogWindow.attributes = layoutParams
            dialogWindow.setBackgroundDrawableResource(R.drawable.bg_common_dialog_rounded_dark)
        }

        SpannableString(content).also { spannable ->
            indexesOf(content, "《用户协议》").forEach { index ->
                spannable.setSpan(PrivacyPolicyClickableSpan(this, 0), index, index + "《用户协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            indexesOf(content, "《隐私政策》").forEach { index ->
                spannable.setSpan(PrivacyPolicyClickableSpan(this, 1), index, index + "《隐私政策》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            privacyContentView.text = spannable
            // Without LinkMovementMethod, taps on the TextView are not routed to the clickable
            // spans.
            privacyContentView.movementMethod = LinkMovementMethod.getInstance()
        }

        agreeButton.setOnClickListener(DismissClickListener(this, 0))

        disagreeText.setOnClickListener(DismissClickListener(this, 1))
    }

    /** The theme's colorPrimary, resolved once; the two policy links are drawn in it. */
    val themePrimaryColor by lazy {
        // resolveRefs true follows a reference to its final value, so data holds the color itself
        // rather than a resource id.
        TypedValue().also { context.theme.resolveAttribute(android.R.attr.colorPrimary, it, true) }.data
    }
}
