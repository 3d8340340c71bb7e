package com.ixvirio.raveguardian.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat as the server sees it: whether a conversation with a dispatcher is going on, whether
 * the user writes anonymously unless they choose otherwise, the categories a conversation can be
 * opened in, and the conversation's messages, newest first.
 */
public class ChatModel {
    @SerializedName("conversationActive")
    private boolean conversationActive;

    @SerializedName("anonymousDefault")
    private boolean anonymousDefault;

    @SerializedName("categories")
    private List<ChatCategoryDetails> categories;

    @SerializedName("messages")
    private List<ChatMessageDetails> messages;

    public boolean isConversationActiveBool() {
        return conversationActive;
    }

    public boolean getIsAnonymousDefaultBool() {
        return anonymousDefault;
    }

    public List<ChatCategoryDetails> getCategories() {
        return categories == null ? new ArrayList<>() : categories;
    }

    public List<ChatMessageDetails> getMessages() {
        return messages == null ? new ArrayList<>() : messages;
    }

    public boolean hasMessages() {
        return messages != null && !messages.isEmpty();
    }

    /**
     * A category the user can open a conversation in, e.g. "Report an incident".
     */
    public static class ChatCategoryDetails {
        @SerializedName("id")
        private long id;

        @SerializedName("name")
        private String name;

        @SerializedName("imageUrl")
        private String imageUrl;

        public long getCategoryIdLong() {
            return id;
        }

        public String getCategoryNameString() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * A message of the conversation: the text, the photo's address when it has one, when it was
     * posted and whether the user sent it or a dispatcher did.
     */
    public static class ChatMessageDetails {
        @SerializedName("id")
        private long id;

        @SerializedName("message")
        private String message;

        @SerializedName("imageUrl")
        private String imageUrl;

        @SerializedName("postedTimeInMillis")
        private long postedTimeInMillis;

        @SerializedName("sentByUser")
        private boolean sentByUser;

        public long getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getPostedTimeInMillis() {
            return postedTimeInMillis;
        }

        public boolean isSentByUser() {
            return sentByUser;
        }
    }
}
