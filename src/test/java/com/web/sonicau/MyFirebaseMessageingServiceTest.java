/*
 * Drives MyFirebaseMessageingService with fake pushes and inspects the notification it posts. Each
 * push arrives as an intent through the messaging stub, which wraps the extras in a RemoteMessage.
 * The keys notification.title and notification.body make a notification push, and any other string
 * extra counts as data. The tests cover a JSON data message, non-JSON data, and a notification
 * body that may or may not hold JSON.
 */
package com.web.sonicau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.web.base.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessageingServiceTest {
    /** Delivers the push as the MESSAGING_EVENT intent and gives the notification it posted. */
    private static Notification push(String... extras) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Extras come in key, value pairs; an odd count makes extras[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessageingService.class, intent).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup uses id 0; the shadow gives null when nothing was posted under it, and the
        // no-message test relies on that.
        return shadowOf(manager).getNotification(0);
    }

    private static Intent tap(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping must open this package's MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void dataPushShowsTheMessage() {
        Notification notification = push("message", "{\"title\":\"Sale\",\"content\":\"50% off\"}");
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("50% off", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.app_logo, notification.getSmallIcon().getResId());
        assertEquals("Sonicau", notification.getChannelId());
        // The tap intent carries the parsed message object, not the raw JSON.
        MessageInfo message = (MessageInfo) tap(notification).getSerializableExtra("message");
        assertEquals("Sale", message.getTitle());
        assertEquals("50% off", message.getContent());
    }

    @Test
    public void dataPushThatIsNotAMessageShowsNothing() {
        assertNull(push("message", "Sale today"));
        assertNull(push("message", ""));
    }

    @Test
    public void notificationPushShowsTheContentOrThePlainBody() {
        String json = "{\"title\":\"x\",\"content\":\"Order shipped\"}";
        Notification notification = push("notification.title", "Hi", "notification.body", json);
        assertEquals("Hi", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Order shipped", notification.extras.getString(Notification.EXTRA_TEXT));
        // For a notification push, the tap carries the body string unparsed, while the shown text
        // is its content field.
        assertEquals(json, tap(notification).getStringExtra("message"));

        notification = push("notification.title", "Hi", "notification.body", "See you");
        assertEquals("See you", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("See you", tap(notification).getStringExtra("message"));
    }
}
