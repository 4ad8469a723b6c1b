/*
 * Dialog button listener that opens this app's details page in system settings, then notifies the
 * permission dialog listener.
 */
package co.zenrivel.zenrivel.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import v3.PermissionDialogListener;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		Context context = this.context;
		// Building the URI as "package:" plus this app's package name sends the settings screen to
		// this app rather than to a list of apps.
		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		context.startActivity(intent);
		// The listener is notified only after startActivity returns; if no activity handles the
		// intent, the exception skips this call.
		this.onConfirm.invoke();
	}

	public OpenSettingsClickListener(Context context, PermissionDialogListener onConfirm) {
		super();
		this.context = context;
		this.onConfirm = onConfirm;
	}

	public final Context context;

	public final PermissionDialogListener onConfirm;
}
