/*
 * Tests the form calculators, one per test, each opened through Screens.open or a menu item so
 * that it starts the way a user reaches it. The field a holds whichever screen the current test
 * opened, and type(), shows() and reset() all act on it, so a must be set before any of them is
 * called. Most tests then type an input that cannot be used and check that the previous results
 * stay on screen.
 */
package com.almenix.percentcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.almenix.percentcalculator.Activities.CumulativeGR;
import com.almenix.percentcalculator.Activities.Fraction2Percent;
import com.almenix.percentcalculator.Activities.GST;
import com.almenix.percentcalculator.Activities.MarginWithSales;
import com.almenix.percentcalculator.Activities.MarginWithVAT;
import com.almenix.percentcalculator.Activities.MenuActivity;
import com.almenix.percentcalculator.Activities.PriceComparison;
import com.almenix.percentcalculator.Activities.RuleOf72Calculator;
import com.almenix.percentcalculator.Activities.Settings;
import com.almenix.percentcalculator.Activities.TipCalculator;
import com.almenix.percentcalculator.Activities.VAT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens of issue 3, each started from its home-screen card or menu item. */
@RunWith(RobolectricTestRunner.class)
public class NewScreensTest {
    private Activity a;

    private void type(int id, String text) {
        Screens.type(a, id, text);
    }

