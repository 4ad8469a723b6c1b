/*
 * RecyclerView holder base for member-group heading rows; subclasses such as StatusViewHolder fill
 * the view in bind.
 */
package co.zenrivel.zenrivel.ixvetor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.serializers.MembersTitle;

public abstract class BaseAsyncViewHolder extends RecyclerView.ViewHolder {
    public BaseAsyncViewHolder(View view) {
        super(view);
    }

    public abstract void bind(MembersTitle membersTitle);
}
