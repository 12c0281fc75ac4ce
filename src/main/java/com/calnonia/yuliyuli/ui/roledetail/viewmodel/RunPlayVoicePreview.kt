/*
 * Requests a synthesized voice preview for a character and language, then either plays the
 * returned audio URL or marks the request as failed and shows a toast. Both log lines report cost
 * as t1 - t0, so t0 must be on the SystemClock.elapsedRealtime scale.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import android.os.SystemClock
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.util.log.AppLogs as Logger2
import id.ShowToastMessage
import app.util.Utils

internal suspend fun RoleDetailViewModel.runPlayVoicePreview(characterId: Long, language: String, t0: Long) {
    val response = roleAboutRemoteDataSource.synthesizeVoicePreview(
        characterId = characterId,
        language = language,
    )
    val t1 = SystemClock.elapsedRealtime()
    // The URL is trimmed, so a missing or whitespace-only URL becomes empty and is treated as a
    // failure even when isSuccess is true.
    val url = response.data?.audioUrl?.trim().orEmpty()
    if (response.isSuccess && url.isNotBlank()) {
        // Only the URL's hashCode is logged, not the URL itself.
        Logger2.logger.info("VoiceTrace role_tts_url_received characterId=$characterId cost=${t1 - t0}ms urlHash=${url.hashCode()}", true)
        reduce { playVoicePreviewWithAudioUrl(url) }
    } else {
        // Failure state is set before logging and toasting; the toast falls back to the
        // request-failed text when the message is null or blank.
        reduce { reduceRoleDetailVoicePreviewRequestFailed() }
        Logger2.logger.error(
            "VoiceTrace role_tts_failed characterId=$characterId cost=${t1 - t0}ms code=${response.code}",
            true,
        )
        sendEffect(
            ShowToastMessage(
                response.message?.takeIf { it.isNotBlank() }
                    ?: Utils.getFormattedString(StringResources.request_failed_toast),
            ),
        )
    }
}
