/*
 * Resource stream backed by the app's assets: the key is the asset path, opened through the
 * application context when the proxy first needs its source.
 */
package com.obratec.ting.android.hybridview.resource;

import com.obratec.ting.android.hybridview.HybridEnv;

import java.io.IOException;
import java.io.InputStream;

public class AssetResourceInputStream extends ResourceInputStreamProxy {

    public AssetResourceInputStream(String key) {
        super(key, TYPE_FROM_ASSETS);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return HybridEnv.getAppContext().getAssets().open(key);
    }
}
