/*
 * Sends the invite code through the user repository and hands each emitted value to an
 * EventCollector bound to the dialog.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import com.calnonia.yuliyuli.pubsub.EventCollector

internal suspend fun consumeInviteCode(dialog: InviteCodeBottomSheetDialog, inviteCode: String) {
    dialog.userRepository.consumeInviteCode(inviteCode).collect(EventCollector(dialog, 8))
}
