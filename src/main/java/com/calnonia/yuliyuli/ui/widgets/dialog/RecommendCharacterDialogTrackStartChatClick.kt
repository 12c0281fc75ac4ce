package com.calnonia.yuliyuli.ui.widgets.dialog

/**
 * Same payload as the exposure event; only the event code differs.
 */
private suspend fun RecommendCharacterDialog.trackStartChatClick() {
    analyticsRepository.trackEvent(
        "{\"characterId\":${character.characterId}}",
        1003L,
    )
}
