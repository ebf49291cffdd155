/*
 * Robolectric tests of Inflation. open starts each test with rate 5 and amount 100 typed, and
 * shown joins the three result views with "|". The tests vary the year fields, switch the default
 * locale and toggle the advanced menu item.
 */
package com.almenix.percentcalculator;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.almenix.percentcalculator.Activities.Inflation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class InflationTest {
    private Inflation a;

    @Before
    public void open() {
        a = Robolectric.buildActivity(Inflation.class,
                new Intent(RuntimeEnvironment.getApplication(), Inflation.class)).setup().get();
        Screens.type(a, R.id.et1, "5");
        // After these two edits the results already show, so each test starts from a computed
        // state.
        Screens.type(a, R.id.et3, "100");
    }

    private String shown() {
        return Screens.text(a, R.id.tvRes1) + "|" + Screens.text(a, R.id.tvRes2) + "|" + Screens.text(a, R.id.tvRes3);
    }

    /** 100 at 5 % over the default year is 105; two years compound to 110.25; no span keeps 100; an empty year clears. */
    @Test
    public void inflation() {
        assertEquals("105.00|5.00|5.00", shown());
        Screens.type(a, R.id.etx2, "2018");
        // Two years at 5% give 100 × 1.05 × 1.05 = 110.25, consistent with 2016 as the start year,
        // as the next step shows.
        assertEquals("110.25|10.25|10.25", shown());
        Screens.type(a, R.id.etx2, "2016");
        // Equal years leave 100, and the zero difference shows as ".00" with no leading 0.
        assertEquals("100.00|.00|.00", shown());
        Screens.type(a, R.id.etx1, "");
        // An empty start year clears all three results.
        assertEquals("||", shown());
    }

    /** Where "," is the decimal separator, the difference and percentage still show. */
    @Test
    public void commaLocale() {
        Locale before = Locale.getDefault();
        // Locale.setDefault changes the whole JVM, so the finally block restores it to keep other
        // tests unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            // Typing again recomputes under the new locale, so the expected text uses "," as the
            // decimal separator.
            Screens.type(a, R.id.et3, "100");
            assertEquals("105,00|5,00|5,00", shown());
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The "advanced" item shows the year rows, and hides them again. */
    @Test
    public void advancedToggle() {
        View start = a.findViewById(R.id.hide1), end = a.findViewById(R.id.hide2);
        // Only the start row is checked before the first toggle; both rows are checked after each
        // toggle.
        assertEquals(View.GONE, start.getVisibility());
        Screens.menu(a, R.id.advanced);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, end.getVisibility());
        Screens.menu(a, R.id.advanced);
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.GONE, end.getVisibility());
    }
}
