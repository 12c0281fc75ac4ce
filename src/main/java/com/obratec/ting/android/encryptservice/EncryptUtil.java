/*
 * Puts a set of private native methods behind a small public surface; every native takes an
 * Android Context first, and the two public instance methods pass this object's context field into
 * them. getMmkvKey asks a native string lookup for a fixed key name, while getUuid takes its
 * result from a native call given only the context. A static flag and a static concurrent map sit
 * beside them and are shared by all instances.
 */
package com.obratec.ting.android.encryptservice;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EncryptUtil {

    /**
     * Native methods are bound by the JVM to library symbols derived from the package, class and
     * method name, so renaming any of them breaks the link at call time with UnsatisfiedLinkError.
     */
    private native String ATAASgluMM(Context context, String value);

    private native byte[] AqieRkecdr(Context context, byte[] first, byte[] second, byte[] third);

    private native String AyAvjkMcDe(Context context);

    /**
     * Natives declaring throws Exception can raise checked exceptions, which any Java wrapper
     * around them must catch or declare.
     */
    private native byte[] BdyFiFOdTK(Context context, byte[] data) throws Exception;

    private native String CWrpWSQdoY(Context context, boolean first, boolean second);

    private native byte[] EGdTmyrvUO(Context context, byte[] data) throws Exception;

    private native String GHasqkGwio(Context context, String value);

    private native String HSaHTYvrCE(Context context);

    private native String KXLNMkCZUp(Context context, String value);

    private native String KlIExaDbEJ(Context context, String value) throws Exception;

    private native byte[] KqYvZaaQRB(Context context, byte[] first, byte[] second);

    private native byte[] LRUIPMkges(Context context, byte[] first, byte[] second);

    private native String MZcgmTNxyE(Context context, String first, String second);

    /**
     * Returns a List of PackageInfo built on the native side; the int argument is passed through
     * unchanged.
     */
    private native List<PackageInfo> NpGKcEkoHS(Context context, int flags);

    private native String SHNIiyaNLW(Context context, String value);

    private native String UEpRLOCktB(Context context, String value) throws Exception;

    private native byte[] WCHZpRNqpw(Context context, byte[] first, byte[] second);

    private native byte[] WVAiySrTqn(Context context, byte[] data) throws Exception;

    private native String XFVWQZoDeA(Context context, String key);

    private native String YWPWToDJlK(Context context, boolean flag, String value);

    private native String ZKFYDWqoHu(Context context, String[] keys, String[] values, int size, boolean flag);

    private native String aJTiXtOMDO(Context context);

    private native String atLupHUsGm(Context context, String value) throws Exception;

    private native String bRUtnGZSGn(Context context, String value) throws Exception;

    private native byte[] cmgyeUTQhO(Context context, long value, byte[] data, int size);

    private native String gKkkmyZDoM(Context context, String value);

    private native byte[] idNoTVhLXt(Context context, byte[] first, byte[] second);

    private native String iwZiKvvNHB(Context context, Map<String, String> params);

    private native String jfwJbCPKuM(Context context, String[] keys, String[] values, int size, boolean flag);

    private native String lKOFAGBbDU(Context context, String value);

    private native String lhIvWuQgfx(Context context, String value) throws Exception;

    private native String lpakDxocdH(Context context, String[] keys, String[] values, int size, boolean flag);

    private native String mNVhsaVnfz(Context context, String[] keys, String[] values, int size, boolean flag);

    private native String mhZgXMFhSe(Context context, String value);

    /**
     * Returns nothing, so any effect of this call happens inside native code.
     */
    private native void mhidJVdXDJ(Context context, long value);

    private native int nAoIrNKEeN(Context context);

    private native String nRxTtmOfox(Context context, String[] keys, String[] values, int size, boolean flag);

    private native long ofUwNmyuVp(Context context);

    private native byte[] phETTAhbiO(Context context, byte[] data);

    private native byte[] rdQGOGxCzB(Context context, long value, byte[] data, int size);

    private native String rximNoEeqX(Context context, String[] keys, String[] values, int size, boolean flag);

    private native byte[] sCFUuuSunR(Context context, byte[] first, byte[] second);

    private native String skfrcpqSHz(Context context, String value, boolean flag);

    private native String tEtOzbiNIh(Context context, String value);

    private native String thlfwuvryU(Context context);

    private native String wBpLieQkQj(Context context, String value);

    private native String yxFXMqaVxb(Context context, String[] keys, String[] values, int size);

    /**
     * Static and backed by ConcurrentHashMap, so one map is shared by all instances and safe to
     * use from several threads at once; ConcurrentHashMap rejects null keys and values with
     * NullPointerException.
     */
    private static Map<String,String> weakRefMmkvPutValCache = new ConcurrentHashMap<String, String>();

    /**
     * Public and starting as null, so it is assigned from outside this class; both public methods
     * pass it as-is into native calls.
     */
    public Context context;

    /**
     * The result is whatever the native lookup returns for the name mmkv_key, which may be null
     * since native code can return null for a String.
     */
    public final String getMmkvKey() {
        return XFVWQZoDeA(context, "mmkv_key");
    }


    /**
     * Static, so one value is shared by every instance; it starts false.
     */
    public static boolean ready = false;

    /**
     * DeviceTokenUtil stores and logs this value as the device token.
     */
    public final String getUuid() {

        return aJTiXtOMDO(context);
    }

}
