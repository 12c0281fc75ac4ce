/*
 * Effect of the group edit view model carrying a session id and its name.
 */
package com.calnonia.yuliyuli.ui.session.group

data class FinishWithCreateResult(
    val sessionId: String,
    val sessionName: String,
) : GroupAction2()
