/*
 * Lists the login steps in order. WELCOME selects the welcome page and the other two select the
 * email page.
 */
package com.calnonia.yuliyuli.ui.login

/** 登录页步骤：欢迎页、邮箱输入、验证码输入 */
enum class LoginStep {
    WELCOME,
    EMAIL_INPUT,
    EMAIL_VERIFY,
}
