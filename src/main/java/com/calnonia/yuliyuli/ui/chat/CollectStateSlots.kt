/*
 * Starts the seven state collectors as sibling coroutines in the given scope. They run
 * concurrently and are all cancelled when that scope ends.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.collectStateSlots(activity: BaseChatActivity) {
    launch { activity.collectStateSlot1() }
    launch { activity.collectStateSlot2() }
    launch { activity.collectStateSlot3() }
    launch { activity.collectStateSlot4() }
    launch { activity.collectStateSlot5() }
    launch { activity.collectStateSlot6() }
    launch { activity.collectStateSlot7() }
}
