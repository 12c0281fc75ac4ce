/*
 * Handles the start-chat tap of the recommend-character dialog. It ignores taps while the dialog
 * is disabled or a clear request is pending, marks a chat as in progress, then asks the user
 * repository to clear the recommended character's conversations. On success it dismisses the
 * dialog and routes the user by membership; on failure it shows a toast and releases both flags so
 * the button works again.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

// Out of the build: this is the second copy of RecommendCharacterDialog's start-chat click handler
// (it stood as an inner class of RecommendCharacterDialog, shadowing DialogClickListener). The dialog
// now uses DialogClickListener(RECOMMEND_START) with startChat()/trackStartChatClick().

private class RecommendCharacterDialogClickListener(val target: XinyuBaseDialog, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            else -> {
                when (val d = target as RecommendCharacterDialog) {
                    else -> {
                        if (!d.enabled) return
                        // isLoaded blocks repeat taps while the clear request is pending; it
                        // is set before the request starts.
                        if (isLoaded) return
                        // Set before the asynchronous clear and reset only on failure, so
                        // after a successful start it stays true.
                        XinyuApplication.instance.chatInProgressByIdentity = true
                        isLoaded = true
                        // A true result dismisses and routes the user by membership; a false
                        // result only shows a toast and re-enables the button.
                        d.userRepository.clearRecommendCharacterConversations { result: Boolean ->
                            if (result) {
                                // Dismissal is requested before navigation starts, in both
                                // membership branches.
                                d.dismiss()
                                // Only the value 1 goes to launchChat with "old"; any other
                                // value goes to launchTour with "new".
                                if (d.userRepository.isMember() == 1) {
                                    d.callback.launchChat()
                                    d.navigator.newOldChat = "old"
                                } else {
                                    d.navigator.launchTour()
                                    d.navigator.newOldChat = "new"
                                }
                            } else {
                                // The toast is the only feedback on failure; the Boolean result
                                // carries no reason.
                                Toast.makeText(
                                    d.context,
                                    R.string.profile_recommend_character_start_fail,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            // Cleared on both outcomes so the button can be tapped again; the
                            // failure branch below also resets the global flag.
                            isLoaded = false
                            if (!result) {
                                isLoaded = false
                                XinyuApplication.instance.chatInProgressByIdentity = false
                            }
                        }
                    }
                }
            }
        }
    }
}

