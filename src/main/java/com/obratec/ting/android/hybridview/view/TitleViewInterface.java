/*
 * Contract for a hybrid view's action bar. It exposes its content, title, close and progress
 * views, and controls title and close-button visibility, home/back buttons and hiding the title.
 * It also manages action menu items as MenuItemHolder objects, looked up and removed by tag.
 * ReplaceCloseBtnClick is a click callback for a replaced close button.
 */
package com.obratec.ting.android.hybridview.view;

import android.view.View;
import android.widget.ProgressBar;

/**
 * actionbar所有行为
 */
public interface TitleViewInterface {
    public abstract View getContentView();

    public abstract void setContentView(View v);

    public abstract View titleView();

    public abstract View closeView();

    public abstract int getHeight();

    public abstract void setTitle(String str);

    public abstract void setTitleViewVisible(boolean visible);

    public abstract void updateActionBar();

    public abstract void hideShowClose();

    public abstract void setShowClose();

    public abstract int hideTitle(int duration, int from);

    public abstract void setDisplayHomeAsUpEnabled(boolean enable);

    public abstract MenuItemHolder getActionMenu(String tag);

    public abstract void removeActionMenu(String tag);

    public abstract void removeAllActionMenu();

    public abstract void addActioneMenu(MenuItemHolder itemHolder);

    public abstract void setHomeButtonEnable(boolean enable);

    public abstract void addTagList(View paramView);

    public abstract ProgressBar getProgressBar();

    /**
     * ActionBar关闭按钮替换接口
     */
    public static interface ReplaceCloseBtnClick {
        public abstract void click();
    }

}
