/*
 * Looks up a pending email-link address and, if present, forwards it with the constructor's email
 * to the view model.
 */
package com.calnonia.yuliyuli.ui.login

internal class TryHandleEmailLinkAction(
    private val activity: LoginActivity,
    private val email: String
) {
    /**
     * 尝试处理邮箱链接：取得待验证的邮箱后通知视图模型处理，取不到时直接返回
     * */
    suspend fun run() {
        val email = activity.loginDataSource.getEmailLinkPendingEmail() ?: return
        // The local email shadows the property; the pending address goes first, this.email second.
        activity.loginViewModel.handleIntent(EmailLinkReceived(email, this.email))
    }
}
