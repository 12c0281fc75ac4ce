/*
 * Asks for more items when a scroll brings the last visible row near the end of the list.
 * onScrollStateChanged records whether the list is being dragged or settling. onScrolled combines
 * that flag with the vertical delta to decide when to check the position.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonia.yuliyuli.core.util.log.LogTagChat;

/**
 * 滚动监听：滚动时检测接近列表末尾，触发加载更多。
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public boolean isScrolling;

    @Nullable
    public final LinearLayoutManager layoutManager;

    @NonNull
    public final kotlin.jvm.functions.Function0 onLoadMore;

    public LoadMoreScrollListener(@Nullable LinearLayoutManager layoutManager, @NonNull kotlin.jvm.functions.Function0 onLoadMore) {
        super();
        this.layoutManager = layoutManager;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // 1 = 拖动中，2 = 惯性滑动中
        this.isScrolling = newState == 1 || newState == 2;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (this.isScrolling || dy != 0) {
            LinearLayoutManager lm = this.layoutManager;
            int lastVisible = lm.findLastVisibleItemPosition();
            int totalCount = lm.getItemCount();
            // For 20 items the check passes once the last visible position is 17 or more. It runs
            // on every qualifying scroll event, so onLoadMore can be called many times in a row
            // and must tolerate repeats.
            if (totalCount > 0 && lastVisible >= totalCount - 3) {
                LogTagChat.INSTANCE.debug("loadMore triggered: lastVisible=" + lastVisible + ", totalCount=" + totalCount, false);
                this.onLoadMore.invoke();
            }
        }
    }
}
