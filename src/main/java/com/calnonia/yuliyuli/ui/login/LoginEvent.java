package com.calnonia.yuliyuli.ui.login;

/**
 * 登录页事件
 */
public abstract class LoginEvent {
}
