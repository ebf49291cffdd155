/*
 * Robolectric tests that reach the formula list through MenuActivity's menu, then tap one row's
 * button and follow the started Formula activity. seeFormula checks the name on the row and the
 * "EXTRA_MESSAGE" extra Formula receives. It then waits for the picture, which may appear only
 * after queued main-looper work runs.
 */
package com.almenix.percentcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenix.percentcalculator.Activities.Formula;
import com.almenix.percentcalculator.Activities.FormulaNew;
import com.almenix.percentcalculator.Activities.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormulaTest {

    /**
     * Set by openList and read by seeFormula, so openList must run first.
     */
    private RecyclerView list;

    private FormulaNew openList() {
        MenuActivity home = Screens.home();
        Screens.menu(home, R.id.formula);
        FormulaNew formulas = Screens.follow(home, FormulaNew.class);
        list = formulas.findViewById(R.id.recyclerView);
        return formulas;
    }

    /** Taps row position's button; checks the name handed to Formula and that its picture loads. */
    private void seeFormula(FormulaNew formulas, int position, String name) throws Exception {
        // RecyclerView binds only rows it lays out. Scrolling and then idling the main looper lays
        // out the row at this position.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for an unbound row, so this line depends
        // on the scroll and idle above.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertEquals(name, ((TextView) row.itemView.findViewById(R.id.tvName)).getText().toString());
        row.itemView.findViewById(R.id.btnSeeFormula).performClick();
        Formula formula = Screens.follow(formulas, Formula.class);
        assertEquals(name, formula.getIntent().getStringExtra("EXTRA_MESSAGE"));
        ImageView picture = formula.findViewById(R.id.ivFormula);
        // Runs looper tasks and sleeps 20 ms per round until a drawable is set, giving it about 2
        // seconds over 100 rounds.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(picture.getDrawable());
    }

    /** Menu "formula" lists 15 formulas; a row's button shows that formula's picture. */
    @Test
    public void formulaJob() throws Exception {
        FormulaNew formulas = openList();
        assertEquals(15, list.getAdapter().getItemCount());
        seeFormula(formulas, 9, "Compound Interest");
    }

    /** "Price/Quantity" holds a "/" and maps to res/raw/price_quantity. */
    @Test
    public void slashNameMapsToRawFile() throws Exception {
        seeFormula(openList(), 5, "Price/Quantity");
    }
}
