package messaging;

import androidx.appcompat.app.k0_2;

import binding.ChatItemBinding;

/**
 * Entry held per in-flight request: its id, delayed task and scheduler.
 */
public final class PendingTimeout {
    public long msgUniqueId;
    public k0_2 timeoutTask;
    public ChatItemBinding scheduler;
}
