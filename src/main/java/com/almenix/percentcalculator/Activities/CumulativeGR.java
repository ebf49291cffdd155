/*
 * Computes cumulative and average per-period growth on FormCalculator's form. init binds three
 * input fields and two result views, and every edit reruns calculate. calculate reads the fields
 * by position and shows both percentages through show.
 */
package com.almenix.percentcalculator.Activities;

import android.os.Bundle;

import com.almenix.percentcalculator.R;

/**
 * Growth from a start value to an end value over a number of periods: the cumulative growth
 * (end − start) ÷ start × 100 and the average per period ((end ÷ start)^(1/periods) − 1) × 100.
 * Unless the start is not 0, the periods are above 0 and end ÷ start is not negative, the results
 * stay as they were.
 */
public class CumulativeGR extends FormCalculator {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init("Cumulative Growth", R.layout.cumulative_growth,
                new int[]{R.id.startInput, R.id.endInput, R.id.periodsInput},
                new int[]{R.id.cumulativeResult, R.id.averageResult});
    }

    @Override
    void calculate() {
        double start = value(0), end = value(1), periods = value(2);
        // end / start >= 0 keeps Math.pow from getting a negative base with a fractional exponent,
        // which gives NaN. periods > 0 keeps 1 / periods from becoming infinite.
        if (start != 0 && periods > 0 && end / start >= 0) {
            // 100 to 121 over 2 periods gives 21% and 10% a period.
            show("%", (end - start) / start * 100, (Math.pow(end / start, 1 / periods) - 1) * 100);
        }
    }
}
