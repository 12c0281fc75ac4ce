/*
 * Manages a warning tip strip that is inflated lazily from a ViewStub, and a separate error view
 * that shows a failing URL. The constructor resets the flags and creates both the stub and a
 * main-looper Handler. A host gets the stub through getWarnTipStubView and must place it in a view
 * hierarchy, because a ViewStub cannot inflate without a parent. needShowWarnLine arms a one-shot
 * flag; showWarnTipViewIfNecessary consumes it, shows the tip, and posts a delayed message that
 * hides it again. The injectJavascript flag is only stored and read back, through
 * setInjectCtrBySecurity and getInjectPromise.
 */
package com.obratec.ting.android.hybridview.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.R;

public class WarnTipViewManager {
    /**
     * Message code for the delayed hide; the handler treats every code the same way.
     */
    private static final int CLOSE_TIP_VIEW = 0;
    private static final int TIP_SHOW_TIME = 2000;
    private ViewStub warnTipStubView;
    private View warnTipView;
    /**
     * One-shot flag set by needShowWarnLine and cleared as soon as the tip is shown.
     */
    private boolean showWarnLine = false;
    private boolean injectJavascript = true;
    private Handler handler;

    public WarnTipViewManager(Context context) {
        initInjectDev();
        warnTipStubView = new ViewStub(context);
        // Bound to the main looper so the delayed hide runs on the UI thread, whichever thread
        // built the manager.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                // CLOSE_TIP_VIEW falls through to default, so any message hides the tip.
                switch (msg.what) {
                    case CLOSE_TIP_VIEW:
                    default:
                        WarnTipViewManager.this.setWarnTipViewVisible(View.GONE);
                        break;
                }
            }
        };
    }

    /**
     * Inflates the stub on first use and caches the child tagged component_tip_warn, so later
     * calls return the cached view.
     */
    private View getWarnTipView() {
        if (warnTipView == null) {
            if (warnTipStubView != null) {
                warnTipView = warnTipStubView.inflate().findViewWithTag("component_tip_warn");
            }
        }
        return warnTipView;
    }

    private void setWarnTipViewVisible(int visible) {
        View view = getWarnTipView();
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    /**
     * Inflates a new error layout with no parent on every call, so the caller must attach it.
     * Returns null when context is null. Long-pressing the URL text copies it to the clipboard and
     * shows a toast. Returning false reports the long press as not consumed.
     */
    public View getErrorView(final Context context, String url) {
        int id = R.layout.component_tip_error;
        if (id > 0 && context != null) {
            View result = LayoutInflater.from(context).inflate(id, null);
            if (result != null) {
                final TextView urlView = (TextView) result.findViewWithTag("component_tip_error_url");
                if (urlView != null) {
                    // A null URL becomes an empty string, so neither the shown text nor the copied
                    // clip is ever null.
                    if (TextUtils.isEmpty(url)) {
                        url = "";
                    }
                    urlView.setText(url);
                    final String finalUrl = url;
                    urlView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, finalUrl));
                            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    });
                }
            }
            return result;
        } else {
            return null;
        }
    }

    public boolean getInjectPromise() {
        return injectJavascript;
    }

    public View getWarnTipStubView() {
        // The layout is resolved by name at runtime. When the lookup gives 0, the stub keeps
        // whatever layout it already had.
        int id = HybridEnv.getResource("component_tip_warn", "layout");
        if (id > 0) {
            warnTipStubView.setLayoutResource(id);
        }
        return warnTipStubView;
    }

    /**
     * Called by the constructor, so every new manager starts with the warning disarmed and
     * injection enabled.
     */
    public void initInjectDev() {
        showWarnLine = false;
        injectJavascript = true;
    }

    public void needShowWarnLine() {
        showWarnLine = true;
    }

    public void setInjectCtrBySecurity(boolean injectCtrBySecurity) {
        injectJavascript = injectCtrBySecurity;
    }

    /**
     * Does nothing unless needShowWarnLine was called since the last show. For example, two calls
     * in a row show the tip once, and the handler hides it about 2000 ms later.
     */
    public void showWarnTipViewIfNecessary() {
        if (showWarnLine) {
            showWarnLine = false;
            setWarnTipViewVisible(View.VISIBLE);
            if (handler != null) {
                handler.sendEmptyMessageDelayed(CLOSE_TIP_VIEW, 2000L);
            }
        }
    }
}
