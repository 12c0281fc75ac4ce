/*
 * Holds a single settable HttpStatusInterceptor reference, which stays null until something
 * assigns it.
 */
package com.calnonia.yuliyuli.data.api;

/**
 * API 客户端持有者
 */
public final class ApiClientHolder {
    public HttpStatusInterceptor client;

}
