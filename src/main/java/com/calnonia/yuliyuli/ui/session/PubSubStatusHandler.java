/*
 * Handles a connection status by logging its message, dispatching a state update built from the
 * status, and reloading sessions only when the status is a ConnectedStatus.
 */
package com.calnonia.yuliyuli.ui.session;

public final class PubSubStatusHandler {
    public final SessionViewModel viewModel;

    public PubSubStatusHandler(SessionViewModel sessionViewModel) {
        this.viewModel = sessionViewModel;
    }

    public final void handleStatus(connection.ConnStatus connStatus) {
        this.viewModel.getLogger().debug("SessionViewModel PubSub status: ".concat(connStatus.message), false);
        this.viewModel.dispatch((kotlin.jvm.functions.Function1) new androidx.room.c_2(connStatus, 25));
        if (connStatus instanceof connection.ConnectedStatus) {
            this.viewModel.loadSessions();
        }
    }
}
