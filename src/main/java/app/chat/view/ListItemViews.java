/*
 * Groups the views of one list item layout so the code that fills the item can reach each control
 * through a field instead of looking it up again. Every field is public and final and set only in
 * the constructor, so the set of views is fixed for the object's life. The class holds no logic
 * and no shared state beyond these references.
 */
package app.chat.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.x0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.j_2;

import holder.ItemHolder;

/**
 * 列表项视图绑定，持有布局中的各个控件
 */
public final class ListItemViews {

    public final ConstraintLayout rootLayout;

    public final ImageView iconLeft;

    public final ImageView iconCenter;

    public final ImageView iconRight;

    public final ConstraintLayout badgeLayout;

    public final ImageView badgeIcon;

    public final ImageView badgeMarker;

    public final ChatInputBinding actionHolder;

    public final x0_2 lifecycleOwner;

    public final LinearLayout infoLayout;

    public final j_2 imageLoader;

    public final ItemHolder itemHolder;

    public final LinearLayout footerLayout;

    public final RecyclerView listView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView timeText;

    /**
     * Stores each argument unchanged and checks none for null, so a null argument stays null in
     * its field. Five parameters are ImageView, three are TextView, and two each are
     * ConstraintLayout and LinearLayout. Passing two of the same type in the wrong order still
     * compiles and only shows up as the wrong view at run time.
     */
    public ListItemViews(ConstraintLayout rootLayout,
                         ImageView iconLeft,
                         ImageView iconCenter,
                         ImageView iconRight,
                         ConstraintLayout badgeLayout,
                         ImageView badgeIcon, ImageView badgeMarker,
                         ChatInputBinding actionHolder, x0_2 lifecycleOwner,
                         LinearLayout infoLayout, j_2 imageLoader,
                         ItemHolder itemHolder,
                         LinearLayout footerLayout, RecyclerView listView,
                         TextView titleText, TextView subtitleText,
                         TextView timeText) {
        this.rootLayout = rootLayout;

        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;

        this.badgeLayout = badgeLayout;

        this.badgeIcon = badgeIcon;

        this.badgeMarker = badgeMarker;

        this.actionHolder = actionHolder;

        this.lifecycleOwner = lifecycleOwner;

        this.infoLayout = infoLayout;

        this.imageLoader = imageLoader;

        this.itemHolder = itemHolder;

        this.footerLayout = footerLayout;

        this.listView = listView;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.timeText = timeText;
    }
}
