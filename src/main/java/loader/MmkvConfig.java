/*
 * Carries the context MMKV is set up with, and loads MMKV's native library by the name MMKV
 * passes, through System.loadLibrary.
 */
package loader;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * What app.mmkv.MmkvStore hands MMKV when it initialises it: the app context and how MMKV's
 * native library is loaded.
 */
public final class MmkvConfig implements MMKV.LibLoader {
    public Context context;

    @Override
    public void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }
}
