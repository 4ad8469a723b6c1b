/*
 * Base RecyclerView adapter; each subclass must take a replacement item list through submitItems.
 */
package co.zenrivel.zenrivel.ui.mvvm;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter {

	public abstract void submitItems(List<? extends Object> list);
}
