package com.calnonia.yuliyuli.ui.widgets.dialog

/**
 * Same payload as the click event; only the event code differs.
 */
private suspend fun RecommendCharacterDialog.trackDialogExposure() {
    analyticsRepository.trackEvent(
        "{\"characterId\":${character.characterId}}",
        1002L,
    )
}
