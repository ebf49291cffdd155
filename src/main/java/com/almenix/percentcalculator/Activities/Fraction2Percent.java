/*
 * Turns a numerator field and a denominator field into one percent result, on FormCalculator's
 * recompute-on-edit form.
 */
package com.almenix.percentcalculator.Activities;

import android.os.Bundle;

import com.almenix.percentcalculator.R;

/**
 * Fraction to percentage: numerator ÷ denominator × 100. A zero denominator leaves the result as
 * it was.
 */
public class Fraction2Percent extends FormCalculator {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init("Fraction to Percentage", R.layout.fraction_to_percent,
                new int[]{R.id.numeratorInput, R.id.denominatorInput}, new int[]{R.id.percentResult});
    }

    @Override
    void calculate() {
        // value(1) is parsed before value(0), so an empty denominator throws first. The check also
        // avoids showing the Infinity or NaN that dividing a double by zero gives.
        if (value(1) != 0) {
            // 3 / 4 gives "75%".
            show("%", value(0) / value(1) * 100);
        }
    }
}
