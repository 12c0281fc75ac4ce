/*
 * Click handler that opens a confirmation dialog for a session item. A SingleChatItem gets a
 * message formatted with its displayName, a GroupChatItem gets the fixed group texts, and any
 * other item type shows nothing. The confirm step is a ClearAndOpenLambda holding onConfirm, the
 * item and the dialog state, with kind 0 for single chats and 1 for group chats.
 */
package com.calnonia.yuliyuli.ui.session;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.helper.AppUtils;

import kotlin.jvm.functions.Function1;

import app.chat2.GroupChatItem;
import app.chat2.SessionItem;
import app.chat2.SingleChatItem;

import java.util.Arrays;

public final class SessionDialogAction implements kotlin.jvm.functions.Function0 {
    public final SessionItem item;
    public final Context context;
    public final String countMessageFormat;
    public final String title;
    public final String detailText;
    public final String detailLabel;
    public final String groupTitle;
    public final String groupMessage;
    public final String groupLabel;
    public final Function1 onConfirm;
    public final MutableState openDeleteDialog$delegate;

    /**
     * The seven strings are taken by position: a format string, then title, detail text, detail
     * label, group title, group message and group label.
     */
    public SessionDialogAction(SessionItem sessionItem, Context context, String str, String str2, String str3, String str4, String str5, String str6, String str7, Function1 valueCallback2, MutableState mutableState) {
        this.item = sessionItem;
        this.context = context;
        this.countMessageFormat = str;
        this.title = str2;
        this.detailText = str3;
        this.detailLabel = str4;
        this.groupTitle = str5;
        this.groupMessage = str6;
        this.groupLabel = str7;
        this.onConfirm = valueCallback2;
        this.openDeleteDialog$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        SessionItem openDeleteDialog = this.item;
        MutableState writeOnly = this.openDeleteDialog$delegate;
        Function1 onConfirm = this.onConfirm;

        float defaultRowHeight = SessionScreenKt.defaultRowHeight;
        if (openDeleteDialog instanceof SingleChatItem) {
            int defaultTheme = com.calnonia.yuliyuli.ui.widgets.dialog.MessageDialog.defaultTheme;
            Object[] formatArgs = Arrays.copyOf(new Object[]{((SingleChatItem) openDeleteDialog).displayName}, 1);
            // Example: a format of "Delete chat with %s?" and a displayName of "Room 1" give
            // "Delete chat with Room 1?".
            String countMessage = String.format(this.countMessageFormat, formatArgs);
            // Both branches pass the same detailText. Only the two leading texts, the last label
            // and the lambda kind differ between single and group chats.
            AppUtils.showMessageDialog$default(this.context, countMessage, this.title, null, this.detailText, this.detailLabel, new ClearAndOpenLambda(onConfirm, openDeleteDialog, writeOnly, 0), 136);
        } else if (openDeleteDialog instanceof GroupChatItem) {
            int defaultTheme = com.calnonia.yuliyuli.ui.widgets.dialog.MessageDialog.defaultTheme;
            AppUtils.showMessageDialog$default(this.context, this.groupTitle, this.groupMessage, null, this.detailText, this.groupLabel, new ClearAndOpenLambda(onConfirm, openDeleteDialog, writeOnly, 1), 136);
        }
        return kotlin.Unit.INSTANCE;
    }
}
