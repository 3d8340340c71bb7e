/*
 * Serializable value object for one chat bubble, either SENT or RECEIVED, carrying text, a
 * timestamp, an id, three location strings, an image URL or local image File, and an error flag.
 * The static factories all end in the full constructor. Each factory fixes the type and fills the
 * parameters it does not take with null, 0 or false. Items stay mutable through setters, and the
 * copy constructor gives an independent field-by-field copy whose setters leave the source
 * untouched. Display formatting of the timestamp goes through ChatDateUtil.
 */
package com.ixvirio.raveguardian.mvp.chat.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixvirio.raveguardian.mvp.chat.util.ChatDateUtil;

import java.io.File;
import java.io.Serializable;

/**
 * POJO Class fetching and setting the variables for the Screen message items
 */
public class ChatMessageItem implements Serializable {

    /**
     * Direction of the message, read by isType, isSent and isReceived; like any Java enum it is
     * serialized by constant name.
     */
    public enum Type {
        SENT, RECEIVED
    }

    private String mMessage;
    /**
     * Boxed, but it is filled from a primitive long by the full constructor and by setTimeStamp,
     * or copied from another item, so getTimeStamp's unboxing always has a value.
     */
    private Long mTimeStamp;
    private Type mType;
    private long mMessageId;

    /**
     * Three independent optional location strings; only the send one has a presence check,
     * hasLocationInfoSend.
     */
    private String mLocationInfoSend;
    private String mLocationInfoStreamStart;
    private String mLocationInfoStreamEnd;

    /**
     * Among the factories, only the second newSentMessage overload and newSentImageMessage, which
     * calls it, pass this flag through; all the others set it to false.
     */
    private boolean shouldShowError;

    /**
     * mUrl holds a remote image URL and mFile a local image; either, both or neither may be null.
     */
    private String mUrl;
    private File mFile;

    /**
     * Copy constructor
     */
    public ChatMessageItem(ChatMessageItem item) {
        // Shallow copy: the Strings and the File are shared references, which is harmless because
        // both types are immutable, and setter calls on one item never affect the other.
        mMessage = item.mMessage;
        mTimeStamp = item.mTimeStamp;
        mType = item.mType;
        mMessageId = item.mMessageId;

        mLocationInfoSend = item.mLocationInfoSend;
        mLocationInfoStreamStart = item.mLocationInfoStreamStart;
        mLocationInfoStreamEnd = item.mLocationInfoStreamEnd;

        shouldShowError = item.shouldShowError;

        mUrl = item.mUrl;
        mFile=item.mFile;
    }

    public ChatMessageItem(@NonNull Type type,
                           long timeStamp, @Nullable String message, long messageId,
                           @Nullable String locationInfoSend, @Nullable String locationInfoStreamStart, @Nullable String locationInfoStreamEnd,
                           @Nullable String url, boolean shouldShowError, @Nullable File file) {
        mMessage = message;
        mTimeStamp = timeStamp;
        mType = type;
        mMessageId = messageId;

        mUrl = url;
        mFile=file;

        mLocationInfoSend = locationInfoSend;
        mLocationInfoStreamStart = locationInfoStreamStart;
        mLocationInfoStreamEnd = locationInfoStreamEnd;

        this.shouldShowError = shouldShowError;
    }

    /**
     * Constructor for instantiating a Sent ChatActivity object
     *
     * @param locationInfo may be Nullable
     */
    public static ChatMessageItem newSentMessage(long timeStamp, @Nullable String message, long messageId,
                                                 @Nullable String locationInfo,
                                                 @Nullable String locationInfoStreamStart, @Nullable String locationInfoStreamEnd,
                                                 @Nullable String url, @Nullable File file) {
        // Sent item with the error flag off; url is stored as mUrl and file as mFile.
        return new ChatMessageItem(Type.SENT, timeStamp, message, messageId,
                locationInfo,
                locationInfoStreamStart, locationInfoStreamEnd,
                url, false, file);
    }

    /**
     * Constructor for instantiating a Sent ChatActivity object
     *
     * @param locationInfo may be Nullable
     */
    public static ChatMessageItem newSentMessage(long timeStamp, @Nullable String message, long messageId,
                                                 @Nullable String locationInfo,
                                                 @Nullable String locationInfoStreamStart, @Nullable String locationInfoStreamEnd,
                                                 @Nullable String url, @Nullable File file, boolean shouldShowError) {
        return new ChatMessageItem(Type.SENT, timeStamp, message, messageId,
                locationInfo, locationInfoStreamStart, locationInfoStreamEnd,
                url, shouldShowError, file);
    }

    /**
     * Constructor for instantiating a Sent ChatActivity object
     */
    public static ChatMessageItem newSentTextMessage(long timeStamp, @Nullable String message, long messageId,
                                                     @Nullable String locationInfo,
                                                     @Nullable String locationInfoStreamStart, @Nullable String locationInfoStreamEnd, @Nullable String imageUrl) {
        // Same as newSentMessage with no local file: the imageUrl argument becomes mUrl and mFile
        // stays null.
        return newSentMessage(timeStamp, message, messageId,
                locationInfo, locationInfoStreamStart, locationInfoStreamEnd, imageUrl, null);
    }

