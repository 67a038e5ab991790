/*
 * Stand-in for Firebase Authentication (see FirebaseAuth): a Google ID token, a JWT whose payload
 * names the user (name, email, picture).
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCredential {
    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    /** The user the token names, or null when it is no JWT or carries no email. */
    FirebaseUser getUser() {
        if (idToken == null) return null;
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) return null;
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(payload, "UTF-8"));
            String email = claims.optString("email", "");
            if (email.isEmpty()) return null;
            // A user without a profile photo has no photo URL.
            return new FirebaseUser(claims.optString("name", email), email,
                    claims.has("picture") ? Uri.parse(claims.getString("picture")) : null);
        } catch (IllegalArgumentException | JSONException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }
}
