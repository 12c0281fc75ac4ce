/*
 * Lets the user edit a message of at most maxLength characters while a live counter shows the
 * length. createContentView must run before bindViews, which prefills initialText and wires cancel
 * and confirm to DialogButtonListener codes 0 and 1. That listener reads contentInput and calls
 * onConfirm.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import appcontext.getApplication
import androidx.core.widget.doAfterTextChanged
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.chat.ChatStateUpdater2
import com.calnonia.yuliyuli.ui.chat.StarDreamChatActivity

class EditMessageDialog(
    activity: StarDreamChatActivity,
    val initialText: String
) : XinyuBaseDialog(activity) {

    /**
     * Receives the trimmed, non-empty text from DialogButtonListener; when null, confirm only
     * dismisses.
     */
    var onConfirm: ChatStateUpdater2? = null

    lateinit var contentInput: EditText
    lateinit var charCountView: TextView
    lateinit var cancelButton: TextView
    lateinit var confirmButton: TextView

    val maxLength = 500

    override fun getDialogWidth(): Int {
        val density = getApplication().resources.displayMetrics.density
        return (280 * density).toInt()
    }

    override fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_message, null, false)
        contentInput = view.findViewById(R.id.et_edit_content)
        charCountView = view.findViewById(R.id.tv_edit_char_count)
        cancelButton = view.findViewById(R.id.btn_edit_cancel)
        confirmButton = view.findViewById(R.id.btn_edit_confirm)
        return view
    }

    override fun bindViews() {
        contentInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        contentInput.setText(initialText)
        // Places the cursor after the prefilled text, e.g. at index 5 for "hello".
        contentInput.setSelection(contentInput.text?.length ?: 0)
        updateCharCount(initialText.length)

        // Registered after setText, so only later edits reach it; the first count is set
        // explicitly above.
        contentInput.doAfterTextChanged { updateCharCount(it?.length ?: 0) }

        cancelButton.setOnClickListener(DialogButtonListener(this, 0))
        confirmButton.setOnClickListener(DialogButtonListener(this, 1))
    }

    fun updateCharCount(length: Int) {
        // Shows the count over the limit, e.g. 42 typed characters display "42/500".
        charCountView.text = "$length/$maxLength"
    }
}
