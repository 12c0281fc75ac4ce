/*
 * Default verification config whose start and reset hooks do nothing; it keys saved verification
 * results by the URL's domain and reports a fixed cache time.
 */
package com.obratec.ting.android.hybridview;

import com.obratec.ting.android.hybridview.utils.UrlUtil;

public class DefaultVerifyConfig implements IJsVerifyConfig {
    /**
     * Equals 30000, the value that getUrlVerifyCacheTime returns.
     */
    public static final int CACHE_EXPIRE_TIME = 30 * 1000;

    @Override
    public void onConfigStart(IJsSdkContainer container) {
    }

    @Override
    public void onConfigReset(IJsSdkContainer container) {
    }

    @Override
    public String getSavedKeyFromUrl(IJsSdkContainer container, String url) {
        return UrlUtil.getDomainFromUrl(url);
    }

    @Override
    public int getUrlVerifyCacheTime() {
        return CACHE_EXPIRE_TIME;
    }
}
