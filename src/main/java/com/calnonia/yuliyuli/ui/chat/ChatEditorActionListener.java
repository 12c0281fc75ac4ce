/*
 * Sends or edits the chat message when the keyboard's send action fires.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ChatEditorActionListener implements TextView.OnEditorActionListener {
    public final BaseChatActivity activity;

    public ChatEditorActionListener(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        String url = BaseChatActivity.RELATION_URL;
        // 4 is EditorInfo.IME_ACTION_SEND; returning false leaves every other action to the
        // default handling.
        if (i != 4) {
            return false;
        }
        this.activity.sendOrEditMessage();
        return true;
    }
}
