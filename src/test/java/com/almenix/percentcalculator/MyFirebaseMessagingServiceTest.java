/*
 * Feeds hand-built push messages to the messaging service and checks the two things it does with
 * them. Some titles only write flags and texts into the default shared preferences, and every
 * other title posts a notification. The setup creates the service through Robolectric so that it
 * has a context, and keeps the preferences and the notification manager's shadow for the
 * assertions. Each message is built from a Bundle whose title, line1 and line2 keys carry the
 * payload.
 */
package com.almenix.percentcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.almenix.percentcalculator.Activities.MenuActivity;
import com.almenix.percentcalculator.utils.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private MyFirebaseMessagingService service;
    private SharedPreferences prefs;
    private ShadowNotificationManager notifications;

    @Before
    public void create() {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate, so it is attached to the test application before
        // any message arrives.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void send(String title, String line1, String line2) {
        Bundle data = new Bundle();
        data.putString("from", "sender");
        data.putString("title", title);
        data.putString("line1", line1);
        data.putString("line2", line2);
        // The RemoteMessage is built straight from the Bundle and handed to onMessageReceived, so
        // no real push delivery takes part.
        service.onMessageReceived(new RemoteMessage(data));
    }

    private void assertFlag(String key, boolean expected) {
        // The default is the opposite of the expected value, so a flag that was never written
        // fails the check instead of passing by chance.
        assertEquals(key, expected, prefs.getBoolean(key, !expected));
    }

    /** Titled messages, matched ignoring case, set their flags and texts; none, or no title, posts. */
    @Test
    public void titlesSetFlags() {
        // A message without a title goes first; it must neither set a flag nor post anything,
        // which the final size check confirms.
        send(null, "no title", "");
        // Each pair holds the title as sent and the preference key it should set. The titles
        // differ in case from their keys, so the service must match them ignoring case.
        String[][] cases = {{"newappalertmessage", "NewAppAlertMessage"}, {"FEEDBACK", "FeedBack"},
                {"RatingAlert", "RatingAlert"}};
        for (String[] c : cases) {
            send(c[0], "Try it", "url:" + c[1]);
            assertFlag(c[1], true);
        }
        // The new-app message also keeps line1 in NewAppMessage and line2 in NewVersionUrl, and
        // the rating message keeps line2 in RateNowUrl.
        assertEquals("Try it", prefs.getString("NewAppMessage", null));
        assertEquals("url:NewAppAlertMessage", prefs.getString("NewVersionUrl", null));
        assertEquals("url:RatingAlert", prefs.getString("RateNowUrl", null));
        // None of the four messages, the untitled one included, reaches the notification manager.
        assertEquals(0, notifications.size());
    }

    /** Each ad mode sets its own flag and clears the other two. */
    @Test
    public void adModesClearEachOther() {
        // The three modes are mutually exclusive: after each send, exactly one flag is true.
        String[] modes = {"BannerAds", "InterstialAds", "BothAds"};
        for (String mode : modes) {
            send(mode, "", "");
            for (String other : modes) {
                // Every flag is checked after every send, so a flag left true by the previous mode
                // fails.
                assertFlag(other, other.equals(mode));
            }
        }
    }

    /** Any other title is posted with its text; the content intent follows the title, else home. */
    @Test
    public void otherTitlesNotify() {
        String view = Intent.ACTION_VIEW + " market://details?id=";
        // Rate US leads to this app's market page. A Whats New title leads to the market page of
        // the package named in line2. Any other title opens MenuActivity.
        String[][] cases = {{"Rate US", view + "com.almenix.percentcalculator"},
                {"Whats New in 2.0", view + "com.example.next"},
                {"Greetings", MenuActivity.class.getName()}, {"Sale today", MenuActivity.class.getName()}};
        for (String[] c : cases) {
            send(c[0], "Hello", "com.example.next");
            // getNotification(0) is read after every send, so each message must post under id 0,
            // replacing the one before it.
            Notification n = notifications.getNotification(0);
            assertEquals(c[0], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("Hello", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The saved intent is what the PendingIntent will open. An explicit component is
            // compared by its class name; otherwise the action and data URI are compared.
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(c[1], open.getComponent() != null ? open.getComponent().getClassName()
                    : open.getAction() + " " + open.getData());
        }
    }
}
