/*
 * Checks the markup screen opened from its card; shown() reads the profit, markup and margin views
 * in that order.
 */
package com.almenix.percentcalculator;

import static org.junit.Assert.assertEquals;

import com.almenix.percentcalculator.Activities.Markup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkupTest {

    private static String shown(Markup a) {
        return Screens.text(a, R.id.tvResult) + "|" + Screens.text(a, R.id.et4) + "|" + Screens.text(a, R.id.et3);
    }

    /** Cost 50, price 75: profit 25, markup 50 %, margin 33.3 %; a lone "." as the price leaves them. */
    @Test
    public void markup() {
        Markup a = Screens.open(R.id.cv8, Markup.class);
        Screens.type(a, R.id.et1, "50");
        Screens.type(a, R.id.et2, "75");
        // Profit is 75 − 50 = 25. Markup is 25/50 = 50 %, and margin is 25/75, printed as an
        // untruncated double.
        assertEquals("25.0|50.0|33.33333333333333", shown(a));
        Screens.type(a, R.id.et2, ".");
        // A bare "." does not parse as a number, so the last results remain.
        assertEquals("25.0|50.0|33.33333333333333", shown(a));
    }
}
