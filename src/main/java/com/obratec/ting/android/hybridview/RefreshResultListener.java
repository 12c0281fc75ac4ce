/*
 * Receives the outcome of a component refresh: the refreshed component list on success, or a ret
 * code and message on failure.
 */
package com.obratec.ting.android.hybridview;

import com.obratec.ting.android.hybridview.component.Component;

import java.util.List;

public interface RefreshResultListener {
    /**
     * 刷新数据成功
     */
    void onRefreshSuccess(List<Component> result);
    /**
     * 刷新数据失败
     */
    void onRefreshFail(int ret, String msg);
}
