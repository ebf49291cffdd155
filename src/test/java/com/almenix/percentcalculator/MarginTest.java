/*
 * Tests the margin screen, which works out profit, margin and markup as the cost and price fields
 * change. shown() reads both inputs, the profit view, and then the margin and markup views, in
 * that order. The markup row sits in a view that starts hidden and is switched by an options-menu
 * item.
 */
package com.almenix.percentcalculator;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.almenix.percentcalculator.Activities.Margin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarginTest {
    private Margin a;

    @Before
    public void open() {
        a = Screens.open(R.id.cv9, Margin.class);
    }

    private String shown() {
        return Screens.text(a, R.id.et1) + "|" + Screens.text(a, R.id.et2) + "|" + Screens.text(a, R.id.tvResult)
                + "|" + Screens.text(a, R.id.et3) + "|" + Screens.text(a, R.id.et4);
    }

    /** Cost 80, price 100: profit 20, margin 20 %, markup 25 %; clearing the cost leaves them; Reset clears. */
    @Test
    public void margin() {
        Screens.type(a, R.id.et1, "80");
        Screens.type(a, R.id.et2, "100");
        // Profit is 100 − 80 = 20. Margin is 20/100 = 20 %, and markup is 20/80 = 25 %.
        assertEquals("80|100|20.0|20.0|25.0", shown());
        Screens.type(a, R.id.et1, "");
        // With the cost empty, nothing is recomputed and the earlier results stay on screen rather
        // than being cleared.
        assertEquals("|100|20.0|20.0|25.0", shown());
        a.findViewById(R.id.btnReset).performClick();
        assertEquals("||||", shown());
    }

    /** The "advanced" item shows the markup row, and hides it again. */
    @Test
    public void advancedToggle() {
        View row = a.findViewById(R.id.advance);
        assertEquals(View.GONE, row.getVisibility());
        // Screens.menu calls onOptionsItemSelected directly, so each call flips the row's
        // visibility exactly once.
        Screens.menu(a, R.id.advanced);
        assertEquals(View.VISIBLE, row.getVisibility());
        Screens.menu(a, R.id.advanced);
        assertEquals(View.GONE, row.getVisibility());
    }
}
