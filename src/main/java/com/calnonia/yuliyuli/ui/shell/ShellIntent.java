package com.calnonia.yuliyuli.ui.shell;

/**
 * Common supertype for shell screen intents, sent as mvi.UiEvent values.
 */
public abstract class ShellIntent implements mvi.UiEvent {

    /** A package was tapped in the quick-recharge dialog. */
    public static final class OnSelectRechargeOption extends ShellIntent {
        public final ShellItem option;

        public OnSelectRechargeOption(ShellItem option) {
            this.option = option;
        }
    }

    /** The recharge button of the quick-recharge dialog. */
    public static final class ConfirmRecharge extends ShellIntent {
        public static final ConfirmRecharge INSTANCE = new ConfirmRecharge();
    }
}
