// Stand-in for Firebase Cloud Messaging's FirebaseMessaging, which no registry here serves:
// subscribing only logs the topic and answers with a completed task.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", topic);
        // Completes at once; Firebase contacts servers.
        return Tasks.forResult(null);
    }
}
