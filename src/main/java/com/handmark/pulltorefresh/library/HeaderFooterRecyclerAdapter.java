/*
 * Wraps another RecyclerView adapter so that fixed header views come before its items and fixed
 * footer views follow them. A position below the header count is a header, and one at or past
 * headers plus inner items is a footer. Any other position is shifted down by the header count and
 * handed to the wrapped adapter. Header and footer views are found again by their view type.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.c_2;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x0_2;

import java.util.List;

public final class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter {

	/**
	 * Header Views keyed by view type; keyAt(i) gives the i-th header's type, so headers appear in
	 * ascending key order.
	 */
	public final SparseArrayCompat headers = new SparseArrayCompat();
	public final RecyclerView.Adapter innerAdapter;
	public final PullToRefreshRecyclerView pullToRefreshView;
	public final SparseArrayCompat footers = new SparseArrayCompat();

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
		viewholder.itemView.setTag(-1, Integer.valueOf(position));
		if (position < headers.size())
			return;
		if (isFooterPosition(position)) {
			return;
		} else {
			// With two headers, for example, position 5 reaches the wrapped adapter as its item 3.
			int innerPosition = position - headers.size();
			innerAdapter.onBindViewHolder(viewholder, innerPosition);
			return;
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position, List list) {
		// An empty payload list means a full rebind; otherwise the payloads go through to the
		// wrapped adapter.
		if (list.isEmpty()) {
			onBindViewHolder(viewholder, position);
			return;
		}
		viewholder.itemView.setTag(-1, Integer.valueOf(position));
		if (position < headers.size())
			return;
		if (isFooterPosition(position)) {
			return;
		} else {
			int innerPosition = position - headers.size();
			innerAdapter.onBindViewHolder(viewholder, innerPosition, list);
			return;
		}
	}

	public HeaderFooterRecyclerAdapter(PullToRefreshRecyclerView pulltorefreshrecyclerview, RecyclerView.Adapter adapter) {
		pullToRefreshView = pulltorefreshrecyclerview;
		adapter.registerAdapterDataObserver(new x0_2(this, 1));
		innerAdapter = adapter;
	}

	// Positions after the headers and the wrapped adapter's items belong to footers.
	public final boolean isFooterPosition(int position) {
		int headerCount = headers.size();
		int innerCount = innerAdapter.getItemCount();
		return position >= headerCount + innerCount;
	}

	@Override
	public final int getItemCount() {
		int headerCount = headers.size();
		int innerCount = innerAdapter.getItemCount();
		int footerCount = footers.size();
		return headerCount + innerCount + footerCount;
	}

	@Override
	public final int getItemViewType(int position) {
		int viewType;
		if (position < headers.size())
			viewType = headers.keyAt(position);
		else if (isFooterPosition(position)) {
			int afterHeaders = position - headers.size();
			int innerCount = innerAdapter.getItemCount();
			// With 2 headers and 5 inner items, position 8 gives footer index 8 - 2 - 5 = 1.
			int footerIndex = afterHeaders - innerCount;
			viewType = footers.keyAt(footerIndex);
		} else {
			viewType = innerAdapter.getItemViewType(position - headers.size());
		}
		return viewType;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
		View view;
		RecyclerView.ViewHolder holder;
		// Headers and footers are checked first, so their type keys must differ from the wrapped
		// adapter's view types, or its rows would get a fixed view.
		if (headers.get(viewType) != null)
			holder = new FixedViewHolder((View) headers.get(viewType));
		else if (footers.get(viewType) != null) {
			holder = new FixedViewHolder((View) footers.get(viewType));
		} else {
			holder = innerAdapter.onCreateViewHolder(viewgroup, viewType);
		}
		view = holder.itemView;
		// Set on every holder, so it replaces any click listener the wrapped adapter set on its
		// item views.
		c_2 clickListener = new c_2(this, 4);
		view.setOnClickListener(clickListener);
		return holder;
	}
}
