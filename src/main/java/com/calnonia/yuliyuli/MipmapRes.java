/*
 * Holds one non-final static int, 2131755008, for xinyu_ic_launcher.
 */
package com.calnonia.yuliyuli;

public abstract class MipmapRes {

    public static int xinyu_ic_launcher = 2131755008;
}
