/*
 * Function object that hands its input to sanitizeArchiveNameInput and returns that result
 * unchanged.
 */
package com.calnonia.yuliyuli.ui.profile.name

internal object HandleIntent1ArchiveNameSanitizer : (String) -> String {
    override fun invoke(input: String): String {
        return sanitizeArchiveNameInput(input)
    }
}
