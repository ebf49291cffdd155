// Stand-in for Firebase Cloud Messaging, which can't be had here: subscribing to a topic reaches
// no server, so no message arrives from one.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
