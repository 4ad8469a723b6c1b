/*
 * Holds one shared builder that turns a Fragment, a String-array result launcher, a
 * PermissionRequest2 and a PermissionUiHost into a PermissionRequestManager, fetched once at class
 * initialization.
 */
package co.zenrivel.zenrivel.permissions;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function4;

import v3.PermissionUiHost;

public final class PermissionRequestFactory {

  /** The shared builder of permission requests: PermissionRequestManagerFactory's. */
  public static final Function4<Fragment, ActivityResultLauncher<String[]>, PermissionRequest2, PermissionUiHost, PermissionRequestManager> factory =
      PermissionRequestManagerFactory.INSTANCE.getCreate();
}
