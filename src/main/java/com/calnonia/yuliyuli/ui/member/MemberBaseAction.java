package com.calnonia.yuliyuli.ui.member;

/**
 * Shared supertype for member-screen actions. It declares no members beyond mvi.UiEvent.
 */
public abstract class MemberBaseAction implements mvi.UiEvent {

    public MemberBaseAction() {
    }
}
