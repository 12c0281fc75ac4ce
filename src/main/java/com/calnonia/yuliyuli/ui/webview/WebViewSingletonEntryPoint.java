package com.calnonia.yuliyuli.ui.webview;

import com.calnonia.yuliyuli.core.billing.BillingRepository;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Gives the payment bridge actions the singleton BillingRepository.
 */
@EntryPoint
@InstallIn({SingletonComponent.class})
public interface WebViewSingletonEntryPoint {
    BillingRepository getBillingRepository();
}
