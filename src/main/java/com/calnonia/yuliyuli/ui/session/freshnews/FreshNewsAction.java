/*
 * Abstract base for fresh-news UI events, typed as UiEvent, with no members.
 */
package com.calnonia.yuliyuli.ui.session.freshnews;

import mvi.UiEvent;

public abstract class FreshNewsAction implements UiEvent {
}
