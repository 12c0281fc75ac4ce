/*
 * Base for repositories. Each instance owns a scope built from IoDispatcher, and launchSafe starts
 * its work there. The two static helpers each wrap the callbacks they are given in newly built
 * block objects and return the result.
 */
package com.calnonia.yuliyuli.core.repository;

import callback.ValueCallback2;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.flow.m_2;
import kotlinx.coroutines.flow.z_2;
import kotlinx.coroutines.s1_2;

import scheduling.IoDispatcher;

/**
 * 仓库基类
 * 
 * 提供统一的数据访问抽象和异常处理
 */
public abstract class BaseRepository {
    public final kotlinx.coroutines.internal.d_2 scope = c0_2.c(IoDispatcher.INSTANCE);

    public static m_2 executeRepositoryApiCallWithXinYuResult(final ValueCallback2 value, final ValueCallback2 default_failure_handler) {
        // The failure handler is handed to the first block ahead of the value callback.
        return new m_2(new z_2(new BaseRepository$executeRepositoryApiCallWithXinYuResult$1(default_failure_handler, value, null)), new BaseRepository$executeRepositoryApiCallWithXinYuResult$2(3, null));
    }

    public final s1_2 launchSafe(final ValueCallback2 value) {
        return c0_2.D(this.scope, null, null, new BaseRepository$launchSafe$1(value, null), 3);
    }

    public static m_2 executeRepositoryOperation(final BaseRepository baseRepository, final ValueCallback2 valueCallback2) {
        // A new error-handler object is made on each call and passed to the first block together
        // with the callback.
        androidx.datastore.core.d_2 errorHandler = new androidx.datastore.core.d_2(10);
        return new m_2(new z_2(new BaseRepository$executeRepositoryOperation$2(errorHandler, valueCallback2, null)), new BaseRepository$executeRepositoryOperation$3(3, null));
    }
}
