/*
 * Holds the default world identity string as a compile-time constant.
 */
package com.calnonia.yuliyuli.data.bean;

public final class UserKt {
    public static final String DEFAULT_WORLD_IDENTITY = "旅人";
}
