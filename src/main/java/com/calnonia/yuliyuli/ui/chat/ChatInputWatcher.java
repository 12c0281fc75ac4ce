/*
 * Reacts to edits in the chat input box. After each change it closes the media panel once real
 * text appears, refreshes the send button, shows or hides a character counter, adjusts the input
 * container's bottom padding, and cancels a pending message edit when the box is emptied. Raw
 * per-keystroke changes are forwarded to the activity through onTextChanged.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;


public final class ChatInputWatcher implements TextWatcher {
    public final BaseChatActivity activity;

    public ChatInputWatcher(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // A null Editable is treated as an empty string.
        String s = editable != null ? editable.toString() : null;
        if (s == null) {
            s = "";
        }
        String string = kotlin.text.StringsKt.trim((CharSequence) s).toString();
        BaseChatActivity activity = this.activity;
        // The trimmed text decides panel closing, so whitespace-only input leaves the media panel
        // open.
        if (activity.isMediaEnabled() && string.length() > 0) {
            BaseChatActivity.closeMediaPanel(activity, 3);
        }
        activity.updateSendButtonState();
        // The counter uses the untrimmed length, so spaces count toward the shown total.
        int length = s.length();
        LayoutChatInputBarBinding inputBinding = activity.getBinding().inputBar;
        View view = inputBinding.inputContainer;
        TextView counterText = inputBinding.counterText;
        float density = activity.getResources().getDisplayMetrics().density;
        if (length > 0) {
            // For 12 characters the counter reads 12/500. Visibility 0 is VISIBLE.
            counterText.setText(length + "/500");
            counterText.setVisibility(0);
            // Padding is converted from dp to pixels: at density 3.0, 2 dp becomes 6 px.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), (int) (2 * density));
        } else {
            // Visibility 8 is GONE. At density 3.0 the 10 dp bottom padding becomes 30 px.
            counterText.setVisibility(8);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), (int) (10 * density));
        }
        // An emptied input ends a pending message edit
        if (s.length() == 0 && ((ChatState) activity.getViewModel().getState().getValue()).getEditingMsgId() > 0L) {
            activity.getViewModel().handleIntent(CancelEdit.INSTANCE);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        this.activity.onInputTextChanged(i10, i11, i12, charSequence);
    }
}
