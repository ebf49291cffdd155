/*
 * Tests the home screen: its cards, the banner image, the options menu and the dialog that
 * promotes another app. Each test builds a fresh MenuActivity with Screens.home and reads the
 * intents it tried to start from the Robolectric shadow. Nothing is actually launched, except
 * where Screens.follow builds the target screen. Card clicks are also counted on the application
 * object, which must be the BaseClass instance that Robolectric created from the manifest.
 */
package com.almenix.percentcalculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.almenix.percentcalculator.Activities.*;
import com.almenix.percentcalculator.baseclass.BaseClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** Each card starts its calculator and counts up BaseClass.count; the banner image starts nothing. */
    @Test
    public void cardsStartTheirScreens() {
        MenuActivity home = Screens.home();
        // The activity's baseClass field must hold the application object itself, not a separate
        // copy, or the counts below would be read from the wrong place.
        assertSame(RuntimeEnvironment.getApplication(), home.baseClass);
        assertTrue(home.getApplication() instanceof BaseClass);
        // The two arrays are paired by index: card i must start screens[i], so both must keep the
        // same order and length.
        int[] cards = {R.id.cvfirst, R.id.cvsecond, R.id.cvthird, R.id.cvFifth, R.id.cv6, R.id.cv7, R.id.cv8,
                R.id.cv9, R.id.cv10, R.id.cv12, R.id.cv13, R.id.cv14, R.id.cv15, R.id.cv16, R.id.cv17};
        Class<?>[] screens = {MainActivity.class, TipCalculator.class, DiscountCalculator.class,
                Fraction2Percent.class, Increase_Decrease.class, PriceComparison.class, Markup.class, Margin.class,
                VAT.class, InterestCalculator.class, GST.class, RuleOf72Calculator.class, CumulativeGR.class,
                MarginWithSales.class, MarginWithVAT.class};
        // The count is compared with its starting value rather than with zero, so the test does
        // not depend on what it was when the screen opened.
        int count = home.baseClass.count;
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // getNextStartedActivity removes the intent from the shadow's queue, so each pass sees
            // only the one started by its own click.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // Fifteen cards each add one to the count.
        assertEquals(count + 15, home.baseClass.count);
        home.findViewById(R.id.bannerAd).performClick();
        // Null, because the banner click queued no intent; the next line shows that the click was
        // not counted either.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(count + 15, home.baseClass.count);
    }

    /** The options menu holds Settings and Formulas, and each starts its screen. */
    @Test
    public void optionsMenu() {
        MenuActivity home = Screens.home();
        RoboMenu menu = new RoboMenu(home);
        // RoboMenu is Robolectric's in-memory menu, so inflating into it lets the items be counted
        // and looked up by id without an action bar.
        home.onCreateOptionsMenu(menu);
        assertEquals(2, menu.size());
        assertEquals("Settings", menu.findItem(R.id.settings).getTitle().toString());
        assertEquals("Formulas", menu.findItem(R.id.formula).getTitle().toString());
        Screens.menu(home, R.id.settings);
        Screens.follow(home, Settings.class);
        Screens.menu(home, R.id.formula);
        Screens.follow(home, FormulaNew.class);
    }

    /** The house-ad dialog shows, its image opens the store page, its cross closes it. */
    @Test
    public void nativeAdDialog() {
        MenuActivity home = Screens.home();
        // NewNativeAds is called directly, and the latest alert dialog is taken to be the one it
        // built.
        home.NewNativeAds();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvWait).getVisibility());
        // The ad image must fire an ACTION_VIEW intent for the promoted app's store page, while
        // the cross only dismisses the dialog.
        dialog.findViewById(R.id.native_ad_layout).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.statussaverwizard.whatsappstatussaver",
                view.getDataString());
        dialog.findViewById(R.id.ivCross).performClick();
        assertFalse(dialog.isShowing());
    }
}
