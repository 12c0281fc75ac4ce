/*
 * Click listener that hands any click to the owning WebViewActivity's back handling. The type
 * value given at construction is stored, and both branches of the switch call onBackPressed.
 */
package com.calnonia.yuliyuli.ui.webview;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final int type;
    public final WebViewActivity activity;

    public BackClickListener(WebViewActivity webViewActivity, int type) {
        this.type = type;
        this.activity = webViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}
