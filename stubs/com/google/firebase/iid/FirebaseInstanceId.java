// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid), which is not served:
// with no messaging backend there is no token.
package com.google.firebase.iid;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** No messaging backend, so no token: null, as before the first token arrives. */
    public String getToken() {
        return null;
    }
}
