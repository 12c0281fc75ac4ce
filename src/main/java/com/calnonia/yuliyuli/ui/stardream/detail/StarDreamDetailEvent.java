package com.calnonia.yuliyuli.ui.stardream.detail;

/**
 * One-time UI events, such as navigation.
 */
public abstract class StarDreamDetailEvent implements mvi.UiEvent {
}
