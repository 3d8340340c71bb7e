package com.ixvirio.raveguardian.api;

import java.io.IOException;

/**
 * Thrown by the connectivity interceptor of {@link RetrofitApi} when the device is connected
 * to a network that gives no access to the internet. Being an {@link IOException}, OkHttp hands
 * it to the caller as a failed request.
 */
public class InternetException extends IOException {

    public InternetException(String message) {
        super(message);
    }
}
