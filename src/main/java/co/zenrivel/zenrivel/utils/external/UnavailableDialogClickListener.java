/*
 * Handles clicks on the dialog it holds; the action code fixed at construction decides what a
 * click does.
 */
package co.zenrivel.zenrivel.utils.external;

import android.view.View;

import co.zenrivel.zenrivel.ui.mvvm.SwitchInvoker;

public final class UnavailableDialogClickListener implements View.OnClickListener
{
    public final int action;

    public final ZendeskUnavailableDialog dialog;

    public UnavailableDialogClickListener(ZendeskUnavailableDialog dialog, int action)
    {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // Action 0 first invokes the dialog's viewModel, if one is set, then dismisses. Any other
        // code, such as 1, only dismisses.
        switch (action) {
            case 0:
                final SwitchInvoker invoker = this.dialog.viewModel;
                if (invoker != null) {
                    invoker.invoke();
                }
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
