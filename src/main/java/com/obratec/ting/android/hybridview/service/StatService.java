/*
 * Singleton relay for statistics events: callers pass an action id and parameters, which go to the
 * single registered listener, or are dropped while none is set.
 */
package com.obratec.ting.android.hybridview.service;

import java.util.Map;

public class StatService {

    /**
     * Setting a new listener replaces the old one, and null turns reporting off.
     */
    private StatListener mStatListener;

    //--------------------------------------
    // 函数接口
    //--------------------------------------

    public interface StatListener{
        void toStat(String actionId, Map<String, Object> params);
    }

    //--------------------------------------
    // 常量
    //--------------------------------------

    public static final String KEY_ACTION_ID = "actionId";

    public static class SingleTonHolder{
        private static final StatService INSTANCE = new StatService();

        private SingleTonHolder() {
        }
    }

    private StatService() {
    }

    public static StatService getInstance(){
        return SingleTonHolder.INSTANCE;
    }

    //--------------------------------------
    // 外部函数
    //--------------------------------------

    public void stat(String actionId, Map<String, Object> params){
        if(mStatListener != null){
                mStatListener.toStat(actionId, params);
        }
    }

    /**
     * actionId是一个特定key，如果没有指定key的话使用other表示
     * @param param 上报参数
     */
    public void stat(Map<String, Object> param){
        // The actionId entry is removed from the caller's map before forwarding, so the map must
        // be mutable and is changed in place: {actionId: 'play', x: 1} becomes toStat('play', {x:
        // 1}).
        if(mStatListener != null){
            Object act = param.remove(KEY_ACTION_ID);
            mStatListener.toStat(act != null ? act.toString() : "other", param);
        }
    }

    //--------------------------------------
    // 外部接口
    //--------------------------------------

    public void setStatListener(StatListener listener){
        this.mStatListener = listener;
    }
}
