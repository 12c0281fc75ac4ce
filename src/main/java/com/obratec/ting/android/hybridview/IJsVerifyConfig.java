/*
 * Hooks for verifying page URLs: reset and start events, saved-key lookup and cache time.
 */
package com.obratec.ting.android.hybridview;

public interface IJsVerifyConfig {
    void onConfigReset(IJsSdkContainer iJsSdkContainer);

    void onConfigStart(IJsSdkContainer iJsSdkContainer);

    String getSavedKeyFromUrl(IJsSdkContainer iJsSdkContainer, String url);

    int getUrlVerifyCacheTime();

}
