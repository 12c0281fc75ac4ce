/*
 * Common base type of BackEvent, InitializeEvent and SelectModelEvent, so one handler can accept
 * any of them.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;

public abstract class LLMModelUiEvent {
}
