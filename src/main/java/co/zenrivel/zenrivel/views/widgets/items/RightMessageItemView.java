/*
 * Message item view that differs from MessageItemView only in returning the right-side message
 * layout from getLayout.
 */
package co.zenrivel.zenrivel.views.widgets.items;

import android.content.Context;

import co.zenrivel.zenrivel.R;

public final class RightMessageItemView extends MessageItemView {
    public RightMessageItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.view_message_item_right;
    }
}
