/*
 * Function object that hands its input to sanitizeNicknameInput and returns that result unchanged.
 */
package com.calnonia.yuliyuli.ui.profile.name

internal object HandleIntent1NicknameSanitizer : (String) -> String {
    override fun invoke(input: String): String {
        return sanitizeNicknameInput(input)
    }
}
