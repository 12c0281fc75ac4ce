package com.obratec.ting.android.hybridview;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * hybridFragment 的容器
 * <p>
 * 1。 添加hybridFragment
 * <p>
 * 2。 管理hybridFragment 退出销毁
 * <p>
 * 启动/退出 统一放这里管理
 */
public interface IfragmentCarrier {

    /**
     * 把新的hybridview 添加给这个 容器
     *
     * @param attachFragment           附着的，待填充的
     * @param hybridView               内容 webview fragment的contentView
     * @param containerEventDispatcher 容器事件处理器
     */
    void attach(Fragment attachFragment, HybridView hybridView, HybridContainerHelper.ContainerEventHandler containerEventDispatcher);

    /**
     * 开一个hybridFragment 加到这个容器
     */
    NativeResponse startPage(Intent intent);

    /**
     * 开一个hybridFragment 并等待页面结果回调
     */
    void startPageForResult(Intent intent, IHybridContainer.PageCallback callback);

    /**
     * 销毁当前hybridFragment
     */
    void destoryCurrentFragmentDirectly();

    /**
     * 销毁hybridView
     */
    void destroHybridView();

    /**
     * 关闭当前Fragment
     *
     * @param isImmediate 需要即时销毁
     */
    boolean back(boolean isImmediate);

    /**
     * 指定fragement的 hybridView 所有被打开的关闭掉
     */
    boolean backWithPageKey(boolean isImmediate, String pageKeys);
}