    /**
     * Constructor for instantiating a Received ChatActivity object
     */
    public static ChatMessageItem newReceivedMessage(long timeStamp, @Nullable String message, long messageId,
                                                     @Nullable String locationInfoSend,
                                                     @Nullable String locationInfoStreamStart, @Nullable String locationInfoStreamEnd,
                                                     @Nullable String imageUrl, @Nullable File file) {
        return new ChatMessageItem(Type.RECEIVED,
                timeStamp, message, messageId,
                locationInfoSend, locationInfoStreamStart, locationInfoStreamEnd,
                imageUrl, false, file);
    }

    /**
     * Constructor for instantiating a Received ChatActivity object without location info
     */
    public static ChatMessageItem newReceivedTextMessage(long timeStamp, @Nullable String message, long messageId) {
        // Only the text, time and id are set; every location field, the URL and the File are null,
        // so hasLocationInfoSend and hasImageFile both return false.
        return newReceivedMessage(timeStamp, message, messageId,
                null, null, null, null, null);
    }

    /**
     * Constructor for instantiating a Sent Location ChatActivity object
     *
     * @param locationInfoStart  is Nullable
     * @param locationInfoStream is Nullable
     */
    public static ChatMessageItem newSentLocationMessage(@Nullable String locationInfo,
                                                         @Nullable String locationInfoStart, @Nullable String locationInfoStream) {
        // Uses timestamp -1, id 0 and null text, so getFormattedTime on this item formats one
        // millisecond before the epoch unless setTimeStamp is called first.
        return newSentMessage(-1L, null, 0, locationInfo, locationInfoStart, locationInfoStream, null, null);
    }

    /**
     * Constructor for instantiating a Sent Image ChatActivity object
     *
     */
    public static ChatMessageItem newSentImageMessage(long timeStamp, String url, String imageUrl, File file, boolean shouldShowError) {
        // The url argument becomes the message text, imageUrl becomes mUrl and file becomes mFile;
        // the id is 0 and the error flag is passed through.
        return newSentMessage(timeStamp, url, 0, null, null, null, imageUrl, file, shouldShowError);
    }

    public String getMessage() {
        return mMessage;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public Type getType() {
        return mType;
    }

    public boolean isType(Type compareType) {
        // Throws NullPointerException if mType is null, which only setType(null) can cause,
        // because the full constructor declares type @NonNull.
        return mType.equals(compareType);
    }

    public boolean isSent() {
        return mType.equals(Type.SENT);
    }

    public boolean isReceived() {
        return mType.equals(Type.RECEIVED);
    }

    public long getMessageId() {
        return mMessageId;
    }

    public String getLocationInfoSend() {
        return mLocationInfoSend;
    }

    public boolean hasLocationInfoSend() {
        // Returns false for both null and ""; any non-empty string, even whitespace, counts as
        // present.
        return mLocationInfoSend != null && mLocationInfoSend.length() > 0;
    }

    public String getLocationInfoStreamStart() {
        return mLocationInfoStreamStart;
    }

    public String getLocationInfoStreamEnd() {
        return mLocationInfoStreamEnd;
    }

    public String getImageUrl() {
        return mUrl;
    }

    public void setImageUrl(String imageUrl) {
        mUrl = imageUrl;
    }

    public boolean hasImageFile() {
        // Checks only that a File reference is set, not that the file exists on disk.
        return mFile != null;
    }

    public boolean getShouldShowError() {
        return shouldShowError;
    }


    public void setMessage(String message) {
        mMessage = message;
    }

    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    public void setType(Type type) {
        mType = type;
    }

    public void setMessageId(long messageId) {
        mMessageId = messageId;
    }

    public void setLocationInfoSend(String locationInfo) {
        mLocationInfoSend = locationInfo;
    }


    public File getImageFile() {
        return mFile;
    }

    public void setImageFile(File file) {
        mFile = file;
    }

    public void setShouldShowError(boolean shouldShowError) {
        this.shouldShowError = shouldShowError;
    }

    /**
     * @return the date and time for display
     */
    public String getFormattedTime() {
        // Produces the short date and the short time in the default locale, joined by one space.
        return ChatDateUtil.getDateAndTimeFromLongTimeMillis(mTimeStamp);
    }

    @Override
    public String toString() {
        // Lists all ten fields, including the message text and the location strings.
        return "ChatMessageItem{" +
                "mMessage='" + mMessage + '\'' +
                ", mTimeStamp=" + mTimeStamp +
                ", mType=" + mType +
                ", mMessageId=" + mMessageId +
                ", mLocationInfoSend='" + mLocationInfoSend + '\'' +
                ", mLocationInfoStreamStart='" + mLocationInfoStreamStart + '\'' +
                ", mLocationInfoStreamEnd='" + mLocationInfoStreamEnd + '\'' +
                ", shouldShowError=" + shouldShowError +
                ", mUrl='" + mUrl + '\'' +
                ", mFile=" + mFile +
                '}';
    }
}