    /**
     * Reads the views in the order of ids and joins them with "|", so "2|2.5" checks two views at
     * once and an empty view shows as nothing between separators.
     */
    private void shows(String expected, int... ids) {
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = Screens.text(a, ids[i]);
        }
        assertEquals(expected, String.join("|", shown));
    }

    /**
     * Clicks the shared reset button, then checks that each listed view is empty; views that are
     * not listed go unchecked.
     */
    private void reset(int... ids) {
        a.findViewById(R.id.reset).performClick();
        for (int id : ids) {
            assertEquals("", Screens.text(a, id));
        }
    }

    /** 3/4 is 75 %; a zero denominator leaves it; Reset (shared by the form calculators) clears. */
    @Test
    public void fraction2Percent() {
        a = Screens.open(R.id.cvFifth, Fraction2Percent.class);
        type(R.id.numeratorInput, "3");
        type(R.id.denominatorInput, "4");
        // 3/4 = 0.75, shown as a whole percentage with its sign.
        shows("75%", R.id.percentResult);
        type(R.id.denominatorInput, "0");
        // A denominator of 0 gives no result, so 75% stays.
        shows("75%", R.id.percentResult);
        reset(R.id.numeratorInput, R.id.denominatorInput, R.id.percentResult);
    }

    /** Unit prices and the cheaper offer either way or equal; a zero quantity leaves them. */
    @Test
    public void priceComparison() {
        a = Screens.open(R.id.cv7, PriceComparison.class);
        int[] out = {R.id.unitPrice1Result, R.id.unitPrice2Result, R.id.comparisonResult};
        type(R.id.price1Input, "10");
        type(R.id.quantity1Input, "5");
        type(R.id.price2Input, "10");
        type(R.id.quantity2Input, "4");
        // Unit prices are 10/5 = 2 and 10/4 = 2.5. The saving, (2.5 − 2)/2.5 = 20 %, is measured
        // against the dearer unit price.
        shows("2|2.5|Offer 1 is 20% cheaper per unit", out);
        type(R.id.price1Input, "15");
        // 15/5 = 3 against 2.5 gives (3 − 2.5)/3 = 16.666…%, rounded to two decimals.
        shows("3|2.5|Offer 2 is 16.67% cheaper per unit", out);
        type(R.id.price1Input, "12.5");
        // 12.5/5 = 2.5 equals the second unit price exactly.
        shows("2.5|2.5|Same price per unit", out);
        type(R.id.quantity2Input, "0");
        // A quantity of 0 gives no unit price, so all three views keep their last values.
        shows("2.5|2.5|Same price per unit", out);
    }

    /** 200 at 20 % gives VAT 40, total 240; an empty rate leaves them. */
    @Test
    public void vat() {
        a = Screens.open(R.id.cv10, VAT.class);
        assertEquals("VAT", a.getTitle().toString());
        type(R.id.amountInput, "200");
        type(R.id.rateInput, "20");
        // 20 % of 200 is 40, and 200 + 40 = 240; whole results print without a decimal part.
        shows("40|240", R.id.taxResult, R.id.totalResult);
        type(R.id.rateInput, "");
        shows("40|240", R.id.taxResult, R.id.totalResult);
    }

    /** Sales Tax is the VAT screen under its own title: 50 at 10 % gives 5 and 55. */
    @Test
    public void gst() {
        a = Screens.open(R.id.cv13, GST.class);
        assertEquals("Sales Tax", a.getTitle().toString());
        type(R.id.amountInput, "50");
        type(R.id.rateInput, "10");
        // 10 % of 50 is 5, and 50 + 5 = 55.
        shows("5|55", R.id.taxResult, R.id.totalResult);
    }

    /** 8 % doubles in 9 years by the rule, 9.01 exactly; a rate of 0 leaves them. */
    @Test
    public void ruleOf72() {
        a = Screens.open(R.id.cv14, RuleOf72Calculator.class);
        type(R.id.rateInput, "8");
        // The rule gives 72/8 = 9. The exact time, ln 2 / ln 1.08 ≈ 9.006, is rounded to two
        // decimals.
        shows("9|9.01", R.id.rule72Result, R.id.exactResult);
        type(R.id.rateInput, "0");
        // A rate of 0 gives no doubling time, so both results stay.
        shows("9|9.01", R.id.rule72Result, R.id.exactResult);
    }

    /** 100 to 121 over 2 periods: 21 % in all, 10 % a period; 0 periods leaves them. */
    @Test
    public void cumulativeGrowth() {
        a = Screens.open(R.id.cv15, CumulativeGR.class);
        type(R.id.startInput, "100");
        type(R.id.endInput, "121");
        type(R.id.periodsInput, "2");
        // 121/100 − 1 = 21 % in all. The per-period rate is (121/100)^(1/2) − 1 = 1.1 − 1 = 10 %.
        shows("21%|10%", R.id.cumulativeResult, R.id.averageResult);
        type(R.id.periodsInput, "0");
        // Zero periods give no per-period root, so both results stay.
        shows("21%|10%", R.id.cumulativeResult, R.id.averageResult);
    }

    /** No VAT rows; cost 75 at 25 % margin sells at 100, profit 25; a margin of 100 leaves them. */
    @Test
    public void marginWithSales() {
        a = Screens.open(R.id.cv16, MarginWithSales.class);
        assertEquals(View.GONE, a.findViewById(R.id.vatLayout).getVisibility());
        type(R.id.costInput, "75");
        type(R.id.marginInput, "25");
        // The margin is taken on the sales price, so price = 75 / (1 − 0.25) = 100 and profit =
        // 25; a margin on cost would have given 93.75.
        shows("100|25", R.id.salesPriceResult, R.id.profitResult);
        type(R.id.marginInput, "100");
        // A margin of 100 % would divide by 1 − 1 = 0, so the results stay.
        shows("100|25", R.id.salesPriceResult, R.id.profitResult);
    }

    /** VAT rows shown; nothing until the VAT rate is given; then VAT 20, gross 120 on 100; Reset clears the VAT too. */
    @Test
    public void marginWithVat() {
        a = Screens.open(R.id.cv17, MarginWithVAT.class);
        int[] out = {R.id.salesPriceResult, R.id.profitResult, R.id.vatResult, R.id.grossResult};
        assertEquals(View.VISIBLE, a.findViewById(R.id.vatLayout).getVisibility());
        type(R.id.costInput, "75");
        type(R.id.marginInput, "25");
        // All four outputs stay empty without a VAT rate, even though cost and margin alone fix
        // the price and profit.
        shows("|||", out);
        type(R.id.vatInput, "20");
        // 20 % VAT on the sales price of 100 is 20, for a gross of 120.
        shows("100|25|20|120", out);
        // Only the VAT input and its two results are checked here; the other views are checked by
        // the reset in fraction2Percent.
        reset(R.id.vatInput, R.id.vatResult, R.id.grossResult);
    }

    /** Settings shows the defaults; the saved tip and sales tax finish with RESULT_OK and are what TipCalculator shows. */
    @Test
    public void settings() {
        MenuActivity home = Screens.home();
        Screens.menu(home, R.id.settings);
        a = Screens.follow(home, Settings.class);
        // Defaults: tip 15, sales tax empty, discount 30.
        shows("15||30", R.id.tipPercentInput, R.id.salesTaxInput, R.id.discountPercentInput);
        type(R.id.tipPercentInput, "20");
        type(R.id.salesTaxInput, "8");
        a.findViewById(R.id.save).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // A new TipCalculator, opened from a new home screen, shows the saved values, so Save
        // stored them rather than only passing them back in the result.
        a = Screens.open(R.id.cvsecond, TipCalculator.class);
        shows("20|8", R.id.tipInput, R.id.taxInput);
    }
}
