/*
 * Robolectric tests of the interest screen, reached by tapping its home-screen card through
 * Screens.open. The setup types principal 1000, rate 5 and period 2 before every test, so each
 * test begins with results already on screen. shown() joins the two result views with "|" so that
 * one assertion checks both.
 */
package com.almenix.percentcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.almenix.percentcalculator.Activities.InterestCalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterestCalculatorTest {
    private InterestCalculator a;

    @Before
    public void open() {
        a = Screens.open(R.id.cv12, InterestCalculator.class);
        Screens.type(a, R.id.principleInput, "1000");
        Screens.type(a, R.id.interestRateInput, "5");
        Screens.type(a, R.id.periodInput, "2");
    }

    private String shown() {
        return Screens.text(a, R.id.res1) + "|" + Screens.text(a, R.id.res2);
    }

    /** 1000 at 5 % for 2 years, yearly: 102.5 interest; an emptied period leaves it; Reset clears all. */
    @Test
    public void yearly() {
        // Yearly compounding gives 1000 × 1.05² = 1102.5 in all, so the interest is 102.5 rather
        // than the simple 100.
        assertEquals("102.5|1102.5", shown());
        Screens.type(a, R.id.periodInput, "");
        assertEquals("102.5|1102.5", shown());
        a.findViewById(R.id.reset).performClick();
        // Five empty strings joined by four separators: the three inputs and both results.
        assertEquals("||||", Screens.text(a, R.id.principleInput) + "|" + Screens.text(a, R.id.interestRateInput)
                + "|" + Screens.text(a, R.id.periodInput) + "|" + shown());
    }

    /** The item labelled "Monthly" compounds 12 times a year, truncated to 4 decimals. */
    @Test
    public void monthly() {
        Spinner spinner = a.findViewById(R.id.paymentSpinner);
        int i = 0;
        while (!"Monthly".equals(spinner.getItemAtPosition(i))) i++;
        spinner.setSelection(i);
        // A spinner reports its selection to its listener through the main looper, so the looper
        // must be idled before the new result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // 1000 × (1 + 0.05/12)^24 ≈ 1104.94133 is cut to 1104.9413, which makes the interest
        // 104.9413.
        assertEquals("104.9413|1104.9413", shown());
    }
}
