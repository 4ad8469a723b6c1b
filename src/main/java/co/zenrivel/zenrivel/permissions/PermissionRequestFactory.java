package co.zenrivel.zenrivel.permissions;

import app.functions2.Function4;

public final class PermissionRequestFactory {

  public static final Function4 factory;

  static {
    // One owner is built per class load and bound into the shared factory.
    PermissionRequestFactory owner = new PermissionRequestFactory();
    factory = new PermissionRequestManagerFactory$create$1(owner);
  }
}
