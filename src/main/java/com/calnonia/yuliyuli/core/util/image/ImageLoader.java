package com.calnonia.yuliyuli.core.util.image;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.c0_2;

import scheduling.IoDispatcher;

/**
 * 图片预加载工具类
 */
public final class ImageLoader {

    /**
     * 预加载图片
     * @param context 应用上下文
     * @param imageUrl 图片URL
     */
    public static Object preloadImage(Context context, String imageUrl, Continuation continuation) {
        // Called from Java as a suspend function, it may return the suspended marker instead of a
        // result.
        return c0_2.O(new ImageLoader$preloadImage$2(context, imageUrl, null), IoDispatcher.INSTANCE, continuation);
    }

    /**
     * 预加载区域缩略图
     * @param context 应用上下文
     * @param imageUrl 图片URL
     */
    public static Object preloadRegionThumbnailImage(Context context, String imageUrl, Continuation continuation) {
        // Same shape as preloadImage and preloadHdMapImage; only the task class differs, and each
        // runs with IoDispatcher.
        return c0_2.O(new ImageLoader$preloadRegionThumbnailImage$2(context, imageUrl, null), IoDispatcher.INSTANCE, continuation);
    }


    /**
     * 预加载高清地图
     * @param context 应用上下文
     * @param imageUrl 图片URL
     */
    public static Object preloadHdMapImage(Context context, String imageUrl, Continuation continuation) {
        return c0_2.O(new ImageLoader$preloadHdMapImage$2(context, imageUrl, null), IoDispatcher.INSTANCE, continuation);
    }
}
