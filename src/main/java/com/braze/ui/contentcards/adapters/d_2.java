package com.braze.ui.contentcards.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Minimal RecyclerView view holder that only wraps the given view.
 */
public final class d_2 extends RecyclerView.ViewHolder {
    public d_2(View view) {
        super(view);
    }
}
