/*
 * The contract for the overlay shown over hybrid page content. It covers whole-page loading, error
 * and hidden states, progress reports, and component loading and old-entrance screens. The int
 * constants are the state values, and onHide in ITipViewListener receives one of them as
 * tipViewState. Implementations report state changes through the single listener set with
 * setTipViewListener. showError uses the same argument order as ITipErrorViewCallback.showError,
 * so an implementation can forward the call directly.
 */
package com.obratec.ting.android.hybridview.view.tipview;

import android.view.View;

import com.obratec.ting.android.hybridview.component.CompPage;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.view.ILoadingView;

public interface TipView {
    /**
     * INIT is 0 and every other state is a distinct multiple of 100, so a state int can be matched
     * against these constants without overlap.
     */
    int TIP_VIEW_STATE_INIT                         = 0;
    int TIP_VIEW_STATE_LOADING                      = 200;
    int TIP_VIEW_STATE_HIDE_ALL                     = 300;
    int TIP_VIEW_STATE_ERROR                        = 400;
    int TIP_VIEW_STATE_COMP_PROCESS                 = 500;
    int TIP_VIEW_STATE_SHOW_OLD_COMP_ENTRANCE       = 600;
    int TIP_VIEW_STATE_COMP_LOADING                 = 700;

    /**
     * 给这个 tipView 设置 ，总的加载状态监听，也就是 状态和 {@link TipView} 中的状态一致
     * @param listener
     */
    void setTipViewListener(ITipViewListener listener);

    /**
     * ==============================   总的状态信息操作所需 api START===================================
     */
    /**
     * 显示出 Loading 状态界面
     */
    void showLoading();

    /**
     * 显示出 错误 状态界面
     */
    void showError(int errorCode,String msg, View.OnClickListener retryFunc, View.OnClickListener goBackFunc);

    /**
     * 隐藏所有界面
     */
    void hide();

    /**
     * 隐藏 Loading 界面
     */
    void hideLoading();

    /**
     * 发布加载进展
     * @param progress          进展
     * @param netSpeedBytes     当前网速
     */
    void publishProcess(int progress,long netSpeedBytes);
    /**
     * ==============================   总的状态信息操作所需 api END ===================================
     */

    /**
     * ==============================   组件 漏斗模型 使用到的 api START===================================
     */
    View getView();

    boolean setLoadingView(ILoadingView loadingView);

    /**
     * 显示老的组件入口
     * @param component 组件
     * @param compPage 组件的页面
     * @param onNetWorkErrorToRetry3 点击监听
     */
    void showOldCompEntrance(Component component, CompPage compPage,View.OnClickListener onNetWorkErrorToRetry3);

    /**
     * 显示组件加载中
     */
    void showCompLoading(String componentIds);

    /**
     * 组件加载状态结束
     */
    void hideCompLoading();

    /**
     * ==============================   组件 漏斗模型 使用到的 api END===================================
     */
}
