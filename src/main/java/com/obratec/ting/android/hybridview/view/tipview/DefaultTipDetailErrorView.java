/*
 * A full-screen no-network error panel for the hybrid web view, built only by the two-argument
 * constructor that takes a dark-mode flag. That constructor inflates the layout and looks up the
 * image, message, code and retry views. A host then calls showError to fill them in and make the
 * panel visible. Whatever error code or message is passed, it always shows the same no-network
 * image and two fixed texts. Only the retry action decides part of the layout: the retry button
 * appears when a retry listener is given.
 */
package com.obratec.ting.android.hybridview.view.tipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.R;

public class DefaultTipDetailErrorView extends LinearLayout implements ITipErrorViewCallback {
    private ImageView mIvError;
    private TextView mTipErrorCodeTv;
    private TextView mTipErrorMsgTv;
    private TextView mErrorTipBtn;
    private boolean mIsDarkMode;
    private boolean mShowErrorInfo = HybridEnv.isDebug();

    public DefaultTipDetailErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultTipDetailErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DefaultTipDetailErrorView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout. The other constructors leave every child field
     * null, so the null checks in showError reduce the call to making the panel visible.
     */
    public DefaultTipDetailErrorView(Context context, boolean isDarkMode) {
        super(context, null);
        mIsDarkMode = isDarkMode;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.component_tip_detail_error, this);
        mIvError = (ImageView) findViewById(R.id.host_no_net_iv);
        mErrorTipBtn = (TextView) findViewById(R.id.btn_no_net);
        mTipErrorCodeTv = (TextView) findViewById(R.id.tv_error_code);
        mTipErrorMsgTv = (TextView) findViewById(R.id.tv_error_msg);

    }

    @Override
    public View getView() {
        return this;
    }

    public void setShowErrorInfo(boolean showErrorInfo) {
        mShowErrorInfo = showErrorInfo;
    }

    @Override
    public void showError(int errorCode, String msg, View.OnClickListener retryFunc, OnClickListener goBackFunc) {

        if (mIvError != null) {
            mIvError.setImageResource(R.drawable.host_no_net_for_webview);
        }
        if (mTipErrorMsgTv != null) {
            mTipErrorMsgTv.setText("网络未连接");
        }

        if (mTipErrorCodeTv != null) {
            mTipErrorCodeTv.setText("当前无网络，请检查网络后重试");
        }
        if (mErrorTipBtn != null) {
            // With a null retryFunc the button is hidden rather than left with an earlier listener
            // visible. A non-null one is attached first, so the button is never shown without a
            // handler.
            if(retryFunc != null){
                mErrorTipBtn.setOnClickListener(retryFunc);
                mErrorTipBtn.setVisibility(VISIBLE);
            }else{
                mErrorTipBtn.setVisibility(GONE);
            }
        }
        // The panel is made visible last, so the content is already set when it appears.
        this.setVisibility(VISIBLE);
    }
}
