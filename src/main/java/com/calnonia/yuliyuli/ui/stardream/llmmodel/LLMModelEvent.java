/*
 * Abstract base for this screen's events, typed as an mvi UiEvent; ModelSelectedSuccess extends
 * it.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;

public abstract class LLMModelEvent implements mvi.UiEvent {
}
