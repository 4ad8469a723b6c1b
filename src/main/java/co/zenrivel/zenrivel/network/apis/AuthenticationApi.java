/*
 * Declares Retrofit calls for sign-in and account flows. These cover token exchange, login method
 * and SAML lookup by email, and password reset, unlock and confirmation requests. They also cover
 * sign-up, a courier token, and Google sign-in and sign-up.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import app.network.serialization.AuthToken;

import co.zenrivel.zenrivel.models.SamlConfigurations;
import co.zenrivel.zenrivel.network.data.requests.GoogleSignInRequest;
import co.zenrivel.zenrivel.network.data.requests.GoogleSignUpRequest;
import co.zenrivel.zenrivel.network.data.requests.UserSignUpRequest;
import co.zenrivel.zenrivel.network.data.responses.CourierToken;

import io.reactivex.rxjava3.core.x_2;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AuthenticationApi {
    /**
     * Each map entry becomes one form-encoded field, so the caller builds the whole token request
     * body.
     */
    @FormUrlEncoded
    @POST
    Object getToken(@Url String url,
            @FieldMap() Map<String, String> body,
            Continuation<? super AuthToken> callback);

    /**
     * The Accept header asks for JSON, and the configured converter turns the reply body into a
     * String.
     */
    @GET
    @Headers("Accept:application/json")
    Object getLoginMethod(
            @Url String url,
            @Query("email") String userEmail,
            Continuation<? super String> callback
    );

    @GET
    @Headers("Accept:application/json")
    Object getSamlConfigurations(
            @Url String url,
            @Query("email") String userEmail,
            Continuation<? super SamlConfigurations> callback
    );

    /**
     * This call and the next two share one shape: a multipart POST of the email to a caller-given
     * URL that yields Unit.
     */
    @POST
    @Multipart
    Object resetPassword(@Url String url, @Part("user[email]") String email,
            Continuation<? super Unit> callback);

    @POST
    @Multipart
    Object requestUnlockInstructions(@Url String url, @Part("user[email]") String email,
            Continuation<? super Unit> callback);

    @POST
    @Multipart
    Object requestConfirmationInstructions(@Url String url, @Part("user[email]") String email,
            Continuation<? super Unit> callback);

    @POST("/users.json")
    Object createNew(@Body UserSignUpRequest signUpRequest,
            Continuation<? super Unit> callback);

    /**
     * No body or parameters are sent; the reply is converted to a CourierToken.
     */
    @POST("/comms/courier/auth_tokens")
    Object getCourierToken(
            Continuation<? super CourierToken> callback
    );

    /**
     * Unlike the other token call, the Google calls return x_2 and send JSON bodies instead of
     * form fields.
     */
    @Headers("Accept:application/json")
    @POST("/consumer/social_sign_on/google/sessions/verify")
    x_2<AuthToken> googleSignIn(@Body GoogleSignInRequest signInRequest);

    @Headers("Accept:application/json")
    @POST("/consumer/social_sign_on/google/registrations/verify")
    x_2<AuthToken> googleSignUp(@Body GoogleSignUpRequest signUpRequest);
}
