/*
 * Lifecycle observer that reacts to each change by classifying the permissions of the fragment's
 * current request and showing a NotificationPermissionBottomSheet when the result is first-time or
 * denied-before. The value passed to onChanged is not read, and a new sheet object is built on
 * every change whether or not it is shown.
 */
package co.zenrivel.zenrivel.ixvetor;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import co.zenrivel.zenrivel.permissions.DeniedBeforePermissionRequested;
import co.zenrivel.zenrivel.permissions.FirstTimePermissionsRequested;
import co.zenrivel.zenrivel.permissions.PermissionRequestManager;
import co.zenrivel.zenrivel.views.widgets.dialogs.NotificationPermissionBottomSheet;

import com.google.android.gms.internal.mlkit_vision_face_bundled.PermissionsState;

public final class NotificationPermissionObserver implements Observer {
    public final IxveTorFragmentV2 fragment;

    @Override
    public final void onChanged(final Object requestConsumed) {
        IxveTorFragmentV2 fragment = this.fragment;
        DialogFragment bottomSheet = new NotificationPermissionBottomSheet();
        // getPermissionRequester must return a PermissionRequestManager, or this cast throws
        // ClassCastException.
        PermissionRequestManager checker = (PermissionRequestManager) fragment.getPermissionRequester();
        PermissionsState status = checker.classifyPermissions(checker.getRequest().getPermissions());
        // The bottom sheet is shown only for these two permission states
        if (!(status instanceof FirstTimePermissionsRequested) && !(status instanceof DeniedBeforePermissionRequested)) {
            return;
        }
        // The child fragment manager ties the sheet to this fragment, and the fixed tag lets it be
        // found again with findFragmentByTag.
        bottomSheet.show(fragment.getChildFragmentManager(), "NOTIFICATION_PERMISSION_TAG");
    }

    public NotificationPermissionObserver(IxveTorFragmentV2 ixveTorFragmentV2) {
        this.fragment = ixveTorFragmentV2;
    }
}
