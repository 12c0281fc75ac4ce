/*
 * Stacks two ImageViews in a FrameLayout and cross-fades them by alpha. A single percentage,
 * mFadePercent, maps to a high-layer alpha of percent × 255 / 100 and a low-layer alpha of 255
 * minus that. These alphas are applied to the low icon, its background and the high icon.
 * Drawables come from XML attributes, resolved by name through Styleable, or from the setters, and
 * each is mutated so alpha changes stay local to this view. The high layer starts GONE and becomes
 * visible on its first alpha update.
 */
package com.obratec.ting.android.hybridview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 淡入淡出切换
 */
public class CrossFadeIcon extends FrameLayout {
    public CrossFadeIcon(Context context) {
        super(context);
        init(context, null);
    }

    public CrossFadeIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CrossFadeIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 0 shows only the low layer, and 100 shows only the high one.
     */
    protected int mFadePercent = 0;

    protected Drawable mLowLayerDrawable;
    protected Drawable mLowLayerBackground;
    protected Drawable mHighLayerDrawable;

    protected ImageView mLowLayerIcon;
    protected ImageView mHighLayerIcon;


    private int getHighLayerAlpha() {
        // For example, 50% gives (int)(0.5 × 255) = 127 here, so the low layer gets 128.
        return Math.max(0, Math.min((int) (mFadePercent / 100f * 255), 255));
    }

    private void init(Context context, AttributeSet attrs) {
        //底层
        mLowLayerIcon = new ImageView(context);
        mLowLayerIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams ivLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ivLayoutParams.gravity = Gravity.CENTER;
        mLowLayerIcon.setLayoutParams(ivLayoutParams);
        addView(mLowLayerIcon);

        //高层
        mHighLayerIcon = new ImageView(context);
        mHighLayerIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams highLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        highLp.gravity = Gravity.CENTER;
        mHighLayerIcon.setLayoutParams(highLp);
        addView(mHighLayerIcon);
        // Hidden until updateHighLayerAlpha makes it visible.
        mHighLayerIcon.setVisibility(GONE);

        // Attributes are read only outside edit mode and with a non-null AttributeSet; a resource
        // id of -1 means the attribute was not supplied.
        if (attrs != null && !isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs,  Styleable.getResourceDeclareStyleableIntArray(getContext(),"CrossFadeIcon"));
            int lowLayerIconResId = a.getResourceId(Styleable.getStyleableFieldId(getContext(),"CrossFadeIcon_lowLayerIcon"), -1);
            int highLayerIconResId = a.getResourceId(Styleable.getStyleableFieldId(getContext(),"CrossFadeIcon_highLayerIcon"), -1);
            int lowLayerBackgrondResId = a.getResourceId(Styleable.getStyleableFieldId(getContext(),"CrossFadeIcon_lowLayerBackground"), -1);
            if (lowLayerIconResId != -1) {
                mLowLayerDrawable = context.getResources().getDrawable(
                        lowLayerIconResId).mutate();
                mLowLayerDrawable.setAlpha(255);
                mLowLayerIcon.setImageDrawable(mLowLayerDrawable);
            }

            if (highLayerIconResId != -1) {
                mHighLayerDrawable = context.getResources().getDrawable(
                        highLayerIconResId).mutate();
                // Starts fully transparent but already makes the high layer visible.
                updateHighLayerAlpha(0);
                mHighLayerIcon.setImageDrawable(mHighLayerDrawable);
            }
            if (lowLayerBackgrondResId != -1) {
                mLowLayerBackground = context.getResources().getDrawable(
                        lowLayerBackgrondResId).mutate();
                mLowLayerBackground.setAlpha(255);
                mLowLayerIcon.setBackgroundDrawable(mLowLayerBackground);
            }
            a.recycle();
        }
    }

    public void clearLowLayerIconBackground() {
        mLowLayerBackground = null;
        // Nulling the field stops setCrossFadePercentage from fading a background, and a
        // transparent colour replaces the old one.
        mLowLayerIcon.setBackgroundColor(Color.parseColor("#00ffffff"));
        mLowLayerIcon.invalidate();
    }

    public int getLowLayerAlpha() {
        return 255 - getHighLayerAlpha();
    }


    public void setCrossFadePercentage(int percentage) {
        // Input outside 0–100 is clamped, so 150 acts like 100: low alpha 0, high alpha 255.
        mFadePercent = Math.max(0, Math.min(percentage, 100));
        final int lowerAlpha = getLowLayerAlpha();
        if (mLowLayerDrawable != null) {
            mLowLayerDrawable.setAlpha(lowerAlpha);
            mLowLayerIcon.setImageDrawable(mLowLayerDrawable);
            mLowLayerIcon.invalidate();
        }
        if (mLowLayerBackground != null) {
            mLowLayerBackground.setAlpha(lowerAlpha);
            mLowLayerIcon.setBackgroundDrawable(mLowLayerBackground);
        }
        if (mHighLayerDrawable != null) {
            // 255 - lowerAlpha equals getHighLayerAlpha() for the clamped percentage.
            updateHighLayerAlpha(255 - lowerAlpha);
        }
    }

    public void setHighLayerIconResId(int resId) {
        mHighLayerDrawable = getContext().getResources().getDrawable(resId).mutate();
        // The new high drawable takes the alpha of the current percentage at once.
        updateHighLayerAlpha();
    }
    public void setLowLayerIconBackground(int resId) {
        mLowLayerBackground = getContext().getResources().getDrawable(resId).mutate();
        // A background set here starts opaque whatever the current percentage, until the next
        // setCrossFadePercentage.
        mLowLayerBackground.setAlpha(255);
        mLowLayerIcon.setBackgroundDrawable(mLowLayerBackground);
    }
    public void setLowLayerIconResId(int resId) {
        mLowLayerDrawable = getContext().getResources().getDrawable(resId).mutate();
        // The new low drawable takes the alpha of the current percentage.
        mLowLayerDrawable.setAlpha(getLowLayerAlpha());
        mLowLayerIcon.setImageDrawable(mLowLayerDrawable);
        mLowLayerIcon.invalidate();
    }

    private void updateHighLayerAlpha() {
        updateHighLayerAlpha(getHighLayerAlpha());
    }

    /**
     * Needs mHighLayerDrawable to be set, and shows the high icon even when alpha is 0.
     */
    public void updateHighLayerAlpha(int alpha) {
        mHighLayerIcon.setVisibility(VISIBLE);
        mHighLayerDrawable.setAlpha(alpha);
        mHighLayerIcon.setImageDrawable(mHighLayerDrawable);
        mHighLayerIcon.invalidate();
        mLowLayerIcon.invalidate();
    }

    public void setmFadePercent(int mFadePercent) {
        // Stored unclamped and applied to no drawable here; getHighLayerAlpha bounds the result to
        // 0–255 on later updates.
        this.mFadePercent = mFadePercent;
    }
}
