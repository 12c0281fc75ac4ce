/*
 * The static initializer runs once, on first use of the class: it reads
 * DefaultInterpolators.linear so that class is loaded, and builds a main-looper Handler backed by
 * ErrorMessageCallback.
 */
package app.handler;

import animation.DefaultInterpolators;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class HandlerHolder {
    public static final int NONE = 0;

    static {
        // 触发插值器类的初始化
        LinearInterpolator linear = DefaultInterpolators.linear;
        // 主线程 Handler
        Handler mainHandler = new Handler(Looper.getMainLooper(), new ErrorMessageCallback());
    }
}
