/*
 * Forwards a view click to a stored one-argument function, passing the clicked view as its
 * argument.
 */
package co.zenrivel.zenrivel.ixvetor.recording;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Function1 action;

    public ClickListener(Function1 action, int type) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Both branches pass the view to action, so type does not change what a click does.
        switch (type) {
            case 0:
                {
                    action.invoke(v);
                    return;
                }
            default:
                {
                    action.invoke(v);
                    return;
                }
        }
    }
}
