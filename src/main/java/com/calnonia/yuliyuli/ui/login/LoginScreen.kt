/*
 * Draws the login flow from LoginState and reports every user action as a LoginEvent; the file
 * keeps no state of its own. LoginContent switches on state.step: WELCOME shows the sign-in
 * options and the terms checkbox, and both email steps share one page that swaps between the
 * address form and the code form. The system back gesture and the on-screen back button both map
 * the code step to EmailLoginClick and the address step to GotoBack, leaving the next step to the
 * event handler. The text fields are controlled: they show state values and change only when a new
 * state comes back.
 */
package com.calnonia.yuliyuli.ui.login

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.R

/** 登录页：按步骤显示欢迎页或邮箱登录页 */
@Composable
fun LoginContent(state: LoginState, onIntent: (LoginEvent) -> Unit) {
    // The else branch covers both EMAIL_INPUT and EMAIL_VERIFY.
    when (state.step) {
        LoginStep.WELCOME -> LoginWelcomeScreen(state, onIntent)
        else -> LoginEmailInputScreen(state, onIntent)
    }
}

/** 欢迎页：登录方式与隐私条款勾选 */
@Composable
fun LoginWelcomeScreen(state: LoginState, onEvent: (LoginEvent) -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(painterResource(R.drawable.login_ic_logo), null, Modifier.size(96.dp))
        Spacer(Modifier.height(48.dp))
        // Passing null text and Color.Unspecified makes the label come from the string resource
        // and use the theme's content color.
        LoginOptionButton(Modifier.fillMaxWidth(), R.drawable.common_ic_logo_google, R.string.login_way_google_account, null, Color.Unspecified) {
            onEvent(GoogleLoginClick)
        }
        Spacer(Modifier.height(12.dp))
        LoginOptionButton(Modifier.fillMaxWidth(), R.drawable.common_ic_logo_apple, R.string.login_way_apple_account, null, Color.Unspecified) {
            onEvent(AppleLoginClick)
        }
        Spacer(Modifier.height(12.dp))
        LoginOptionButton(Modifier.fillMaxWidth(), R.drawable.login_ic_btn_email, R.string.login_way_email_account, null, Color.Unspecified) {
            onEvent(EmailLoginClick)
        }
        Spacer(Modifier.height(24.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The checkbox is controlled: ticking it only sends the event, and the mark changes
            // when privacyTermsChecked comes back in state.
            Checkbox(state.privacyTermsChecked, { onEvent(SetPrivacyTermsCheckedEvent(it)) })
            Text(stringResource(R.string.login_privacy_content))
            // Each link text sends GotoPrivacyPage with its page address; the event handler does
            // the navigation.
            Text(
                stringResource(R.string.login_terms_of_service),
                Modifier.clickable { onEvent(GotoPrivacyPage("https://www.app.example/terms.html")) },
            )
            Text(stringResource(R.string.login_and))
            Text(
                stringResource(R.string.login_privacy_policy),
                Modifier.clickable { onEvent(GotoPrivacyPage("https://www.app.example/privacy.html")) },
            )
        }
    }
}

