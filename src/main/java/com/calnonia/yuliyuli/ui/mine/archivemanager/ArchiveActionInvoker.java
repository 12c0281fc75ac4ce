/*
 * A zero-argument callback that turns an archive action payload into its confirmation event and
 * passes that event to the stored callback. kind selects the branch: 0 means copy, 1 means switch,
 * and any other value means delete. The payload must be of the action subtype matching that
 * branch.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import action.ArchiveAction;

import kotlin.Unit;

public final class ArchiveActionInvoker implements kotlin.jvm.functions.Function0 {
    // Selects which pending action is confirmed
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final ArchiveAction payload;

    public ArchiveActionInvoker(kotlin.jvm.functions.Function1 callback,
                         ArchiveAction payload, int n) {
        this.kind = n;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // The switch on kind decides both the cast applied to payload and the event type sent.
        final int i = this.kind;
        switch (i) {
            default: {
                // Any kind other than 0 or 1 lands here. For example, kind 2 casts payload to
                // DeleteArchive and sends ConfirmDeleteArchive with its id. A payload of another
                // type throws ClassCastException.
                final String id = ((DeleteArchive) payload).id;
                callback.invoke(new ConfirmDeleteArchive(id));
                break;
            }
            case 1: {
                final String id = ((SwitchArchive) payload).id;
                callback.invoke(new ConfirmSwitchArchive(id));
                break;
            }
            case 0: {
                final String id = ((CopyArchive) payload).id;
                callback.invoke(new ConfirmCopyArchive(id));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
