/*
 * Binds amount and rate fields to tax and total views on FormCalculator's recompute-on-edit form.
 */
package com.almenix.percentcalculator.Activities;

import android.os.Bundle;

import com.almenix.percentcalculator.R;

/**
 * Amount and tax rate give the tax and the total. GST shows the same screen as "Sales Tax".
 */
public class VAT extends FormCalculator {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init("VAT", R.layout.vat, new int[]{R.id.amountInput, R.id.rateInput},
                new int[]{R.id.taxResult, R.id.totalResult});
    }

    @Override
    void calculate() {
        // Any numeric rate is shown, zero or negative too. An empty field throws before show runs.
        double tax = value(0) * value(1) / 100;
        // 200 at 20% gives tax 40 and total 240.
        show("", tax, value(0) + tax);
    }
}
