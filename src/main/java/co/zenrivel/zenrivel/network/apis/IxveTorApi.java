/*
 * Declares Retrofit calls for one-to-one conversations and their messages. They list open
 * conversations, page messages, fetch one message, mark messages and x-rays as read, send media or
 * text, and page the timeline. The conversation list, one message-page variant and the timeline
 * return x_2; the rest are suspend calls.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.network.serialization.IxveTorConversationsResponse;

import co.zenrivel.zenrivel.network.data.responses.IxveTorArtifactResponse;
import co.zenrivel.zenrivel.network.data.responses.IxveTorArtifactsResponse;
import co.zenrivel.zenrivel.network.data.responses.TimelineArtifactsResponse;

import io.reactivex.rxjava3.core.x_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

public interface IxveTorApi {
    /**
     * The type and closed filters are fixed in the path, so only open one-to-one coaching
     * conversations are requested.
     */
    @GET("/conversations/one_to_one_conversations?type=one_to_one_coaching_conversation&closed=false")
    x_2<IxveTorConversationsResponse> getConversations();

    /**
     * Uses the same endpoint as getArtifactsForConversation, but returns x_2 and also takes a
     * sort. A null read_status or sort is left out.
     */
    @GET("/conversations/{conversation_id}/messages")
    x_2<IxveTorArtifactsResponse> getArtifactsForConversationSingle(
            @Path("conversation_id") long conversationId,
            @Query("page") int page,
            @Query("read_status") String readStatus,
            @Query("sort") String sort
    );

    @GET("/conversations/{conversation_id}/messages")
    Object getArtifactsForConversation(@Path("conversation_id") long conversationId,
            @Query("page") int page,
            @Query("read_status") String readStatus,
            Continuation<? super IxveTorArtifactsResponse> callback
    );

    @GET("/conversations/{conversation_id}/messages/{message_id}")
    Object getArtifact(@Path("conversation_id") long conversationId,
            @Path("message_id") long messageId,
            Continuation<? super IxveTorArtifactResponse> callback);

    @PUT("/conversations/{conversation_id}/messages/{message_id}/mark_as_read")
    Object markMessageAsViewed(@Path("conversation_id") long conversationId,
            @Path("message_id") long messageId,
            Continuation<? super Unit> callback);

    /**
     * The two unnamed parts must be MultipartBody.Part values that carry their own names and
     * headers. Any null part is skipped, including either MultipartBody.Part, the duration or the
     * context question.
     */
    @Multipart
    @POST("/conversations/{conversation_id}/messages")
    Object send(@Part() MultipartBody.Part media,
            @Part("message[attachment_duration_seconds]") Long duration,
            @Part("message[context_question]") String contextQuestion,
            @Part() MultipartBody.Part body,
            @Path(value = "conversation_id") long conversationId,
            Continuation<? super Unit> callback);

    /**
     * Posts to the same path as send, but as named string parts that include a client_uuid made by
     * the caller.
     */
    @Multipart
    @POST("/conversations/{conversation_id}/messages")
    Object sendTextMessage(@Path(value = "conversation_id") long conversationId,
            @Part(value = "message[body]") String body,
            @Part(value = "message[context_question]") String contextQuestion,
            @Part(value = "message[client_uuid]") String clientUuid,
            Continuation<? super Unit> callback);


    /**
     * The nullable readStatus omits is_viewed when it is null, unlike the primitive page, which is
     * always sent.
     */
    @GET("/timeline")
    x_2<TimelineArtifactsResponse> getTimelineArtifactsForMember(
            @Query(value = "page") int page,
            @Query(value = "is_viewed") Boolean readStatus,
            @Query(value = "sort") String sort
    );

    /**
     * X-ray ids are int, while conversation and message ids are long.
     */
    @PUT("/xrays/{xray_id}/mark_as_viewed")
    Object markXrayAsViewed(@Path("xray_id") int xrayId,
            Continuation<? super Unit> callback);

}
