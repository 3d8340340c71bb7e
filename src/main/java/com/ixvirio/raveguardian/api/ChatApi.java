package com.ixvirio.raveguardian.api;

import com.ixvirio.raveguardian.model.ChatModel;
import com.ixvirio.raveguardian.mvp.chat.model.ChatPhotoUpload;
import com.ixvirio.raveguardian.mvp.chat.model.ChatTextMessage;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The chat with the organisation's dispatchers.
 */
public interface ChatApi {

    /**
     * The chat's state, categories and the conversation's messages, newest first.
     */
    @GET("chat")
    Single<Response<ChatModel>> getChatConversationOnly();

    @POST("chat/{categoryId}/messages")
    Completable postChatMessageText(@Path("categoryId") long categoryId, @Body ChatTextMessage message);

    /**
     * Uploads a photo, with the text typed under it, into the conversation.
     *
     * @param file the "file" part, whose body is a ChatProgressRequestBody reporting the progress
     */
    @Multipart
    @POST("chat/{categoryId}/photos")
    Single<ChatPhotoUpload> postChatMessagePhoto(@Path("categoryId") long categoryId,
                                                 @Part("message") RequestBody message,
                                                 @Part("anonymous") RequestBody anonymous,
                                                 @Part MultipartBody.Part file);
}
