/*
 * Abstract root type for the events in this package, tied to mvi.UiEvent.
 */
package com.calnonia.yuliyuli.ui.mine;

public abstract class MineEvent implements mvi.UiEvent {}
