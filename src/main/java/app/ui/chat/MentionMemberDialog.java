/*
 * Bottom-sheet dialog that shows a caller-supplied member list in a vertical RecyclerView. All
 * setup happens in onContentViewCreated: the dialog is made cancelable, window-insets handling is
 * installed on the root view, and a BubbleMessageHolder adapter is attached and then given the
 * list.
 */
package app.ui.chat;

import android.content.Context;
import android.view.View;

import androidx.core.view.c1_2;
import androidx.core.view.r0;
import androidx.core.view.t0;
import androidx.media3.exoplayer.t_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.v0_2;

import com.google.android.material.textfield.l_2;
import com.calnonia.yuliyuli.R;
import com.calnonia.yuliyuli.ui.chat.ChatActivity;
import com.calnonia.yuliyuli.ui.chat.ChatEventHandler;
import com.calnonia.yuliyuli.ui.shell.SceneOpeningEffect;
import com.calnonia.yuliyuli.ui.widgets.dialog.XinyuBottomSheetDialog;

import java.util.List;
import java.util.WeakHashMap;

public final class MentionMemberDialog extends XinyuBottomSheetDialog {
    public final ChatEventHandler callback;
    public final List members;

    public MentionMemberDialog(ChatActivity activity, List list, ChatEventHandler callback) {
        super(activity);
        this.members = list;
        this.callback = callback;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_mention_member;
    }

    @Override
    public final void onContentViewCreated(View view) {
        // Being cancelable lets the back key dismiss the dialog; the next line adds dismissal by a
        // touch outside the sheet.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        // Keep the original bottom padding and apply window insets on top of it
        int paddingBottom = view.getPaddingBottom();
        t_2 insetsListener = new t_2(paddingBottom, 5);

        WeakHashMap map = c1_2.a;
        t0.m(view, insetsListener);
        // A view that is already attached is handled at once through r0.c; an unattached view gets
        // an attach-state listener instead.
        if (view.isAttachedToWindow()) {
            r0.c(view);
        } else {
            view.addOnAttachStateChangeListener(new l_2(view, 3));
        }

        v0_2 adapter = new BubbleMessageHolder(new SceneOpeningEffect(this, 12));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_mention_members);
        Context context = recyclerView.getContext();

        // LinearLayoutManager defaults to vertical orientation, so the members stack from top to
        // bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The member list reaches the adapter only here, after the adapter has been set on the
        // RecyclerView.
        adapter.a.b(this.members, null);
    }
}
