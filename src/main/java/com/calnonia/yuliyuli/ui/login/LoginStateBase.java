/*
 * Empty abstract base that makes every subclass a UiEvent.
 */
package com.calnonia.yuliyuli.ui.login;

import mvi.UiEvent;

public abstract class LoginStateBase implements UiEvent {}
