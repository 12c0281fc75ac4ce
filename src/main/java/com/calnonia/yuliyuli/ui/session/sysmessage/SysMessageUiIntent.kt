/*
 * The four requests the system-message screen can make; because the class is sealed,
 * SysMessageActivity's when covers them all without an else.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage

/** What the system-message screen asks for. */
sealed class SysMessageUiIntent {
    /** The screen was opened: load the first page. */
    object OpenStatementPage : SysMessageUiIntent()

    /** The list neared its end: load the next older page. */
    object LoadMore : SysMessageUiIntent()

    object NavigateBack : SysMessageUiIntent()

    /** Retry after the first page failed. */
    data class LoadStatement(val isRefresh: Boolean) : SysMessageUiIntent()
}
