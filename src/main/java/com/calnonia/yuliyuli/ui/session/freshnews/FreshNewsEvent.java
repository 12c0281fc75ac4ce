/*
 * Abstract base for fresh-news events; unlike FreshNewsAction, it implements no interface.
 */
package com.calnonia.yuliyuli.ui.session.freshnews;

public abstract class FreshNewsEvent {
}
