package com.calnonia.yuliyuli.ui.webview;

import com.calnonia.yuliyuli.core.locale.LocaleManager;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Gives the web page container the singleton LocaleManager (x-accept-language cookie).
 */
@EntryPoint
@InstallIn({ SingletonComponent.class})
public interface WebViewSingletonEntryPointAlt {
    LocaleManager localeManager();
}
