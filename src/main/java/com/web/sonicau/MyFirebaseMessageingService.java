/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that reopens the
 * app. onMessageReceived prefers a data payload whose "message" entry is MessageInfo JSON, and
 * otherwise falls back to the message's notification title and body, with each case going to its
 * own showNotification overload. Both overloads build the same launch intent, a PendingIntent with
 * a random request code and a channel named after the app, and both post under one id, so a new
 * notification replaces the one shown before.
 */
package com.web.sonicau;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.web.base.GsonUtils;
import com.web.base.MessageInfo;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessageingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Data entries take priority: when a "message" key exists the notification part is never
        // read, even if the JSON fails to parse.
        Map<String, String> data = remoteMessage.getData();

        if (data != null && data.containsKey("message")) {
            String message = data.get("message");
            // The "message" value is parsed as JSON into MessageInfo; a value that is empty or not
            // such JSON shows nothing.
            MessageInfo messageInfo = GsonUtils.getObjFromJSON(message, MessageInfo.class);
            if (messageInfo != null) {
                showNotification(messageInfo);
            }
        }
        else if (remoteMessage.getNotification() != null) {
            // Reached only when there is no "message" data entry; a message with neither shows
            // nothing.
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    private void showNotification(MessageInfo message) {
        Intent intent = new Intent(this, com.web.sonicau.MainActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            // The launcher component of this package replaces the one given to the constructor, so
            // a tap opens whatever activity the launcher starts.
            intent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        }
        // CLEAR_TOP with SINGLE_TOP hands the intent to an existing instance of that activity
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The whole MessageInfo travels as the "message" extra, which the putExtra overloads
        // accept only if it is Serializable or Parcelable.
        intent.putExtra("message", message);

        // A random request code from 0 to 9999 keeps notifications from sharing one PendingIntent;
        // without FLAG_UPDATE_CURRENT, two that both drew 42 would both carry the first one's
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(10000), intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Android 8.0 and later need a channel; its id is the app_name string, and creating it
            // again with that id does not reset its settings.
            NotificationChannel channel = new NotificationChannel(
                    getString(R.string.app_name),
                    "notify",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);

            notificationManager.createNotificationChannel(channel);

            notificationBuilder = new NotificationCompat.Builder(this, channel.getId())
                    .setSmallIcon(R.mipmap.app_logo) //your app icon
                    .setContentTitle(message.getTitle())
                    .setContentText(message.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }

        else {
            notificationBuilder = new NotificationCompat.Builder(this,
                    getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo) //a resource for your custom small icon
                    .setContentTitle(message.getTitle()) //the "title" value you sent in your notification
                    .setContentText(message.getContent()) //ditto
                    .setAutoCancel(true) //dismisses the notification on click
                    .setContentIntent(pendingIntent);

        }
        // The fixed id 0 makes each new notification replace the one already shown instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    private void showNotification(String title, String body) {
        Intent intent = new Intent(this, com.web.sonicau.MainActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            intent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        }

        // The extra gets the raw body before it may be rewritten below, so a JSON body reaches the
        // activity unchanged while only its content is displayed.
        intent.putExtra("message", body);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(10000), intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder;

        // The body may itself be a JSON-encoded MessageInfo; show only its content then
        MessageInfo messageInfo = GsonUtils.getObjFromJSON(body, MessageInfo.class);
        // When parsing yields null, the body is shown as it was received.
        if (messageInfo != null) {
            body = messageInfo.getContent();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(
                    getString(R.string.app_name),
                    "notify",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);

            notificationManager.createNotificationChannel(channel);

            notificationBuilder = new NotificationCompat.Builder(this, channel.getId())
                    .setSmallIcon(R.mipmap.app_logo) //your app icon
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

        } else {
            notificationBuilder = new NotificationCompat.Builder(this,
                    getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo) //a resource for your custom small icon
                    .setContentTitle(title) //the "title" value you sent in your notification
                    .setContentText(body) //ditto
                    .setAutoCancel(true) //dismisses the notification on click
                    .setContentIntent(pendingIntent);
        }
        // This is the same id 0 as in the other overload, so data-based and notification-based
        // messages replace one another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
