/*
 * Read-only holder for one chat category's id, name and icon URL, built either directly or from a
 * ChatModel.ChatCategoryDetails through newInstance.
 */
package com.ixvirio.raveguardian.mvp.chat.model;

import com.ixvirio.raveguardian.model.ChatModel;

/**
 * POJO class holding a single chat category
 */
public class ChatCategoryItem {

    private long mCategoryIdLong;
    private String mCategoryNameString;
    private String mDomainIconUrl;

    public ChatCategoryItem(long categoryId, String categoryName, String domainIconUrl) {
        mDomainIconUrl = domainIconUrl;
        mCategoryIdLong = categoryId;
        mCategoryNameString = categoryName;
    }

    public long getCategoryIdLong() {
        return mCategoryIdLong;
    }

    public String getCategoryNameString() {
        return mCategoryNameString;
    }

    public String getDomainIconUrlString() {
        return mDomainIconUrl;
    }

    /**
     * Takes the details' image URL as the domain icon URL; the id and name are copied across
     * unchanged.
     */
    public static ChatCategoryItem newInstance(ChatModel.ChatCategoryDetails chatCategoryDetails) {
        return new ChatCategoryItem(
                chatCategoryDetails.getCategoryIdLong(),
                chatCategoryDetails.getCategoryNameString(),
                chatCategoryDetails.getImageUrl()
        );
    }
}
