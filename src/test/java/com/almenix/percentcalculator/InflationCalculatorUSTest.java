/*
 * Robolectric tests that drive InflationCalculatorUS through its two year spinners and its dollar
 * field, reading fromSpinner, toSpinner and cpiValues directly. Spinner positions count years from
 * 1913, so position 7 is 1920. The second test follows the table button into InflationTable and
 * checks both the intent extras and the rows built from them.
 */
package com.almenix.percentcalculator;

import static com.almenix.percentcalculator.Screens.text;
import static com.almenix.percentcalculator.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.almenix.percentcalculator.Activities.InflationCalculatorUS;
import com.almenix.percentcalculator.Activities.InflationTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InflationCalculatorUSTest {

    private InflationCalculatorUS a;

    @Before
    public void open() {
        a = Robolectric.buildActivity(InflationCalculatorUS.class, new Intent(
                RuntimeEnvironment.getApplication(), InflationCalculatorUS.class)).setup().get();
    }

    private void years(int from, int to) {
        a.fromSpinner.setSelection(from);
        a.toSpinner.setSelection(to);
        // Idling the main looper lets queued spinner selection callbacks run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertResults(String amount, String cumulative, String perYear) {
        assertEquals(amount, text(a, R.id.result));
        assertEquals(cumulative, text(a, R.id.cumulativeInflation));
        assertEquals(perYear, text(a, R.id.inflationPerYear));
    }

    private int visibility(int id) {
        return a.findViewById(id).getVisibility();
    }

    /** $100 from 1913 (CPI 9.9) to 1920 (20.0) and back; no amount shows nothing, back hides the table; one year is 0%. */
    @Test
    public void cpiRatioJob() {
        years(0, 7);
        // With no amount typed, the result section stays hidden even though years are chosen.
        assertEquals(View.GONE, visibility(R.id.resultLayout));
        type(a, R.id.dollarInput, "100");
        assertEquals(View.VISIBLE, visibility(R.id.resultLayout));
        assertEquals(View.VISIBLE, visibility(R.id.table));
        // 100 × 20.0 / 9.9 gives 202.02, so the cumulative change is 102.02%. Per year, (20.0 /
        // 9.9)^(1/7) − 1 ≈ 10.57%.
        assertResults("$202.02", "102.02%", "10.57%");
        years(7, 0);
        // Going back, 100 × 9.9 / 20.0 gives 49.50, and 50.50% is the size of the fall. The
        // per-year figure stays 10.57%.
        assertResults("$49.50", "50.50%", "10.57%");
        assertEquals(View.GONE, visibility(R.id.table));
        years(7, 7);
        // With the same year at both ends, the amount is unchanged and both rates are 0.
        assertResults("$100.00", "0.00%", "0.00%");
    }

    /** The table button opens InflationTable with a title row and one row per year, 1914 to 1916, and past the built-in CPI. */
    @Test
    public void tableShowsEachYear() {
        years(1, 3);
        type(a, R.id.dollarInput, "100");
        a.findViewById(R.id.table).performClick();
        InflationTable table = Screens.follow(a, InflationTable.class);
        assertEquals("Year,Amount,Index,Per Year%,Cumulative%",
                table.getIntent().getStringExtra("table_title"));
        // Three data rows for 1914 to 1916 inclusive; the header travels separately as
        // "table_title".
        assertEquals(3, table.getIntent().getStringArrayListExtra("result").size());
        TableLayout rows = table.findViewById(R.id.table);
        // Each expected string ends in "|" because the loop appends one after every cell. Data
        // cells after the year pass through formatNumber, so trailing zeros are gone.
        String[] expected = {"Year|Amount|Index|Per Year%|Cumulative%|", "1914|100|10|1.01|0|",
                "1915|101|10.1|1|1|", "1916|109|10.9|7.92|9|"};
        assertEquals(expected.length, rows.getChildCount());
        for (int r = 0; r < expected.length; r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            StringBuilder cells = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.append(((TextView) row.getChildAt(c)).getText()).append('|');
            }
            assertEquals(expected[r], cells.toString());
        }
        // Positions past the end of cpiValues select years beyond the built-in CPI. The table must
        // still carry one row per year, here two.
        years(a.cpiValues.length + 1, a.cpiValues.length + 2);
        a.findViewById(R.id.table).performClick();
        assertEquals(2, Screens.follow(a, InflationTable.class).getIntent().getStringArrayListExtra("result").size());
    }
}
