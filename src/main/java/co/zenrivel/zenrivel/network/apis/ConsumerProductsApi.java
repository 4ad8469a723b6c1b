/*
 * Declares Retrofit calls that list consumer products and read a current price, both returning
 * x_2, and fetch a consumer profile as a suspend call. The price and profile calls take full URLs
 * from the caller.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.GET;
import retrofit2.http.Url;

import co.zenrivel.zenrivel.models.ConsumerProductPriceResponse;
import co.zenrivel.zenrivel.models.ConsumerProductResponse;
import co.zenrivel.zenrivel.models.ConsumerProfileResponse;

import io.reactivex.rxjava3.core.x_2;

import kotlin.coroutines.Continuation;

public interface ConsumerProductsApi {
    @GET("/consumer_products")
    x_2<ConsumerProductResponse> getConsumerProducts();

    @GET
    x_2<ConsumerProductPriceResponse> getCurrentConsumerProductPrice(
            @Url String url);

    @GET
    Object getConsumerProfile(
            @Url String url, Continuation<? super ConsumerProfileResponse> callback);

}
