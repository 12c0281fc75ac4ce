/*
 * A task that refreshes the popup menu's visibility; kind 0 and every other kind call the same
 * method.
 */
package com.calnonia.yuliyuli.ui.chat;

public final class ChatMenuRunnable implements Runnable {
    public final ChatMessagePopupMenu menu;
    public final int kind;

    public ChatMenuRunnable(ChatMessagePopupMenu chatMessagePopupMenu, int i) {
        this.kind = i;
        this.menu = chatMessagePopupMenu;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.menu.refreshVisibility();
                return;
            default:
                this.menu.refreshVisibility();
                return;
        }
    }
}
