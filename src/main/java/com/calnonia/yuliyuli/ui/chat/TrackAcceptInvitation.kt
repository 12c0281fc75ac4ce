/*
 * Records one fixed analytics event through the analytics repository.
 */
package com.calnonia.yuliyuli.ui.chat

internal suspend fun ChatViewModel.trackAcceptInvitation() {
    analyticsRepository.trackEvent(null, 1006L)
}
