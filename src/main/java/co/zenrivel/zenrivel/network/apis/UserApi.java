/*
 * RxJava Retrofit calls around the signed-in user: loading the user, confirming the account,
 * updating single settings, and reading coach, profile, onboarding, care and unread-count data.
 * Unlike the suspend-style interfaces, each method returns a Single, so nothing is sent until it
 * is subscribed, and failures arrive as onError. Most updates are multipart PATCHes to a
 * caller-given path that send one or two user[...] fields and answer with the refreshed user, so
 * callers can replace their copy from the result.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.models.User;
import co.zenrivel.zenrivel.network.data.requests.UserConfirmationRequest;
import co.zenrivel.zenrivel.network.data.responses.GetCoachProfileResponse;
import co.zenrivel.zenrivel.network.data.responses.GetCoachResponse;
import co.zenrivel.zenrivel.network.data.responses.GetUserResponse;
import co.zenrivel.zenrivel.network.data.responses.OnboardingFlowResponse;
import co.zenrivel.zenrivel.network.data.responses.UserProfileResponse;
import co.zenrivel.zenrivel.videochat.UxStatePutDto;

import io.reactivex.rxjava3.core.Single;

import app.serializers.CareProfile;

import app.network.serialization.GetUnreadMessageCount;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserApi {

    /**
     * excludeCounts is sent on every call, as true or false.
     */
    @GET("/users/me")
    Single<GetUserResponse> me(@Query("exclude_counts") boolean excludeCounts);

    /**
     * The confirmation request is serialized as the body, and the reply is decoded straight into a
     * User rather than a response wrapper.
     */
    @PATCH("/users/confirmation.json")
    Single<User> confirmation(@Body UserConfirmationRequest UXStateRequest);

    /**
     * Each boolean setting is a separate call that sends one user[...] part, so changing two
     * settings takes two requests.
     */
    @Multipart
    @PATCH()
    Single<GetUserResponse> updateAllowCallRecording(@Url String path, @Part("user[allow_call_recording]") boolean allowCallRecording);

    @Multipart
    @PATCH()
    Single<GetUserResponse> updateShowNonLocalizedContent(@Url String path, @Part("user[show_nonlocalized_content]") boolean showNonlocalizedContent);

    @Multipart
    @PATCH()
    Single<GetUserResponse> updateSmsPreference(@Url String path, @Part("user[sms_enabled]") boolean smsEnabled);

    @Multipart
    @PATCH()
    Single<GetUserResponse> updateConsentToAiPersonalization(@Url String path,
                                                            @Part("user[consent_to_ai_personalization]") boolean consentToAiPersonalization);

    /**
     * The avatar part is unnamed here, so the MultipartBody.Part itself carries the field name and
     * the file data.
     */
    @Multipart
    @PATCH()
    Single<GetUserResponse> updateAvatar(@Url String path, @Part MultipartBody.Part avatar);

    /**
     * Unlike the calls around it, this PATCH is not multipart: the UxStatePutDto is serialized as
     * the whole body.
     */
    @PATCH()
    Single<GetUserResponse> updateUxState(@Url String path, @Body UxStatePutDto uxState);

    @Multipart
    @PATCH()
    Single<GetUserResponse> updateLanguage(@Url String path, @Part("user[language]") String language);

    /**
     * These getters take a full path from the caller, so which coach or profile is read is decided
     * before the call.
     */
    @GET()
    Single<GetCoachResponse> getCoach(@Url String path);

    @GET()
    Single<UserProfileResponse> getUserProfile(@Url String path);

    @GET()
    Single<GetCoachProfileResponse> getCoachProfile(@Url String path);

    @GET("/onboarding_flows")
    Single<OnboardingFlowResponse> getOnboardingFlows(@Query("gated_feature") String gatedFeature);

    @GET()
    Single<CareProfile> getCareProfile(@Url String path);

    @GET("/users/unread_message_count")
    Single<GetUnreadMessageCount> unreadMessageCount();

    /**
     * This call changes only the preferred contact method. The selectAndUpdate calls below send it
     * in the same request as the matching contact detail.
     */
    @Multipart
    @PATCH()
    Single<GetUserResponse> updateContactPreference(@Url String path, @Part("user[preferred_contact_method]") String contactPreference);

    @Multipart
    @PATCH()
    Single<GetUserResponse> selectAndUpdateZoom(@Url String path, @Part("user[zoom_id]") String zoomId, @Part("user[preferred_contact_method]") String contactPreference);

    @Multipart
    @PATCH()
    Single<GetUserResponse> selectAndUpdatePhone(@Url String path, @Part("user[phone]") String phone, @Part("user[preferred_contact_method]") String contactPreference);

    @Multipart
    @PATCH()
    Single<GetUserResponse> selectAndUpdateAppleId(@Url String path, @Part("user[apple_id]") String appleId, @Part("user[preferred_contact_method]") String contactPreference);

    @Multipart
    @PATCH()
    Single<GetUserResponse> selectAndUpdateSkypeId(@Url String path, @Part("user[skype_id]") String skypeId, @Part("user[preferred_contact_method]") String contactPreference);

    @Multipart
    @PATCH()
    Single<GetUserResponse> selectAndUpdateWebex(@Url String path, @Part("user[webex_url]") String webexUrl, @Part("user[preferred_contact_method]") String contactPreference);

    @Multipart
    @PATCH()
    Single<GetUserResponse> selectAndUpdateTeams(@Url String path, @Part("user[microsoft_teams_url]") String teamsUrl, @Part("user[preferred_contact_method]") String contactPreference);
}
