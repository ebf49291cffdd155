/*
 * Drives the percent-of-value screen through its on-screen keypad. press() clicks buttons by id,
 * in order, and each digit goes into whichever of the two fields has focus. The test therefore
 * moves focus with requestFocus before it types the second number. shown() joins both fields and
 * the result line.
 */
package com.almenix.percentcalculator;

import static org.junit.Assert.assertEquals;

import com.almenix.percentcalculator.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity a;

    @Before
    public void open() {
        a = Screens.open(R.id.cvfirst, MainActivity.class);
    }

    private void press(int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    private String shown() {
        return Screens.text(a, R.id.etx1) + "|" + Screens.text(a, R.id.etx2) + "|" + Screens.text(a, R.id.tvResult);
    }

    /** Keypad 15 and 200, "=" shows 30.0; Reset clears; "=" on empty fields toasts and shows nothing. */
    @Test
    public void percentOfValue() {
        // No focus call comes first, so these keys land in etx1, which has focus when the screen
        // opens.
        press(R.id.btnOne, R.id.btnFive);
        a.findViewById(R.id.etx2).requestFocus();
        press(R.id.btnTwo, R.id.btnZero, R.id.btnZero, R.id.partial);
        // 15 % of 200 is 30, printed as a double.
        assertEquals("15|200|30.0", shown());
        press(R.id.btnReset);
        assertEquals("||", shown());
        // Reset empties the fields but leaves focus on etx2, so the 5 lands there and etx1 stays
        // empty, which makes "=" fail.
        press(R.id.btnFive, R.id.partial);
        assertEquals("Value is not valid!", ShadowToast.getTextOfLatestToast());
        assertEquals("|5|", shown());
    }

    /** Keys go in at the cursor and Del removes the character before it, none at the start. */
    @Test
    public void editAtCursor() {
        press(R.id.btnOne, R.id.btnTwo, R.id.btnFive);
        ((android.widget.EditText) a.findViewById(R.id.etx1)).setSelection(1);
        // Starting from "125" with the cursor after the 1, the 7 gives "17|25". The first Del
        // gives "1|25" and the second gives "|25". The third Del, at the start, removes nothing,
        // which leaves "25".
        press(R.id.btnSeven, R.id.btnDel, R.id.btnDel, R.id.btnDel);
        assertEquals("25||", shown());
    }
}
