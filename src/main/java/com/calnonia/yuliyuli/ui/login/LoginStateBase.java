package com.calnonia.yuliyuli.ui.login;

import event.UiEvent;

/**
 * Adds no members. Subclasses are handled as UiEvent values.
 */
public abstract class LoginStateBase implements UiEvent {}
