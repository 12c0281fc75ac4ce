/*
 * Lets MainActivity's push permission check run anywhere a Runnable is accepted, such as a posted
 * task.
 */
package com.calnonia.yuliyuli.ui.main

/**
 * 触发推送权限检查的 Runnable。
 */
internal class PushPermissionRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.pushPermissionManager.checkAndRequestPermission()
    }
}
