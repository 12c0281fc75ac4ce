/*
 * Click handler that forwards its stored ChatSelection to the owning BubbleMessageHolder's
 * onItemClick callback; both branches of the kind switch do the same, so kind does not change the
 * outcome.
 */
package app.ui.chat;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ChatSelection item;
    public final BubbleMessageHolder owner;
    public final int kind;

    public ClickListener(BubbleMessageHolder owner, ChatSelection item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ChatSelection selection = this.item;
                // The callback is read from owner when the click happens, not when the listener is
                // constructed.
                this.owner.onItemClick.invoke(selection);

                break;
            }

            default: {
                ChatSelection selection = this.item;
                this.owner.onItemClick.invoke(selection);
                break;
            }
        }
    }
}
