/*
 * Title view that also fades its actions by an alpha value and takes per-key listeners for special
 * icons.
 */
package com.obratec.ting.android.hybridview.view;

/**
 * ActionBar中所有action的淡入淡出
 */
public abstract interface TitleViewFadeInterface extends TitleViewInterface {
    public abstract void doUpdateAlpha(float f);

    public abstract boolean isActionBarFade();

    public abstract void setSpecialIconFadeListener(String k, SpecialIconFadeListener l);
}
