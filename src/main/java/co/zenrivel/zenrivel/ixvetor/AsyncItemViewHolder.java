/*
 * RecyclerView holder base for artifact rows; the given view becomes itemView, and subclasses fill
 * it in bind.
 */
package co.zenrivel.zenrivel.ixvetor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.entity.ArtifactItem;

public abstract class AsyncItemViewHolder extends RecyclerView.ViewHolder {
    public AsyncItemViewHolder(View view) {
        super(view);
    }

    public abstract void bind(ArtifactItem artifact);
}
