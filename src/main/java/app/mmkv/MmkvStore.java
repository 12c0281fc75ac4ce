/*
 * Opens one MMKV key-value file under the app's files directory and removes keys from it,
 * reporting each removal to a listener. The constructor first initializes MMKV with a root folder
 * chosen by whether keyName is null, then asks openMmkv for the instance. openMmkv fetches an
 * encryption key only when keyName is non-null, and retries by calling itself when opening throws.
 * If every attempt fails, the constructor throws NoInitializeException carrying the recorded error
 * text.
 */
package app.mmkv;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.xmlymmkv.NoInitializeException;
import com.obratec.ting.android.xmutil.Logger;

import java.util.HashMap;
import java.util.HashSet;

import listener.KeyRemovalListener;
import loader.MmkvConfig;

public final class MmkvStore {

    public static final HashSet openedFiles;
    /**
     * Message from a failed attempt, read by the constructor only when openMmkv returns null.
     */
    public String lastError;
    /**
     * Attempts made by openMmkv on this instance; the constructor sets it to 0 before the first
     * call.
     */
    public int retryCount;
    public final KeyRemovalListener listener;
    public final MMKV store;

    static {
        new HashMap();
        openedFiles = new HashSet();
    }

    /**
     * Always passes a non-null keyName, so this constructor uses the /mmkv2 root and opens the
     * store with an encryption key.
     */
    public MmkvStore(Context context, String mmapId, KeyRemovalListener keyRemovalListener) {
        this(context, mmapId, "mmkv_key", keyRemovalListener);
    }

    public MmkvStore(Context context, String mmapId, String keyName, KeyRemovalListener keyRemovalListener) {
        this.lastError = null;
        this.retryCount = 0;
        this.listener = keyRemovalListener;
        StringBuilder rootDir = new StringBuilder().append(context.getFilesDir().getAbsolutePath());
        String suffix = "/mmkv";
        // keyName works only as a flag here and in openMmkv: its text is never read, only whether
        // it is null.
        if (keyName != null) {
            suffix = "/mmkv2";
        }
        MmkvConfig config = new MmkvConfig();
        config.context = context;
        MMKV.initialize(rootDir.append(suffix).toString(), config);
        this.store = openMmkv(mmapId, keyName);

        MMKV mmkv = this.store;

        if (mmkv == null) {
            throw new NoInitializeException(this.lastError == null ? "BaseMMKV：Something Wrong make mmkv can't be initialize." : this.lastError);
        } else {
            Logger.i("XmMMKV_BaseMMKV", "create MMKV instance: " + mmkv.toString());
        }
    }

    /**
     * Does nothing for an absent key, so the listener hears only about keys that existed; the
     * value is removed before the callback, and the file is trimmed after it.
     */
    public final void removeKey(String key) {
        MMKV mmkv = this.store;
        if (mmkv == null) {
            Logger.i("XmMMKV_BaseMMKV", "Error: mmkv is null!!!");
        } else if (mmkv.contains(key)) {
            mmkv.removeValueForKey(key);
            listener.onKeyRemoved(key);
            mmkv.trim();
        }
    }

    // Retries itself on failure, giving up after three attempts.
    public final MMKV openMmkv(String mmapId, String keyName) {
        // The count lives in retryCount rather than in a parameter, so the recursive retries share
        // it; the fourth call returns null without trying.
        int attempt = this.retryCount + 1;
        this.retryCount = attempt;
        if (attempt > 3) {
            return null;
        }
        try {
            String cryptKey = null;
            if (keyName != null) {
                boolean ready = EncryptUtil.ready;
                EncryptUtil encryptUtil;
                synchronized (EncryptUtil.class) {
                    encryptUtil = encryption.EncryptHelper.encryptUtil;
                }
                cryptKey = encryptUtil.getMmkvKey();
            }
            // A null cryptKey opens the file unencrypted, and SINGLE_PROCESS_MODE opens it for use
            // by this process only.
            return MMKV.mmkvWithID(mmapId, MMKV.SINGLE_PROCESS_MODE, cryptKey);
        } catch (Exception e) {
            e.printStackTrace();
            MMKV openMmkv = openMmkv(mmapId, keyName);
            // lastError is written after the retry returns, so outer frames overwrite inner ones:
            // with three failures e1, e2 and e3, it ends up holding the message of e1.
            this.lastError = "Error Type: " + e.getClass() + ", Message: " + e.getMessage();
            return openMmkv;
        }
    }
}
