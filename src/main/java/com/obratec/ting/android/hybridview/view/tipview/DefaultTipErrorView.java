/*
 * A general error panel for the hybrid web view that shows a message, an optional error code line,
 * and retry and go-back buttons. The dark-mode constructor inflates the layout and finds the child
 * views. showError then fills them and makes the panel visible. The error code line appears only
 * when mShowErrorInfo is true; it starts from the debug flag and setShowErrorInfo can change it.
 * Each button is visible only when a matching listener is passed.
 */
package com.obratec.ting.android.hybridview.view.tipview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.R;

public class DefaultTipErrorView extends LinearLayout implements ITipErrorViewCallback{
    private TextView mTipErrorCodeTv;
    private TextView mTipErrorMsgTv;
    private TextView mErrorTipBtn;
    private TextView mErrorBackBtn;
    private boolean mIsDarkMode;
    /**
     * Read at each showError call, so setShowErrorInfo affects the next call and not text that is
     * already on screen.
     */
    private boolean mShowErrorInfo = HybridEnv.isDebug();

    public DefaultTipErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultTipErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DefaultTipErrorView(Context context) {
        super(context);
    }

    /**
     * The other constructors skip inflation and leave the child fields null. showError then only
     * changes this view's own visibility.
     */
    public DefaultTipErrorView(Context context, boolean isDarkMode) {
        super(context, null);
        mIsDarkMode = isDarkMode;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.component_tip_error, this);

        mErrorTipBtn = (TextView) findViewById(R.id.btn_no_net);
        mErrorBackBtn = (TextView) findViewById(R.id.btn_go_back);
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
    public void showError(int errorCode,String msg, View.OnClickListener retryFunc, OnClickListener goBackFunc) {
        if (mTipErrorCodeTv != null) {
            // For example, errorCode 404 with mShowErrorInfo true shows the line "errorCode:404".
            // When the flag is false the line is set to GONE and its old text is kept.
            if(mShowErrorInfo){
                mTipErrorCodeTv.setVisibility(VISIBLE);
                mTipErrorCodeTv.setText("errorCode:"+errorCode);
            }else{
                mTipErrorCodeTv.setVisibility(GONE);
            }
        }
        if (mTipErrorMsgTv != null) {
            // A null or empty msg falls back to a fixed default text. Any other msg is shown
            // exactly as passed.
            mTipErrorMsgTv.setText(TextUtils.isEmpty(msg)?"请检查网络设置后重试":msg);
        }
        if (mErrorTipBtn != null) {
            if(retryFunc != null){
                mErrorTipBtn.setOnClickListener(retryFunc);
                mErrorTipBtn.setVisibility(VISIBLE);
            }else{
                mErrorTipBtn.setVisibility(GONE);
            }
        }
        if (mErrorBackBtn != null) {
            // The listener is assigned even when goBackFunc is null, which clears a handler from
            // an earlier call. Visibility follows the same null test.
            mErrorBackBtn.setVisibility(goBackFunc != null ?VISIBLE:GONE);
            mErrorBackBtn.setOnClickListener(goBackFunc);
        }
        this.setVisibility(VISIBLE);
    }
}
