/*
 * Handles three clicks, keyed by kind, on a target whose type depends on that kind: kind 0 expects
 * a ChatVoiceViewHolder, kind 1 a ChatActivity, and any other kind a DislikeReasonDialog. A target
 * of the wrong type fails its cast with ClassCastException.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ChatClickListener implements View.OnClickListener {
    public final int kind;

    public ChatClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Object target;

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0 -> {
                ChatVoiceViewHolder holder = (ChatVoiceViewHolder) target;

                ChatMessageUi msg = holder.getCurrentMessage();
                if (msg != null) {
                    Function1 callback = holder.getOnAvatarClick();
                    if (callback != null) callback.invoke(msg);
                }
            }
            case 1 -> {
                ChatActivity activity = (ChatActivity) target;

                activity.getComposeVisibleState().setValue(true);
            }
            default -> {
                DislikeReasonDialog dialog = (DislikeReasonDialog) target;

                int index = dialog.selectedIndex;

                // 未选中理由时不提交
                if (index < 0) {
                    return;
                }
                // The selected index must be within dislikeReasonKeys. The key is handed to the
                // listener before the dialog is dismissed.
                Object reasonKey = DislikeReasonDialog.dislikeReasonKeys.get(index);

                dialog.listener.invoke(reasonKey);

                dialog.dismiss();
            }
        }
    }
}
