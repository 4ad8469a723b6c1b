package co.zenrivel.zenrivel.network.services;

public final class ServiceHolder {
  /**
   * Built once when this class loads; every reader shares it.
   */
  public static final ClusterConfigurationService instance = new ClusterConfigurationService();
}
