/*
 * Click listener bound to a MessagePageDecoratorFragment; the clicked view is not read.
 */
package co.zenrivel.zenrivel.ixvetor.message;

import android.view.View;

public final class MessagePageClickListener implements View.OnClickListener {
    public final int kind;
    public final MessagePageDecoratorFragment fragment;

    @Override
    public final void onClick(final View view) {
        // Kind 0 and every other value take the same step, calling dismiss on the fragment's
        // model.
        switch (this.kind) {
            case 0:
                fragment.getModel().dismiss();
                return;
            default:
                fragment.getModel().dismiss();
                return;
        }
    }

    public MessagePageClickListener(MessagePageDecoratorFragment messagePageDecoratorFragment, int kind) {
        this.kind = kind;
        fragment = messagePageDecoratorFragment;
    }
}
