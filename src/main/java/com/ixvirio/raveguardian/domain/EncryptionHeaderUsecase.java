package com.ixvirio.raveguardian.domain;

import com.ixvirio.raveguardian.data.localStorage.EncryptionStorage;
import com.ixvirio.raveguardian.model.ResponseModel;

import io.reactivex.Single;

import retrofit2.Response;

public class EncryptionHeaderUsecase {

    private static final String HEADER_TOKEN_RECEIPT = "X-RAA-Receipt";
    private EncryptionStorage encryptionStorage;

    public EncryptionHeaderUsecase(EncryptionStorage encrypStore) {
        this.encryptionStorage = encrypStore;
    }

    /**
     * Stores the receipt header as the encryption key and passes the response on. Without the
     * header the Single errors, so the downstream chain fails instead of continuing without a key.
     */
    public Single<Response<ResponseModel>> handle(Response<ResponseModel> response) {
        if (response.headers().names().contains(HEADER_TOKEN_RECEIPT)) {
            String key = response.headers().get(HEADER_TOKEN_RECEIPT);
            encryptionStorage.storeEncryptionKey(key);
            return Single.just(response);
        } else {
            return Single.error(new Throwable("Header does not contain encryption key"));
        }
    }
}
