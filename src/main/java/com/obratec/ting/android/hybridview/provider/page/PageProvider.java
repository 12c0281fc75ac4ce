/*
 * Registers four action classes in the constructor, keyed by the action name strings; renaming a
 * key changes the name that action is looked up by.
 */
package com.obratec.ting.android.hybridview.provider.page;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

/**
 * The "page" service: opens pages and passes data and messages between them.
 */
public class PageProvider extends ActionProvider {
    public PageProvider() {
        addAction("startPage", StartPageAction.class);
        addAction("startPageForResult", StartPageForResultAction.class);
        addAction("getData", GetDataAction.class);
        addAction("postMessage", PostMessageAction.class);
    }
}
