/*
 * Shows the in-component loading and upgrade states: a Lottie animation with a text label from an
 * inflated layout, plus an upgrade block that is built in code on demand. The upgrade block is a
 * vertical layout inserted as the first child. It holds a percentage line and a total-size line,
 * and can have a button appended below them. Boolean flags record which parts have been built, so
 * publishProcess and showOldCompEntrance add each part only once, and the button path builds the
 * progress block first if it is missing. A reused StringBuilder formats the progress text and is
 * emptied after each use.
 */
package com.obratec.ting.android.hybridview.view.tipview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.R;
import com.obratec.ting.android.hybridview.component.CompPage;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.log.HybridViewLogger;
import com.obratec.ting.android.hybridview.utils.ViewUtils;

public class ComponentTipView extends LinearLayout {
    private static final String TAG = ComponentTipView.class.getSimpleName();
    private TextView mLoadingTv;
    private LottieAnimationView mLottieAnimationView;
    // 版本更新的进度提示文案显示
    private TextView mUpgradeProgressTv;
    // 版本更新的总大小以及单位
    private TextView mUpgradeProgressTotalTv;
    // 旧版本入口字眼
    private Button mDirectBtn;

    /**
     * Shared buffer for the progress strings; publishProcess deletes what it appended, so the
     * buffer starts empty on the next call.
     */
    private StringBuilder mReuseStringBuilder;
    private LinearLayout mUpgradeProgressLayout;
    /**
     * Set once the progress block has been built; it keeps publishProcess and
     * addTemplateToHasOldProcess from adding a second copy.
     */
    private boolean mUpgradeProcessShow;
    /**
     * Set once the direct-entry button has been added, so showOldCompEntrance adds it only once.
     */
    private boolean mHasHistoryShow;
    private boolean mIsDarkMode;

    public ComponentTipView(Context context) {
        this(context, null);
    }

    public ComponentTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComponentTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Stores the dark flag; the other constructors leave it false.
     */
    public ComponentTipView(Context context, boolean darkMode) {
        super(context);
        mIsDarkMode = darkMode;
        init();
    }

    /**
     * Appends the direct-entry button to the progress block, building the block first if needed
     * because the button lives inside mUpgradeProgressLayout. showOldCompEntrance runs this only
     * while mHasHistoryShow is false.
     */
    public void addTemplateToHasOldProcess() {

        // 尝试添加进度布局
        if (!mUpgradeProcessShow) {
            addTemplateToProcess();
        }

        mHasHistoryShow = true;
        // 创建按钮
        if (mDirectBtn == null) {
            mDirectBtn = new Button(getContext());
        }

        // The background drawable is resolved by name. If it is missing, the lookup is logged and
        // the button keeps its default background.
        int selectId = HybridEnv.getResource("component_tip_btn_selector", "drawable");
        if (selectId > 0) {
            mDirectBtn.setBackgroundResource(selectId);
        } else {
            HybridViewLogger.e(TAG, "component_tip_btn_selector not find");
        }
        mDirectBtn.setGravity(Gravity.CENTER);
        mDirectBtn.setText(R.string.host_direct_in);
        mDirectBtn.setTextColor(Color.argb(255, 255, 73, 120));
        mDirectBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);

