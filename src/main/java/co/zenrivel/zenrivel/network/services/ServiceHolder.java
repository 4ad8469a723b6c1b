package co.zenrivel.zenrivel.network.services;

import config.AppSettings;

public final class ServiceHolder {
  /**
   * Built once when this class loads; every reader shares it.
   */
  public static final ClusterConfigurationService instance = new ClusterConfigurationService();

  /** The cluster settings in use; throws while none are set. */
  public static AppSettings requireEnvironment() {
    AppSettings settings = instance.getCurrentClusterConfig();
    if (settings == null) {
      throw new IllegalStateException("No cluster configuration set");
    }
    return settings;
  }
}
