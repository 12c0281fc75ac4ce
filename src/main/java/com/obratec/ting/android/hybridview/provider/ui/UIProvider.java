/*
 * The constructor is the only place this class adds actions: the two keyboard actions under their
 * names.
 */
package com.obratec.ting.android.hybridview.provider.ui;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

/**
 * The "ui" service: shows and hides the soft keyboard.
 */
public class UIProvider extends ActionProvider {
    public UIProvider() {
        addAction("showKeyboard", ShowKeyboardAction.class);
        addAction("hideKeyboard", HideKeyboardAction.class);
    }
}
