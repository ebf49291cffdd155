/*
 * Robolectric tests of Increase_Decrease that type a value and a percent, then compare all four
 * views joined by "|". One string therefore checks both inputs and both results at once.
 */
package com.almenix.percentcalculator;

import static org.junit.Assert.assertEquals;

import com.almenix.percentcalculator.Activities.Increase_Decrease;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IncreaseDecreaseTest {
    private Increase_Decrease a;

    @Before
    public void open() {
        a = Screens.open(R.id.cv6, Increase_Decrease.class);
    }

    /**
     * Types et2 before et1 and returns the state after both edits.
     */
    private String enter(String value, String percent) {
        Screens.type(a, R.id.et2, value);
        Screens.type(a, R.id.et1, percent);
        return all();
    }

    private String all() {
        return Screens.text(a, R.id.et2) + "|" + Screens.text(a, R.id.et1) + "|" + Screens.text(a, R.id.tvRes)
                + "|" + Screens.text(a, R.id.tvRes2);
    }

    /** 200 raised by 15 % is 230; a lone "." as the percent leaves the result. */
    @Test
    public void increase() {
        assertEquals("200|15|230|15% of 200 is 30", enter("200", "15"));
        // Typing "." keeps the previous 230 and its text, so an unparseable percent leaves the
        // results rather than clearing them.
        assertEquals("200|.|230|15% of 200 is 30", enter("200", "."));
    }

    /** Switching mode clears everything; decrease shows the fractional result and a negative change. */
    @Test
    public void decreaseAndModeSwitch() {
        enter("200", "15");
        a.findViewById(R.id.radio2).performClick();
        // All four views are empty after switching, inputs included.
        assertEquals("|||", all());
        // 10 less 25% is 7.5, and the change shows as -2.5.
        assertEquals("10|25|7.5|25% of 10 is -2.5", enter("10", "25"));
        a.findViewById(R.id.radio1).performClick();
        assertEquals("|||", all());
    }
}
