/*
 * Pull-to-refresh header that shows a Lottie loading animation, or a static image when a drawable
 * is set, and tints the animation with one color. The pull callbacks drive it: onPull scrubs the
 * animation by pull amount, releaseToRefresh and refreshing choose between image and animation,
 * and reset stops playback. setAnimationSource loads the asset and applies the tint once per
 * instance. After that, setAllViewColor reapplies the color to the view directly.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.LayoutIds;

import com.airbnb.lottie.model.KeyPath;

import com.airbnb.lottie.value.LottieValueCallback;

import pullrefresh.IRefreshPullProportion;
import app.refresh.lottie.LoadingColorFilter;
import app.refresh.lottie.LoadingViewColorFilter;

public class XmLoadingLayout extends LoadingLayout {
    /**
     * Becomes true once the asset and tint are applied, so later pulls do not reload them.
     */
    public boolean animationSourceSet = false;
    public Drawable drawable;
    /**
     * Color used both for the animation tint and for the header text.
     */
    public int allViewColor;

    public XmLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection,
            TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
        // animationSourceSet is still false here, so this only stores the color and sets the text
        // color; setAnimationSource applies the tint later.
        setAllViewColor(-16777216);
    }

    @Override
    public final void refreshing() {
        // The image is shown during refresh only when that option is on and a drawable exists;
        // otherwise the looping animation plays.
        if (showImageWhileRefreshing && drawable != null) {
            if (getAnimationView() != null) {
                getAnimationView().setVisibility(View.GONE);
            }
            if (headerImage != null) {
                headerImage.setVisibility(View.VISIBLE);
            }
        } else {
            if (getAnimationView() != null) {
                getAnimationView().setVisibility(View.VISIBLE);
                setAnimationSource(getAnimationView());
                if (headerImage != null) {
                    headerImage.setVisibility(View.GONE);
                }
                // Looping keeps the animation running until reset cancels it.
                getAnimationView().loop(true);
                getAnimationView().playAnimation();
            }
        }
    }

    @Override
    public final void pullToRefresh() {
    }

    @Override
    public final void releaseToRefresh() {
        // Without a Lottie view nothing changes here, not even the image visibility.
        if (getAnimationView() != null) {
            if (drawable != null) {
                if (headerImage != null) {
                    headerImage.setVisibility(View.VISIBLE);
                }
                getAnimationView().setVisibility(View.GONE);
            } else {
                if (headerImage != null) {
                    headerImage.setVisibility(View.GONE);
                }
                getAnimationView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void reset() {
        if (headerImage != null) {
            headerImage.setVisibility(View.GONE);
        }
        if (getAnimationView() != null) {
            getAnimationView().loop(false);
            getAnimationView().cancelAnimation();
        }
    }

    @Override
    public int getDefaultDrawableResId() {
        return 0;
    }

    @Override
    public final void onPull(float scale) {
        LottieAnimationView view = getAnimationView();
        if (view != null) {
            // Loads the animation on the first pull if it is not loaded already.
            setAnimationSource(view);
            // Stopping playback keeps the progress set next in place. For example, a scale of 1.35
            // gives progress 0.35, and a scale of 2.0 gives 0.
            view.cancelAnimation();
            // Only the fractional part of the pull scale drives the animation progress.
            view.setProgress(scale - (int) scale);
        }
    }

    @Override
    public int getVerticalLayoutId() {
        return LayoutIds.ptr_refresh_header_lay;
    }

    @Override
    public int getHorizontalLayoutId() {
        return 0;
    }

    @Override
    public final void setDrawable(Drawable imageDrawable) {
        this.drawable = imageDrawable;
        if (headerImage != null) {
            headerImage.setImageDrawable(drawable);
        }
    }

    private LottieAnimationView getAnimationView() {
        // Returns null when the header view is not a Lottie view, and each caller here checks for
        // null first.
        return headerAnimationView instanceof LottieAnimationView ? (LottieAnimationView) headerAnimationView : null;
    }

    public void setIRefreshPullProportion(IRefreshPullProportion pullProportion) {
    }

    private void setAnimationSource(LottieAnimationView view) {
        // Runs at most once per instance; with a null view the flag stays false, so a later call
        // can still load the source.
        if (!animationSourceSet && view != null) {
            animationSourceSet = true;
            view.setImageAssetsFolder("refreshing/");
            view.setAnimation("refreshing/loading.json");
            view.addLottieOnCompositionLoadedListener(new LoadingColorFilter(this, view));
            // SRC_IN keeps each pixel's alpha and replaces its color with allViewColor.
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(allViewColor, PorterDuff.Mode.SRC_IN);
            view.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, (LottieValueCallback<ColorFilter>) null);
            // KeyPath "**" matches every layer, so the tint reaches the whole animation.
            view.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(porterDuffColorFilter));
            view.invalidate();
        }
    }

    @Override
    public void setAllViewColor(int color) {
        allViewColor = color;
        // Before the source is set only the stored color changes, and setAnimationSource applies
        // it later. Afterwards the tint is reapplied at once and also registered for when the
        // composition loads.
        if (headerAnimationView instanceof LottieAnimationView && animationSourceSet) {
            LottieAnimationView view = (LottieAnimationView) headerAnimationView;
            view.addLottieOnCompositionLoadedListener(new LoadingViewColorFilter(this));
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(allViewColor, PorterDuff.Mode.SRC_IN);
            view.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, (LottieValueCallback<ColorFilter>) null);
            view.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(porterDuffColorFilter));
            view.invalidate();
        }
        // The text color follows in both cases.
        setTextColor(color);
    }
}
