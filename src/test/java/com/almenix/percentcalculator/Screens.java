/*
 * Helpers that open screens as a user would and read or set their views. open() builds a home
 * screen and clicks a card, then hands off to follow(). follow() takes the intent that the click
 * queued, checks its target, and builds that activity from the same intent, so any extras reach
 * it. type() and text() cast the view to TextView, so the id must name one.
 */
package com.almenix.percentcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.almenix.percentcalculator.Activities.MenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** Starts screens the way a user does, and reads and types into their views. */
public final class Screens {

    private Screens() {
    }

    /** The home screen, as the launcher starts it. */
    public static MenuActivity home() {
        // setup() runs create, start, postCreate, resume and visible, leaving the activity in the
        // resumed state.
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** Starts the activity that from asked for last, checking that it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Takes the next queued intent, which is null if nothing was started, so a call must
        // follow something that started an activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Built from the queued intent itself, so extras the caller put into it reach the new
        // screen.
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        // Idling the main looper runs work the new screen posted while starting, such as spinner
        // callbacks, before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a card on the home screen and starts the screen it opens. */
    public static <T extends Activity> T open(int cardId, Class<T> expected) {
        MenuActivity home = home();
        home.findViewById(cardId).performClick();
        return follow(home, expected);
    }

    /** Picks an options-menu item. */
    public static void menu(Activity activity, int itemId) {
        // A bare RoboMenuItem carries only the id; no menu is inflated, so the handler sees no
        // title or checked state.
        activity.onOptionsItemSelected(new RoboMenuItem(itemId));
    }

    /**
     * setText fires the view's text watchers, which is how the screens that watch their inputs
     * recompute as the tests type.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
