/*
 * Loading indicator that plays a looping Lottie animation inside a FrameLayout. The Builder
 * collects size, gravity, animation paths and background choices, and build checks them before the
 * Builder-based constructor inflates the animation view. The other constructor uses a fixed wave
 * animation and size. showLoading and hideLoading pair visibility with play and pause, guarded by
 * the isShowing flag, and onVisibilityChanged pauses or resumes playback while the indicator is
 * meant to be shown.
 */
package com.obratec.ting.android.hybridview.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.obratec.ting.android.hybridview.R;
import com.obratec.ting.android.hybridview.utils.ViewUtils;

public class LottieLoadingView extends FrameLayout implements ILoadingView {
    private LottieAnimationView mLottieAnimationView;
    private boolean isShowing;
    /**
     * Read only in the constructors; changing it later through setIsDarkMode reloads neither the
     * animation nor the background.
     */
    private boolean mIsDarkMode;

    public LottieLoadingView(Builder builder) {
        super(builder.context);
        mIsDarkMode=builder.isDarkMode;
        // A background is applied only when transparency is turned off, and the Builder defaults
        // to transparent.
        if(!builder.backgroundTransparent){
            setBackgroundResource(mIsDarkMode ? builder.darkBackgroundResId : builder.normalBackgroundResId);
        }
        mLottieAnimationView = (LottieAnimationView)LayoutInflater.from(builder.context).inflate(R.layout.component_lottie_loading, this,false);
        mLottieAnimationView.enableMergePathsForKitKatAndAbove(true);
        // Loops until hideLoading or a visibility change pauses it.
        mLottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        // With both paths set, the mode picks one; with only one set, that path is used whatever
        // the mode.
        if(!TextUtils.isEmpty(builder.darkLottiePath) && !TextUtils.isEmpty(builder.normalLottiePath)){
            mLottieAnimationView.setAnimation(mIsDarkMode ? builder.darkLottiePath : builder.normalLottiePath);
        }else{
            mLottieAnimationView.setAnimation(!TextUtils.isEmpty(builder.darkLottiePath)
                    ? builder.darkLottiePath : builder.normalLottiePath);
        }
        // Width and height default to WRAP_CONTENT and gravity to CENTER in the Builder.
        FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams(builder.width,builder.height);
        layoutParams.gravity=builder.gravity;
        addView(mLottieAnimationView, layoutParams);
    }

    public LottieLoadingView(Context context,boolean isDarkMode) {
        super(context);
        mIsDarkMode=isDarkMode;
        mLottieAnimationView = (LottieAnimationView)LayoutInflater.from(context).inflate(R.layout.component_lottie_loading, this,false);
        mLottieAnimationView.enableMergePathsForKitKatAndAbove(true);
        mLottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        mLottieAnimationView.setAnimation("lottie/wave_loading.json");
        // Fixed at 60×40 dp, centred and lifted by a 25 dp bottom margin.
        FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams(ViewUtils.dpToPx(getContext(),60),ViewUtils.dpToPx(getContext(),40));
        layoutParams.gravity=Gravity.CENTER;
        layoutParams.bottomMargin=ViewUtils.dpToPx(getContext(),25);
        addView(mLottieAnimationView, layoutParams);
    }


    @Override
    public void showLoading() {
        // Repeated calls do nothing, so playback is not restarted.
        if(isShowing)return;
        // isShowing is still false while this runs, so onVisibilityChanged does not start
        // playback; playAnimation below does.
        setVisibility(View.VISIBLE);
        mLottieAnimationView.playAnimation();
        isShowing=true;
    }

    @Override
    public void hideLoading() {
        // Calling this when already hidden does nothing.
        if(!isShowing)return;
        setVisibility(View.GONE);
        mLottieAnimationView.pauseAnimation();
        isShowing=false;
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        try{
            // 0 is View.VISIBLE, so any other visibility of this view or an ancestor pauses
            // playback while showing. Becoming visible again resumes it.
            if (visibility != 0 && isShowing) {
                mLottieAnimationView.pauseAnimation();
            } else if (isShowing) {
                mLottieAnimationView.playAnimation();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setIsDarkMode(boolean isDarkMode) {
        mIsDarkMode = isDarkMode;
    }

    /**
     * Fluent settings for the Builder-based constructor; isDarkMode defaults to false and the
     * paths to null.
     */
    public static class Builder{
        private Context context;

        private boolean isDarkMode;
        private int gravity;
        private int width;
        private int height;
        private String darkLottiePath;
        private String normalLottiePath;
        private int normalBackgroundResId;
        private int darkBackgroundResId;
        private boolean backgroundTransparent;

        public Builder(){
            darkBackgroundResId= R.color.component_background_dark;
            normalBackgroundResId= R.color.component_background;
            backgroundTransparent=true;
            gravity=Gravity.CENTER;
            width= FrameLayout.LayoutParams.WRAP_CONTENT;
            height= FrameLayout.LayoutParams.WRAP_CONTENT;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder isDarkMode(boolean isDarkMode) {
            this.isDarkMode = isDarkMode;
            return this;
        }

        public Builder setGravity(int gravity){
            this.gravity=gravity;
            return this;
        }

        public Builder setSize(int width ,int height){
            this.width=width;
            this.height=height;
            return this;
        }
        public Builder setDarkLottiePath(String darkPath){
            this.darkLottiePath=darkPath;
            return this;
        }
        public Builder setNormalLottiePath(String normalPath){
            this.normalLottiePath=normalPath;
            return this;
        }
        public Builder setNormalBackgroundResId(int id){
            this.normalBackgroundResId=id;
            return this;
        }
        public Builder setDarkBackgroundResId(int id){
            this.darkBackgroundResId=id;
            return this;
        }
        public Builder setBackgroundTransparent(boolean tran){
            this.backgroundTransparent=tran;
            return this;
        }
        public LottieLoadingView build() {
            // Both checks throw NullPointerException; at least one of the two Lottie paths must be
            // non-empty.
            if (context == null) {
                throw new NullPointerException("context must not be null");
            }
            if(TextUtils.isEmpty(darkLottiePath) && TextUtils.isEmpty(normalLottiePath)){
                throw new NullPointerException("must set lottie path");
            }
            return new LottieLoadingView(this);
        }
    }

}