/** 登录方式按钮：图标 + 文字（text 为空时取 textResId） */
@Composable
fun LoginOptionButton(
    modifier: Modifier,
    @DrawableRes iconResId: Int,
    @StringRes textResId: Int,
    text: String?,
    textColor: Color,
    onClick: () -> Unit,
) {
    OutlinedButton(onClick = onClick, modifier = modifier) {
        Image(painterResource(iconResId), null, Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        // Only a null text falls back to the resource; an empty string shows an empty label.
        Text(text ?: stringResource(textResId), color = textColor)
    }
}

/** 邮箱登录页：输入邮箱，或输入验证码 */
@Composable
fun LoginEmailInputScreen(state: LoginState, onEvent: (LoginEvent) -> Unit) {
    // The controller can be null, which is why every hide call on it uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // System back: the code step returns to the email step, the email step to the welcome page.
    BackHandler(state.step != LoginStep.WELCOME) {
        onEvent(if (state.step == LoginStep.EMAIL_VERIFY) EmailLoginClick else GotoBack)
    }
    val focusManager = LocalFocusManager.current
    // A tap outside the fields clears focus and hides the keyboard.
    Column(
        Modifier.fillMaxSize()
            .pointerInput(Unit) { detectTapGestures { focusManager.clearFocus(); keyboardController?.hide() } }
            .padding(24.dp),
    ) {
        // Uses the same mapping as the back handler, so the on-screen and system back behave the
        // same.
        TextButton({ onEvent(if (state.step == LoginStep.EMAIL_VERIFY) EmailLoginClick else GotoBack) }) {
            Text("<")
        }
        if (state.step == LoginStep.EMAIL_VERIFY) {
            LoginDialogContent(state, onEvent, keyboardController)
        } else {
            LoginFormContent(state, onEvent, keyboardController)
        }
    }
}

/** 邮箱输入 */
@Composable
fun LoginFormContent(state: LoginState, onAction: (LoginEvent) -> Unit, keyboardController: SoftwareKeyboardController?) {
    Text(stringResource(R.string.login_email_input_title))
    Text(stringResource(R.string.login_email_input_subtitle))
    Spacer(Modifier.height(16.dp))
    // The clear button appears only when the field is not empty, and clears it by sending an empty
    // EmailChanged.
    OutlinedTextField(
        value = state.email,
        onValueChange = { onAction(EmailChanged(it)) },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(stringResource(R.string.login_email_input_text_field_hint)) },
        trailingIcon = {
            if (state.email.isNotEmpty()) TextButton({ onAction(EmailChanged("")) }) { Text("×") }
        },
        isError = state.emailInvalid,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
    )
    // Both the error outline and this message depend on state.emailInvalid; the validation itself
    // happens where the event is handled.
    if (state.emailInvalid) Text(stringResource(R.string.login_email_input_invalid_hint), color = Color.Red)
    Spacer(Modifier.height(16.dp))
    // The keyboard is hidden before the code is requested. The button is disabled for blank input
    // such as "  " and while a login is loading.
    Button(
        onClick = {
            keyboardController?.hide()
            onAction(SendEmailCode)
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = state.email.isNotBlank() && !state.isLoginLoading,
    ) {
        Text(stringResource(R.string.login_email_input_next))
    }
}

/** 验证码输入：满 6 位自动登录；倒计时结束后可重新发送 */
@Composable
fun LoginDialogContent(state: LoginState, onAction: (LoginEvent) -> Unit, keyboardController: SoftwareKeyboardController?) {
    Text(stringResource(R.string.login_verify_code_title))
    Text(stringResource(R.string.login_verify_code_subtitle) + " " + state.email)
    Spacer(Modifier.height(16.dp))
    OutlinedTextField(
        value = state.verifyCode,
        onValueChange = { code ->
            // Verification codes are at most six digits; anything else is dropped.
            if (code.length <= 6 && code.all { it.isDigit() }) {
                // The keyboard hides on the sixth digit; the login itself is left to whatever
                // handles VerifyCodeChanged. For example, pasting "12a456" or "1234567" is ignored
                // and the field keeps its old value.
                if (code.length == 6) keyboardController?.hide()
                onAction(VerifyCodeChanged(code))
            }
        },
        modifier = Modifier.fillMaxWidth(),
        isError = state.verifyCodeError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    )
    if (state.verifyCodeError) Text(stringResource(R.string.login_verify_code_error), color = Color.Red)
    Spacer(Modifier.height(16.dp))
    // The two hint strings are joined without a separator.
    Text(stringResource(R.string.login_verify_hint_1) + stringResource(R.string.login_verify_hint_2))
    // The countdown is checked in onClick as well as in enabled. At 42 seconds, for example, the
    // label reads the resend string followed by "(42s)".
    TextButton(
        onClick = { if (state.emailResendCountdownSeconds <= 0) onAction(ResendEmailCode) },
        enabled = state.emailResendCountdownSeconds <= 0,
    ) {
        val resend = stringResource(R.string.login_verify_resend)
        Text(if (state.emailResendCountdownSeconds > 0) "$resend (${state.emailResendCountdownSeconds}s)" else resend)
    }
}
