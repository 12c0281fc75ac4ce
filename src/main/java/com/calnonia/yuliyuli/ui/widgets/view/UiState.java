/*
 * Empty base of the UI state cases, such as LoadingState; it defines no members.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

public abstract class UiState {
}
