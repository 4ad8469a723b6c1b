/*
 * Callback with two outcomes: a result carrying AppSettings, or cancellation.
 */
package co.zenrivel.zenrivel.network.authentication;

import config.AppSettings;

public interface AuthCallback {

  public void onResult(AppSettings appSettings);

  public void onCancelled();
}
