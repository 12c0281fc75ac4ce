/*
 * Finds the current process's name once and keeps it in a static field. From API 28 it asks
 * Application directly; before that it scans the running processes for this pid.
 */
package com.obratec.ting.android.xmutil;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

public class ProcessUtil {
    private static String sProcessName;

    public static String getProcessName(Context context) {
        // Only a non-null name is reused; a null result is stored as null, so the next call tries
        // again.
        if (sProcessName != null) return sProcessName;
        String name = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                ? Application.getProcessName() : null;
        if (name == null && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    // The list holds this app's processes, matched by pid; no match leaves the
                    // name null.
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        sProcessName = name;
        return name;
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // The main process is named after the package, while ones declared with android:process
        // carry a suffix; an unknown name counts as main.
        return name == null || name.equals(context.getPackageName());
    }
}
