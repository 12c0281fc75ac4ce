/*
 * Host-implemented login check that HybridAPI.isLogin consults, which returns false when none is
 * set.
 */
package com.obratec.ting.android.hybridview;

/**
 * 判断用户是否已经登录了
 */
public interface IGetLoginStateListener {
    boolean isLogin();
}
