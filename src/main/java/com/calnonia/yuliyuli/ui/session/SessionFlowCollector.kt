/*
 * Collects flow values for a SessionFragment and shows or hides its loading dialogs. Kind 0 reads
 * nullable strings and drives primaryDialog, and any other kind reads booleans and drives
 * secondaryDialog. Before any show, the current dialog in that slot is dismissed and cleared, so
 * the fragment holds one dialog per slot. Hiding only dismisses and nulls the slot.
 */
package com.calnonia.yuliyuli.ui.session

import app.helper.AppUtils
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import kotlinx.coroutines.flow.FlowCollector

class SessionFlowCollector(val first: SessionFragment, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(message: Any?) {
        when (kind) {
            0 -> {
                // A non-null value shows a dialog and null hides it. A blank string shows the star
                // dream entering text instead.
                val requestId = message as String?
                if (requestId != null) {
                    val fragment = this.first
                    fragment.primaryDialog?.dismiss()
                    fragment.primaryDialog = null
                    // requireContext throws if the fragment is not attached when a value arrives.
                    val ctx = fragment.requireContext()
                    val msg = requestId.takeIf { it.isNotBlank() }
                        ?: fragment.getString(R.string.chat_star_dream_intro_entering)
                    fragment.primaryDialog = AppUtils.showLoadingDialog(ctx, msg)
                } else {
                    val fragment2 = this.first
                    fragment2.primaryDialog?.dismiss()
                    fragment2.primaryDialog = null
                }
            }
            else -> {
                // True replaces any current secondary dialog with a new one that has no message,
                // and false only dismisses it.
                val isLoading = message as Boolean
                if (isLoading) {
                    val fragment3 = this.first
                    fragment3.secondaryDialog?.dismiss()
                    fragment3.secondaryDialog = null
                    val ctx2 = fragment3.requireContext()
                    fragment3.secondaryDialog = AppUtils.showLoadingDialog(ctx2)
                } else {
                    val fragment4 = this.first
                    fragment4.secondaryDialog?.dismiss()
                    fragment4.secondaryDialog = null
                }
            }
        }
    }
}
