/*
 * Reads two price and quantity pairs and shows both unit prices through show. It writes the third
 * result view directly with a sentence naming the cheaper offer.
 */
package com.almenix.percentcalculator.Activities;

import android.os.Bundle;

import com.almenix.percentcalculator.R;

/**
 * Compares two offers by price per unit. Unless both quantities are above 0, the results stay as
 * they were.
 */
public class PriceComparison extends FormCalculator {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init("Price/Quantity", R.layout.price_comparison,
                new int[]{R.id.price1Input, R.id.quantity1Input, R.id.price2Input, R.id.quantity2Input},
                new int[]{R.id.unitPrice1Result, R.id.unitPrice2Result, R.id.comparisonResult});
    }

    @Override
    void calculate() {
        // All four fields are parsed first, so any empty one throws before the quantity check.
        double price1 = value(0), quantity1 = value(1), price2 = value(2), quantity2 = value(3);
        if (quantity1 <= 0 || quantity2 <= 0) {
            return;
        }
        double unit1 = price1 / quantity1, unit2 = price2 / quantity2;
        double dearer = Math.max(unit1, unit2);
        // show fills only the first two views. The comparison is set separately because it is
        // text, not a number.
        show("", unit1, unit2);
        // The percent is taken of the dearer unit price: 2 per unit against 2.5 is 20% cheaper.
        results[2].setText(unit1 == unit2 ? "Same price per unit"
                : (unit1 < unit2 ? "Offer 1" : "Offer 2") + " is "
                + Util.formatNumber((dearer - Math.min(unit1, unit2)) / dearer * 100)
                + "% cheaper per unit");
    }
}
