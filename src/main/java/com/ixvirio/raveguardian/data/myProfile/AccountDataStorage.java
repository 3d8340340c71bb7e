/*
 * Keeps a single AccountData as JSON under its own key, in the shared preferences that BaseStorage
 * opens.
 */
package com.ixvirio.raveguardian.data.myProfile;

import android.content.Context;

import java.lang.reflect.Type;

public class AccountDataStorage extends BaseStorage<AccountData> {
    private static final String ACCOUNT_DATA_KEY = "account_data_key";

    public AccountDataStorage(Context context) {
        super(context);
    }

    public void saveAccount(AccountData accountData) {
        if (accountData == null) {
            // A null account is ignored, so the stored one stays as it was.
            return;
        }
        mSharedPreferences.edit().putString(ACCOUNT_DATA_KEY, mGson.toJson(accountData, AccountData.class)).apply();
    }

    /**
     * @return the stored account, an empty one when none is stored
     */
    public AccountData getAccount() {
        String json = mSharedPreferences.getString(ACCOUNT_DATA_KEY, null);
        // With no stored JSON, Gson is skipped. Either way a null result becomes a new, empty
        // account.
        AccountData accountData = json == null ? null : mGson.fromJson(json, AccountData.class);
        return accountData == null ? new AccountData() : accountData;
    }

    @Override
    protected Type getListType() {
        return null;
    }

    @Override
    protected String withKey() {
        // The list methods of BaseStorage act on this same key, so clear removes the stored
        // account.
        return ACCOUNT_DATA_KEY;
    }
}
