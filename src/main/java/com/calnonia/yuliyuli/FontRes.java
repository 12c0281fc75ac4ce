/*
 * Holds two named int values as mutable public static fields.
 */
package com.calnonia.yuliyuli;

public abstract class FontRes {
    public static int alibabasanstc_95 = 2131296256;
    public static int marck_script_regular_woff = 2131296257;
}
