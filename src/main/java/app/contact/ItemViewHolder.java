/*
 * Wraps a v_2 binding for a RecyclerView row and casts one binding field to LinearLayout as the
 * item view. It keeps both the binding and the PreferenceAdapter.
 */
package app.contact;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.v_2;

public final class ItemViewHolder
extends RecyclerView.ViewHolder {
  public final PreferenceAdapter clickListener;
  public final v_2 model;

  public ItemViewHolder(PreferenceAdapter preferenceAdapter, v_2 binding) {
    super((LinearLayout) binding.c);
    this.clickListener = preferenceAdapter;
    this.model = binding;
  }
}