        // The button is 144x36 dp with 13 dp above and 3 dp below, converted to pixels for the
        // current density.
        LayoutParams layoutParams = new LayoutParams(ViewUtils.dpToPx(getContext(), 144), ViewUtils
                .dpToPx(getContext(), 36));
        layoutParams.setMargins(0, ViewUtils.dpToPx(getContext(), 13), 0, ViewUtils.dpToPx(getContext(), 3));
        // Using getChildCount() as the index places the button after the two text lines.
        mUpgradeProgressLayout.addView(mDirectBtn, mUpgradeProgressLayout.getChildCount(), layoutParams);
    }

    /**
     * Builds the progress block and inserts it at index 0, above the inflated loading content. The
     * layout object is reused between calls, while the two text views are created anew each time.
     */
    public void addTemplateToProcess() {
        mUpgradeProcessShow = true;
        if (mUpgradeProgressLayout == null) {
            mUpgradeProgressLayout = new LinearLayout(getContext());
        }
        mUpgradeProgressLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mUpgradeProgressLayout.setOrientation(VERTICAL);
        mUpgradeProgressLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // 创建单个Tv
        mUpgradeProgressTv = new TextView(getContext());
        // Placeholder text showing 0%, until publishProcess writes the real percentage.
        mUpgradeProgressTv.setText("版本更新中,已更新0%,");
        mUpgradeProgressTv.setTextColor(Color.argb(255, 136, 136, 136));
        mUpgradeProgressTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mUpgradeProgressLayout.addView(mUpgradeProgressTv, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                .WRAP_CONTENT));

        // Total提示
        mUpgradeProgressTotalTv = new TextView(getContext());
        mUpgradeProgressTotalTv.setText("共0k");
        mUpgradeProgressTotalTv.setTextColor(Color.argb(255, 136, 136, 136));
        mUpgradeProgressTotalTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ViewUtils.dpToPx(getContext(), 6), 0, 0);
        mUpgradeProgressLayout.addView(mUpgradeProgressTotalTv, layoutParams);

        LayoutParams layoutParamsIcon = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsIcon.setMargins(0, ViewUtils.dpToPx(getContext(), 6), 0, 0);

        addView(mUpgradeProgressLayout, 0);
    }

    /**
     * Stops the animation and hides the label before hiding the whole view, so the animation is
     * not left running while hidden.
     */
    public void hide() {
        // 隐藏加载的图标
        hideProgressLoading();
        setVisibility(View.GONE);
    }

    public void hideProgressLoading() {
        if (mLottieAnimationView != null) {
            mLottieAnimationView.pauseAnimation();
        }
        // There is no null check here: this relies on init having found tv_progress in the
        // inflated layout.
        mLoadingTv.setVisibility(GONE);
    }

    public void hideUpgradeLoading() {
        if (mUpgradeProgressLayout != null) {
            mUpgradeProgressLayout.setVisibility(GONE);
        }
    }

    /**
     * Inflates the loading layout directly into this view and looks up the label and the animation
     * view. Every constructor calls this, so these fields are set before any other method runs.
     */
    public void init() {
        mReuseStringBuilder = new StringBuilder();
        LayoutInflater.from(getContext()).inflate(R.layout.component_tip_loading, this);
        mLoadingTv = findViewById(R.id.tv_progress);
        mLottieAnimationView = findViewById(R.id.tv_progress_lottie);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLottieAnimationView != null) {
            mLottieAnimationView.pauseAnimation();
        }
    }

    /**
     * Switches from the loading animation to the progress block. It hides the label and animation,
     * builds the block if needed, clamps the progress value, and writes both text lines.
     */
    public void publishProcess(int progress, long total) {
        hideProgressLoading();

        // 添加进度到模板布局 (如果过去显示过了, 不会重复添加)
        if (!mUpgradeProcessShow) {
            addTemplateToProcess();
        }
        setVisibility(View.VISIBLE);

        // 设置进度显示, 取值范围0-100
        progress = Math.min(Math.max(progress, 0), 100);
        mReuseStringBuilder.append("版本更新中,已更新");
        mReuseStringBuilder.append(progress).append("%,");

        String showText = mReuseStringBuilder.toString();
        if (mUpgradeProgressTv != null) {
            mUpgradeProgressTv.setText(showText);
        }
        // Removes exactly the characters just appended, leaving the buffer empty for the
        // total-size text.
        mReuseStringBuilder.delete(0, showText.length());

        // 设置总大小的文案
        StringBuilder stringBuilder = mReuseStringBuilder.append("共");
        // Integer division turns bytes into k: 5000 gives 4, and anything under 1024 gives 0,
        // before the number and the suffix k go to the helper with the same builder.
        String text = PlanetUtils.appendLongAndString(total / 1024, "k", stringBuilder);
        if (mUpgradeProgressTotalTv != null) {
            mUpgradeProgressTotalTv.setText(text);
        }
        // Clears the shared buffer by the length of the returned text, so the next publishProcess
        // starts from an empty builder.
        mReuseStringBuilder.delete(0, text.length());
    }

    /**
     * Builds the button once, makes it visible, sets the given listener (replacing any earlier
     * one), and shows this view.
     */
    public void showOldCompEntrance(Component component, CompPage page, OnClickListener listener) {

        // 尝试添加旧版入口布局
        if (!mHasHistoryShow) {
            addTemplateToHasOldProcess();
        }

        if (mDirectBtn != null) {
            mDirectBtn.setVisibility(View.VISIBLE);
            mDirectBtn.setOnClickListener(listener);
        }

        setVisibility(View.VISIBLE);
    }

    public void showProgressLoading() {
        showProgressLoading(getResources().getString(R.string.host_loading));
    }

    /**
     * A null or empty message hides the label, but the animation still plays.
     */
    public void showProgressLoading(String message) {
        if (!TextUtils.isEmpty(message)) {
            mLoadingTv.setText(message);
            mLoadingTv.setVisibility(View.VISIBLE);
        } else {
            mLoadingTv.setVisibility(View.GONE);
        }
        if (mLottieAnimationView != null) {
            // 动画开启兼容
            mLottieAnimationView.enableMergePathsForKitKatAndAbove(true);
            mLottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            // The animation is loaded from assets and restarted on every call. It loops until hide
            // or detaching pauses it.
            mLottieAnimationView.setAnimation("lottie/wave_loading.json");
            mLottieAnimationView.playAnimation();
        }
        setVisibility(View.VISIBLE);
    }
}
