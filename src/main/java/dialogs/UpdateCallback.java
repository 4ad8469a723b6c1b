package dialogs;

import android.app.AlertDialog;
import android.os.Handler;

import com.google.android.gms.common.api.internal.zabw;
import com.google.common.util.concurrent.H_2;

import lifecycle.LifecycleHelper;

/**
 * Called once Play services has been updated while dialog was shown for owner (H_2 kind 14, whose
 * d is the LifecycleHelper): clears the failure, tells the manager (message 3) and dismisses dialog.
 */
public final class UpdateCallback extends zabw {
    public final H_2 owner;
    public final int kind;
    public final AlertDialog dialog;

    public UpdateCallback(H_2 owner, int kind, AlertDialog dialog, boolean unused) {
        this.owner = owner;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void zaa() {
        LifecycleHelper helper = (LifecycleHelper) owner.d;
        helper.failure.set(null);
        Handler handler = helper.manager.handler;
        handler.sendMessage(handler.obtainMessage(3));
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
