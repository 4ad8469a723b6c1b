/*
 * Routes a dialog button click by an integer kind fixed at construction, and the kind also decides
 * what type the stored target must be. Kind 0 opens the app's store page from a MainFragment, kind
 * 1 invokes a PermissionDialogListener, and kind 2 hands an AlertDialog builder and the click to
 * CourierBar.b. Any other kind goes through a PermissionUiHost's delegate.
 */
package co.zenrivel.zenrivel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.courier.android.ui.bar.CourierBar;

import config.ConfigProvider;

import v3.PermissionDialogListener;
import v3.PermissionUiHost;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * The cast in onClick depends on kind, so a target of the wrong type throws ClassCastException
     * on click.
     */
    public final Object target;

    public DialogClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                MainFragment mainFragment = (MainFragment) this.target;
                try {
                    // The market scheme resolves only when some app handles it; otherwise
                    // startActivity throws ActivityNotFoundException and control moves to the
                    // catch.
                    Uri uri = Uri.parse("market://details?id=co.zenrivel.zenrivel");
                    mainFragment.startActivity(new Intent("android.intent.action.VIEW", uri));
                    return;
                } catch (ActivityNotFoundException e) {
                    // No store app available, open the configured store page instead.
                    Uri fallbackUri = Uri.parse(ConfigProvider.getConfig().appStoreUrl());
                    mainFragment.startActivity(new Intent("android.intent.action.VIEW", fallbackUri));
                    return;
                }
            case 1:
                ((PermissionDialogListener) this.target).invoke();
                return;
            case 2:
                CourierBar.b((AlertDialog.Builder) this.target, dialogInterface, i);
                return;
            // Every kind other than 0 to 2 reports a denial to the host's delegate.
            default:
                ((PermissionUiHost) this.target).getDelegate().n();
                return;
        }
    }
}
