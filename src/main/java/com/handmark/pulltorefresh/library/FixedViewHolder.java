/*
 * Holds a prebuilt view as a RecyclerView item, adding no state or binding logic.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FixedViewHolder extends RecyclerView.ViewHolder {

	public FixedViewHolder(View view) {
		super(view);
	}
}
