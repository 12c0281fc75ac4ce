package com.calnonia.yuliyuli.ui.webview;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * This declares no methods, so it exposes nothing from the singleton component.
 */
@EntryPoint
@InstallIn({ SingletonComponent.class})
public interface WebViewSingletonEntryPointAlt {
}
