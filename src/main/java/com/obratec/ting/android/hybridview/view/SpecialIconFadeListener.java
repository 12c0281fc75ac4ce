/*
 * Callback that receives a fade value while the title view fades.
 */
package com.obratec.ting.android.hybridview.view;

/**
 * titleView淡入淡出时画特殊画面
 */
public abstract interface SpecialIconFadeListener {
	public abstract void doFade(float f);
}
