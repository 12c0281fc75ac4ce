/*
 * Holds the data for one action-bar menu item: a tag, title, icon string, style and text colour,
 * or a supplied custom view in _selfView, plus an optional click listener. onMenuItemClicked
 * forwards to the listener only when one is set. Text colour defaults to white.
 */
package com.obratec.ting.android.hybridview.view;

import android.graphics.Color;
import android.view.View;

import com.obratec.ting.android.hybridview.NoProguard;

public class MenuItemHolder implements NoProguard{
	public String itemTag;
	private OnMenuItemClickedListener mOnMenuItemClickedListener;
	public CharSequence title;
	public int style;
	public String icon;
	public View _selfView;
	public CrossFadeIcon _crossFadeIcon;
	public int textColor = Color.WHITE;

	public MenuItemHolder(String itemTag, CharSequence title, String icon, int style) {
		super();
		this.itemTag = itemTag;
		this.title = title;
		this.icon = icon;
		this.style = style;
	}
	
	public MenuItemHolder(String itemTag, CharSequence title, String icon, int style,
			OnMenuItemClickedListener mOnMenuItemClickedListener) {
		super();
		this.itemTag = itemTag;
		this.title = title;
		this.icon = icon;
		this.style = style;
		this.mOnMenuItemClickedListener = mOnMenuItemClickedListener;
	}

	/**
	 * Custom-view item: title, icon and style stay at null, null and 0.
	 */
	public MenuItemHolder(String itemTag,View selfView) {
		super();
		this.itemTag = itemTag;
		this._selfView = selfView;
	}

	public OnMenuItemClickedListener getOnMenuItemClickedListener() {
		return mOnMenuItemClickedListener;
	}

	public int getTextColor() {
		return textColor;
	}

	public void onMenuItemClicked() {
		// Without a listener, a click does nothing.
		if(mOnMenuItemClickedListener != null)
			mOnMenuItemClickedListener.onMenuItemClicked();
	}

	/**
	 * Changes only the stored string; no view is updated here.
	 */
	public void replaceIcon(String icon){
		this.icon = icon;
	}

	public void setOnMenuItemClickedListener(
			OnMenuItemClickedListener onMenuItemClickedListener) {
		mOnMenuItemClickedListener = onMenuItemClickedListener;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public static interface OnMenuItemClickedListener{
		public void onMenuItemClicked();
	}

}
