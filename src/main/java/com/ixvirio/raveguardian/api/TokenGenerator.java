/*
 * Computes a request signature: the Base64 of an HMAC, using the named algorithm and key, over the
 * activation strings followed by the timestamp.
 */
package com.ixvirio.raveguardian.api;

import android.util.Base64;

import com.ixvirio.raveguardian.utils.Logs;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class TokenGenerator {
    static String computeToken(String secretType, String secretKey, long timestamp, String... activationInfo) {
        String authToken = "";

        try {
            StringBuilder hashBuilder = new StringBuilder();
            // Parts are joined in argument order with no separator, and the decimal timestamp goes
            // last; with no parts, the message is just the timestamp.
            for (String string : activationInfo) {
                hashBuilder.append(string);
            }
            hashBuilder.append(timestamp);

            SecretKeySpec signingKey = new SecretKeySpec(secretKey.getBytes(), 0, secretKey.length(), secretType);
            Mac mac = Mac.getInstance(secretType);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(hashBuilder.toString().getBytes());
            // Flag 0 is Base64.DEFAULT, which ends the output with a newline; trim removes it so
            // the token fits in a header value.
            authToken = new String(Base64.encode(rawHmac, 0), StandardCharsets.UTF_8).trim();

        } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalArgumentException e) { // no key yet: unsigned
            Logs.log(e);
        }
        return authToken;
    }
}
