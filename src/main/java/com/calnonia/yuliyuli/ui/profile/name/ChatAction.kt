/*
 * Keeps process-wide mutable state as static fields on an abstract base class: a debug manager, a
 * one-time registration flag and a weak reference to an Activity.
 */
package com.calnonia.yuliyuli.ui.profile.name

import android.app.Activity
import com.calnonia.yuliyuli.utils.debug.DebugManager
import java.lang.ref.WeakReference

/**
 * 聊天页意图的基类（各个聊天意图继承它），同时持有进程级静态状态：调试管理器（XinyuApplication 启动时设置）
 * 与当前 Activity 的弱引用。
 */
abstract class ChatAction {
    companion object {
        /** 为空时读取方按测试环境处理 */
        @JvmField
        var debugManager: DebugManager? = null

        /** ActivityLifecycleTracker(1) 每个进程只注册一次 */
        @JvmField
        var isLifecycleRegistered: Boolean = false

        /** 当前前台 Activity，由 ActivityLifecycleTracker 维护 */
        @JvmField
        var activityRef: WeakReference<Activity>? = null
    }
}
