package com.calnonia.yuliyuli.ui.member;

/**
 * Shared supertype for member-screen actions. It declares no members beyond yb.UiEvent.
 */
public abstract class MemberBaseAction implements yb.UiEvent {

    public MemberBaseAction() {
    }
}
