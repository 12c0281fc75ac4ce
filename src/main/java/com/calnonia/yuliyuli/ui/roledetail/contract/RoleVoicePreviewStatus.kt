/*
 * The states of the voice preview. The reducers set READY once a URL is fetched and IDLE when the
 * request fails.
 */
package com.calnonia.yuliyuli.ui.roledetail.contract

/** State of the role's voice preview bubble. */
enum class RoleVoicePreviewStatus {
    IDLE,
    LOADING,
    READY,
    PLAYING,
}
