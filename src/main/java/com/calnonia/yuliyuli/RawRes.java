/*
 * Holds one non-final static int, 2131886084, read by field name.
 */
package com.calnonia.yuliyuli;

public abstract class RawRes {

    /**
     * <p>登录页视频背景</p>
     */
    public static int login_bg_video = 2131886084;
}
