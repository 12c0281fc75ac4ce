/*
 * Abstract header for the pull-to-refresh widget. The constructor inflates the subclass's
 * horizontal or vertical layout, looks up the image, progress and text views, applies the default
 * drawable and resets. The subclass then animates through onPull, pullToRefresh, releaseToRefresh,
 * refreshing and reset as PullToRefreshBase changes state. The content size follows the scroll
 * direction.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.ViewIds;

/**
 * Header shown above (or beside) the refreshable view. The subclass names the layout to inflate;
 * the views with ids pull_to_refresh_image, pull_to_refresh_progress and pull_to_refresh_text
 * become headerImage, headerAnimationView and the header text.
 */
public abstract class LoadingLayout extends FrameLayout {
    public final PullToRefreshBase.Mode mode;
    public final PullToRefreshBase.Orientation scrollDirection;
    public ImageView headerImage;
    public View headerAnimationView;
    public TextView headerText;
    public boolean showImageWhileRefreshing = true;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.scrollDirection = scrollDirection;
        // These abstract getters run inside this constructor, before a subclass's own field
        // initializers, so they must not depend on subclass fields.
        int layoutId = scrollDirection == PullToRefreshBase.Orientation.HORIZONTAL ? getHorizontalLayoutId() : getVerticalLayoutId();
        // A layout id of 0 inflates nothing, and the lookups below then return null.
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this);
        }
        headerImage = findViewById(ViewIds.pull_to_refresh_image);
        headerAnimationView = findViewById(ViewIds.pull_to_refresh_progress);
        headerText = findViewById(ViewIds.pull_to_refresh_text);
        int defaultDrawable = getDefaultDrawableResId();
        // setDrawable gets null when there is no default drawable; it and reset also run before
        // the subclass constructor body.
        setLoadingDrawable(defaultDrawable != 0 ? context.getDrawable(defaultDrawable) : null);
        reset();
    }

    public final void setLoadingDrawable(Drawable drawable) {
        setDrawable(drawable);
    }

    public final int getContentSize() {
        return scrollDirection == PullToRefreshBase.Orientation.HORIZONTAL ? getWidth() : getHeight();
    }

    public void setTextColor(int color) {
        // The text view may be absent from the inflated layout.
        if (headerText != null) {
            headerText.setTextColor(color);
        }
    }

    public void setAllViewColor(int color) {
        setTextColor(color);
    }

    public abstract int getDefaultDrawableResId();

    public abstract int getVerticalLayoutId();

    public abstract int getHorizontalLayoutId();

    public abstract void setDrawable(Drawable drawable);

    public abstract void onPull(float scale);

    public abstract void pullToRefresh();

    public abstract void refreshing();

    public abstract void releaseToRefresh();

    public abstract void reset();
}
