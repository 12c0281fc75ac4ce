/*
 * Process-wide in-memory byte cache keyed by string, backed by an LruCache sized from the device's
 * per-app memory class and weighing entries by array length. The instance is built when the holder
 * class is first touched by getInstance, so HybridEnv's app context must be ready before that
 * first call.
 */
package com.obratec.ting.android.hybridview.resource;

import android.app.ActivityManager;
import android.content.Context;

import androidx.collection.LruCache;

import com.obratec.ting.android.hybridview.HybridEnv;

public class ResourceService {

    private LruCache<String, byte[]> memoryCache;

    public static class SingleTonHolder{
        private static final ResourceService INSTANCE = new ResourceService();

        private SingleTonHolder() {
        }
    }

    private ResourceService() {
        ActivityManager activityManager = (ActivityManager)HybridEnv.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = 0;
        if(activityManager != null){
            memoryClass = activityManager.getMemoryClass();
        }
        int cacheSize;
        if(memoryClass == 0){
            // 默认4M
            cacheSize = 1024 * 1024 * 4;
        }else{
            // One eighth of the memory class in MB, integer-divided first: a class of 64 gives 8 *
            // 1024 * 1024 bytes.
            cacheSize = memoryClass / 8 * 1024 * 1024;
        }
        memoryCache = new LruCache<String, byte[]>(cacheSize) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                // Weighing by length makes the limit a byte count rather than an entry count.
                return value.length;
            }
        };
    }

    public static ResourceService getInstance(){
        return SingleTonHolder.INSTANCE;
    }

    /**
     * 获取数据
     */
    public byte[] getFromCache(String key){
        if(memoryCache != null){
            return memoryCache.get(key);
        }
        return null;
    }

    /**
     * 设置缓存
     * @param key
     * @param value
     */
    public void putToCache(String key, byte[] value){
        if(memoryCache != null){
            // LruCache.put throws on a null key or value.
            memoryCache.put(key, value);
        }
    }
}
