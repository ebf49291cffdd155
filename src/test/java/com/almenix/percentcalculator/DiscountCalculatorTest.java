/*
 * Robolectric tests that open DiscountCalculator through the Screens helpers, type into its fields
 * and read its views as text. open runs before each test and again inside resetKeepsSavedTax to
 * check that a value survives a fresh activity. The expected strings pin the calculator's rules:
 * discount first, tax on the discounted price, an optional stacked extra discount, a 100% cap and
 * clearing on non-numeric input.
 */
package com.almenix.percentcalculator;

import static com.almenix.percentcalculator.Screens.text;
import static com.almenix.percentcalculator.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.almenix.percentcalculator.Activities.DiscountCalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscountCalculatorTest {

    /**
     * Reassigned by open, so a second open call replaces the screen under test.
     */
    private DiscountCalculator a;

    @Before
    public void open() {
        a = Screens.open(R.id.cvthird, DiscountCalculator.class);
    }

    private void fill(String tax, String off, String price) {
        type(a, R.id.taxInput, tax);
        type(a, R.id.percentOffInput, off);
        type(a, R.id.priceInput, price);
    }

    private void assertPayAndSave(String pay, String save) {
        assertEquals(pay, text(a, R.id.youPaidResult));
        assertEquals("You save " + save, text(a, R.id.youSaveResult));
    }

    private int extraVisibility() {
        return a.findViewById(R.id.additionalOffLayout).getVisibility();
    }

    /** Price 100, 30% off, 10% tax: pay 77, save 33, tax 7, original 110 struck; an operator clears. */
    @Test
    public void discountJob() {
        fill("10", "30", "100");
        // 77 is 100 × 0.7 × 1.1, and the saving 33 is the taxed original 110 less 77. In both
        // tests the shown percent equals the saving per 100 of untaxed price.
        assertPayAndSave("77", "33 (33% off)");
        // The tax of 7 is 10% of the discounted 70, not of 100.
        assertEquals("Tax: 10%, 7", text(a, R.id.taxResult));
        assertEquals("-30%", text(a, R.id.percentOffResult));
        TextView original = a.findViewById(R.id.originalPrice);
        assertEquals("110", original.getText().toString());
        // Strike-through lives in the paint flags, not the text, so it is checked there.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, extraVisibility());
        type(a, R.id.priceInput, "100\u00d72");
        assertEquals("", text(a, R.id.originalPrice) + text(a, R.id.youPaidResult)
                + text(a, R.id.youSaveResult) + text(a, R.id.taxResult));
    }

    /** The extra discount stacks on the discounted price, taxed once; a percent over 100 counts as 100. */
    @Test
    public void extraDiscountAndCap() {
        fill("10", "30", "100");
        // Typing an extra discount makes its row visible, and clearing it below hides the row
        // again.
        type(a, R.id.additionalDiscountInput, "10");
        assertEquals(View.VISIBLE, extraVisibility());
        assertEquals("-10%", text(a, R.id.additionalOffResult));
        assertPayAndSave("69.3", "40.7 (40.7% off)");
        // 6.3 is 10% of 63, the price after both discounts (100 × 0.7 × 0.9), so tax is applied
        // once, at the end.
        assertEquals("Tax: 10%, 6.3", text(a, R.id.taxResult));
        type(a, R.id.additionalDiscountInput, "");
        assertEquals(View.GONE, extraVisibility());
        type(a, R.id.percentOffInput, "150");
        assertPayAndSave("0", "110 (110% off)");
    }

    /** Decrease stops at 0; increase steps up. */
    @Test
    public void stepperFloor() {
        type(a, R.id.percentOffInput, "0");
        // Decrease at 0 is expected to leave 0, not -1.
        a.findViewById(R.id.decrease).performClick();
        assertEquals("0", text(a, R.id.percentOffInput));
        a.findViewById(R.id.increase).performClick();
        assertEquals("1", text(a, R.id.percentOffInput));
    }

    /** Reset clears inputs and results; the tax saved before it is shown on the next open. */
    @Test
    public void resetKeepsSavedTax() {
        fill("8", "30", "100");
        a.findViewById(R.id.reset).performClick();
        assertEquals("", text(a, R.id.priceInput) + text(a, R.id.taxInput)
                + text(a, R.id.youPaidResult) + text(a, R.id.youSaveResult)
                + text(a, R.id.taxResult) + text(a, R.id.originalPrice));
        // Opening anew builds a fresh activity, so the 8 can only come from stored state.
        open();
        assertEquals("8", text(a, R.id.taxInput));
    }
}
