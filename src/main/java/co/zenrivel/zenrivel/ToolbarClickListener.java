/*
 * Click listener that runs a stored action. Both kind branches invoke it the same way, so kind
 * does not change behavior, and the action's result is discarded.
 */
package co.zenrivel.zenrivel;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;

    public ToolbarClickListener(Function0 function0, int i) {
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
