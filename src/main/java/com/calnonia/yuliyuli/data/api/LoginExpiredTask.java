/*
 * Runnable whose kind picks its work: kind 0 shows a toast through the interceptor's context, and
 * any other kind posts a kind-0 task to the interceptor's handler and then starts LoginActivity.
 */
package com.calnonia.yuliyuli.data.api;

import android.widget.Toast;

public final class LoginExpiredTask
implements Runnable {
    /**
     * Only 0 selects the toast; every other value runs the default branch.
     */
    public final int kind;
    public final HttpStatusInterceptor interceptor;

    public LoginExpiredTask(HttpStatusInterceptor httpStatusInterceptor, int i) {
        this.kind = i;
        this.interceptor = httpStatusInterceptor;
    }

    public final void run() {
        switch (this.kind) {
            default: {
                // Post the toast task to the handler, then hand the context on
                HttpStatusInterceptor httpStatusInterceptor = this.interceptor;
                httpStatusInterceptor.handler.post(new LoginExpiredTask(httpStatusInterceptor, 0));
                // Any failure starting the login screen is swallowed, so the toast posted just
                // before still shows.
                try {
                    com.calnonia.yuliyuli.ui.login.LoginActivity.start(httpStatusInterceptor.context);
                } catch (Throwable e) {}
                return;
            }
            case 0: {
                HttpStatusInterceptor httpStatusInterceptor = this.interceptor;
                // The duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(httpStatusInterceptor.context, "\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", 0).show();
            }
        }
    }
}
