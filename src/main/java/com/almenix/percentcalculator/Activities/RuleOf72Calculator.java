/*
 * Takes one rate input and fills two result views, recomputed on every edit through
 * FormCalculator.
 */
package com.almenix.percentcalculator.Activities;

import android.os.Bundle;

import com.almenix.percentcalculator.R;

/**
 * Years for a value to double at a yearly rate: 72 ÷ rate by the rule of 72, and exactly
 * ln 2 ÷ ln(1 + rate/100). A rate of 0 or below leaves the results as they were.
 */
public class RuleOf72Calculator extends FormCalculator {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init("Doubling Time", R.layout.doubling_time, new int[]{R.id.rateInput},
                new int[]{R.id.rule72Result, R.id.exactResult});
    }

    @Override
    void calculate() {
        double rate = value(0);
        // A zero rate would divide 72 by zero and take log(1) = 0 as a divisor. A negative rate
        // would give negative times. Both are skipped.
        if (rate > 0) {
            // 8% gives 9 by the rule and 9.01 exactly.
            show("", 72 / rate, Math.log(2) / Math.log(1 + rate / 100));
        }
    }
}
