/*
 * Loads the mobile configuration JSON with a suspend GET resolved against the base URL's path.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.GET;

import co.zenrivel.zenrivel.models.MobileConfiguration;

import kotlin.coroutines.Continuation;

public interface ConfigurationApi {
    @GET("mobile/configuration.json")
    Object getMobileConfiguration(
            Continuation<? super MobileConfiguration> callback);
}
