// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid), which is not served:
// with no messaging backend there is no token.
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }

    /** No messaging backend, so no token: null, as before the first token arrives. */
    public String getToken() {
        return null;
    }
}
