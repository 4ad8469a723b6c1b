package co.zenrivel.zenrivel;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final ua.a_2 action;

    public ToolbarClickListener(ua.a_2 function0, int i) {
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        // Both branches run the action the same way, and the clicked view is ignored.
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
