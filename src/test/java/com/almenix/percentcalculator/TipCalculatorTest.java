/*
 * Tests the tip screen. open() reaches it from its home card, and fill() types split, tax, tip and
 * bill, in that order. assertResults() compares only as many of the seven result views as it is
 * given, so a shorter list leaves the round-up line unchecked. Preferences written before open()
 * change how the screen calculates, so they must be in place before the screen starts.
 */
package com.almenix.percentcalculator;

import static com.almenix.percentcalculator.Screens.text;
import static com.almenix.percentcalculator.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.almenix.percentcalculator.Activities.TipCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TipCalculatorTest {

    private TipCalculator a;

    private void open() {
        a = Screens.open(R.id.cvsecond, TipCalculator.class);
    }

    private void fill(String split, String tax, String tip, String bill) {
        type(a, R.id.splitInput, split);
        type(a, R.id.taxInput, tax);
        type(a, R.id.tipInput, tip);
        type(a, R.id.billInput, bill);
    }

    private void assertResults(String... expected) {
        int[] ids = {R.id.taxAmountResult, R.id.tipAmountResult, R.id.totalCheckResult,
                R.id.eachTaxResult, R.id.eachTipResult, R.id.eachPaidResult, R.id.roundup};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], text(a, ids[i]));
        }
    }

    private int resultsVisibility() {
        return a.findViewById(R.id.results).getVisibility();
    }

    /** Bill (grouped as typed), tax %, tip % on the bill alone, split; no bill shows nothing. */
    @Test
    public void tipJob() {
        open();
        fill("4", "8", "15", "");
        // With no bill, the whole results block is hidden, not just blank.
        assertEquals(View.GONE, resultsVisibility());
        type(a, R.id.billInput, "1000");
        assertEquals(View.VISIBLE, resultsVisibility());
        // Tax is 8 % of 1000 = 80 and tip is 15 % of the bill alone = 150, so the check is 1230.
        // Split four ways, that is 20, 37.50 and 307.50 each. Rounding 307.50 up to 308 raises
        // each tip to 38, and 38 × 4 / 1000 = 15.2 %.
        assertResults("80.00", "150.00", "1,230.00", "20.00", "37.50", "307.50",
                "Round each payment up: each pay 308.00; Each Tip is 38.00; Tip percentage is 15.2%");
        // The bill field is reformatted with grouping separators as it is typed.
        assertEquals("1,000", text(a, R.id.billInput));
    }

    /** AFTER_TAX tips on bill plus tax; spinner position 1 reads the tax as an amount. */
    @Test
    public void tipAfterTaxWithTaxAmount() {
        // commit() writes synchronously, so the flag is stored before open() starts the screen
        // that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("FINANCIAL_CALCULATORS",
                Context.MODE_PRIVATE).edit().putBoolean("AFTER_TAX", true).commit();
        open();
        ((Spinner) a.findViewById(R.id.taxSpinner)).setSelection(1);
        fill("1", "10", "15", "200");
        // Tax is the amount 10, and the tip is 15 % of 200 + 10 = 31.50, for a total of 241.50.
        // Rounding up to 242 makes the tip 32, and 32/210 ≈ 15.24 %, so the percentage is also
        // taken on bill plus tax.
        assertResults("10.00", "31.50", "241.50", "10.00", "31.50", "241.50",
                "Round each payment up: each pay 242.00; Each Tip is 32.00; Tip percentage is 15.24%");
    }

    /** Split never drops below 1, tip never below 0. */
    @Test
    public void steppersFloors() {
        open();
        fill("1", "", "0.5", "");
        a.findViewById(R.id.splitDown).performClick();
        a.findViewById(R.id.tipDown).performClick();
        assertEquals("1", text(a, R.id.splitInput));
        // The split stays at its floor of 1. The tip, 0.5 − 1, is held at 0 and shown as a double.
        assertEquals("0.0", text(a, R.id.tipInput));
        a.findViewById(R.id.splitUp).performClick();
        a.findViewById(R.id.tipUp).performClick();
        assertEquals("2", text(a, R.id.splitInput));
        // Each up step adds 1: the split becomes 2 and the tip 1.0.
        assertEquals("1.0", text(a, R.id.tipInput));
    }

    /** Share sends the result text to an e-mail chooser; Reset hides the results, tip back to 15, split empty counts as 1. */
    @Test
    public void shareAndReset() {
        open();
        fill("2", "8", "20", "100");
        a.findViewById(R.id.email).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Tip Calculation from Financial Calculators",
                send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The inputs are echoed as typed. Tax is 8 % of 100 = 8, tip is 20, and the check is 128,
        // which two payers split into 4, 10 and 64.
        assertEquals("Bill Amount: 100\nSales Tax Percent: 8%\nTip percentage: 20%\nSplit: 2\n"
                + "\nCalculation Result: \n\nTotal Tax Amount: 8.00\nTotal Tip Amount: 20.00\n"
                + "Total Check: 128.00\n\nEach Tax Amount: 4.00\nEach Tip Amount: 10.00\n"
                + "Each Pay: 64.00\n", send.getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.reset).performClick();
        assertEquals(View.GONE, resultsVisibility());
        assertEquals("15", text(a, R.id.tipInput));
        assertEquals("", text(a, R.id.billInput));
        type(a, R.id.billInput, "100");
        // After Reset the empty tax counts as 0, the tip is 15 % of 100, and the empty split
        // counts as one payer, so each share equals the total.
        assertResults("0.00", "15.00", "115.00", "0.00", "15.00", "115.00");
    }
}
