/*
 * Suspend-style Retrofit calls for messaging: paging through conversations and messages, marking a
 * message read, and sending text or an attachment either to one recipient or to a group
 * conversation. Every send is a multipart POST to a caller-given path that carries a client_uuid
 * part alongside the content. All four sends decode a SendMessageResponse.
 */
package co.zenrivel.zenrivel.network.apis;

import co.zenrivel.zenrivel.network.data.responses.ConversationsResponse;
import co.zenrivel.zenrivel.network.data.responses.GetMessagesResponse;
import co.zenrivel.zenrivel.network.data.responses.SendMessageResponse;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MessageApi {

    @GET("conversations")
    Object getConversations(@Query("page") int page,
                            Continuation<? super ConversationsResponse> continuation);

    /**
     * path selects the conversation's messages endpoint, and page is appended to it as a query
     * parameter.
     */
    @GET
    Object getMessages(@Url String path,
                       @Query("page") int page,
                       Continuation<? super GetMessagesResponse> continuation);

    /**
     * Marking a message read is a multipart PATCH with a single boolean part, which answers with
     * the updated message.
     */
    @Multipart
    @PATCH
    Object update(@Url String path,
                  @Part("message[read_by_recipient]") boolean readByRecipient,
                  Continuation<? super SendMessageResponse> continuation);

    @POST
    @Multipart
    Object send(@Url String path,
                @Part("message[recipient_id]") RequestBody User,
                @Part("message[body]") RequestBody body,
                @Part("message[client_uuid]") RequestBody clientUuid,
                Continuation<? super SendMessageResponse> continuation);

    /**
     * The attachment part is unnamed in the annotation, so the MultipartBody.Part's own headers
     * supply the field name and filename. It takes the place of the body part used by send.
     */
    @POST
    @Multipart
    Object sendAttachment(@Url String path,
                          @Part("message[recipient_id]") RequestBody User,
                          @Part MultipartBody.Part attachment,
                          @Part("message[client_uuid]") RequestBody clientUuid,
                          Continuation<? super SendMessageResponse> continuation);

    /**
     * The group variants address a conversation part instead of recipient_id. Otherwise they
     * mirror send and sendAttachment.
     */
    @POST
    @Multipart
    Object sendToGroup(@Url String path,
                       @Part("message[conversation]") RequestBody conversationId,
                       @Part("message[body]") RequestBody body,
                       @Part("message[client_uuid]") RequestBody clientUuid,
                       Continuation<? super SendMessageResponse> continuation);

    @POST
    @Multipart
    Object sendAttachmentToGroup(@Url String path,
                                 @Part("message[conversation]") RequestBody conversationId,
                                 @Part MultipartBody.Part attachment,
                                 @Part("message[client_uuid]") RequestBody clientUuid,
                                 Continuation<? super SendMessageResponse> continuation);
}
