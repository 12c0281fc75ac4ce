package com.calnonia.yuliyuli.ui.widgets.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.addTextChangedListener
import com.calnonia.yuliyuli.LayoutRes
import com.calnonia.yuliyuli.ViewIds
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import appcontext.getApplication

/**
 * Invite-code entry bottom sheet with an invite-code EditText, an error hint,
 * a confirm button and a close button.
 */
class InviteCodeBottomSheetDialog(
    context: Context,
    val userRepository: UserRepositoryImpl,
) : XinyuBottomSheetDialog(context) {

    /**
     * These are bound in onContentViewCreated. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var etInviteCode: EditText
        private set
    lateinit var tvErrorHint: View
        private set
    lateinit var btnConfirm: View
        private set
    lateinit var btnClose: View
        private set

    /** Current confirm-button enable state (tracked via selector alpha). */
    var confirmEnabled: Boolean = false
        private set

    /** Set once an invite-code request has been started. */
    var submitting: Boolean = false

    /**
     * Toggle the error hint visibility and the EditText `isSelected` state.
     */
    fun setErrorVisible(visible: Boolean) {
        // isSelected marks the field's error state for a state-based background.
        etInviteCode.isSelected = visible
        tvErrorHint.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int = LayoutRes.dialog_invite_code

    // Full-width sheet, 310dp tall.
    override fun getContentLayoutParams(): ViewGroup.LayoutParams {
        val widthPx = ViewGroup.LayoutParams.MATCH_PARENT
        // Converts 310dp to pixels, e.g. a density of 3.0 gives 930px. toInt drops any fractional
        // pixel.
        val heightPx = (310 * getApplication().resources.displayMetrics.density).toInt()
        return ViewGroup.LayoutParams(widthPx, heightPx)
    }

    override fun onContentViewCreated(contentView: View) {
        etInviteCode = contentView.findViewById(ViewIds.et_invite_code)
        tvErrorHint = contentView.findViewById(ViewIds.tv_invite_code_invalid_hint)
        btnConfirm = contentView.findViewById(ViewIds.btn_invite_code_confirm)
        btnClose = contentView.findViewById(ViewIds.btn_invite_code_close)

        // Watch for changes to keep the confirm button enabled state in sync.
        etInviteCode.addTextChangedListener { refreshConfirmEnabled() }

        // Until the first text change, confirmEnabled stays false, so the listener ignores taps
        // even though isEnabled was never cleared here.
        btnConfirm.setOnClickListener(DialogButtonClickListener(this, DialogButtonClickListener.DEFAULT_VALUE))
        // Confirm button is dimmed while not confirmable.
        btnConfirm.alpha = if (confirmEnabled) 1f else 0.5f
        btnClose.setOnClickListener(DialogButtonClickListener(this, DialogButtonClickListener.DEFAULT_VALUE2))

        contentView.setOnTouchListener(InviteCodeTouchOutsideListener(this))
    }

    /**
     * Runs on every edit and re-validates the trimmed text, including empty text. confirmEnabled,
     * isEnabled and alpha are updated together so click handling and appearance agree.
     */
    private fun refreshConfirmEnabled() {
        val candidate = etInviteCode.text?.toString()?.trim().orEmpty()
        val straightEnabled = InviteCodeValidator.isValidStraightInviteCode(candidate)
        confirmEnabled = straightEnabled
        btnConfirm.isEnabled = straightEnabled
        btnConfirm.alpha = if (straightEnabled) 1f else 0.5f
        // Clear any previous error hint as the user edits.
        setErrorVisible(false)
    }
}
