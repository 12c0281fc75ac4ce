/*
 * Holds one shared EncryptUtil instance, built when this class first loads.
 */
package encryption;

import com.obratec.ting.android.encryptservice.EncryptUtil;

public abstract class EncryptHelper {
    public static final EncryptUtil encryptUtil = new EncryptUtil();
}
