/*
 * Binds cost, margin and VAT inputs to four result views. withVat is the hook that decides how
 * many results show: here two, so the VAT views stay untouched.
 */
package com.almenix.percentcalculator.Activities;

import android.os.Bundle;

import com.almenix.percentcalculator.R;

/**
 * Cost and wanted margin give the sales price cost ÷ (1 − margin/100) and the profit. A margin of
 * 100 or more leaves the results as they were. MarginWithVAT shows the layout's VAT rows and adds
 * the VAT on that price.
 */
public class MarginWithSales extends FormCalculator {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init("Margin with Sales", R.layout.margin_with_sales,
                new int[]{R.id.costInput, R.id.marginInput, R.id.vatInput},
                new int[]{R.id.salesPriceResult, R.id.profitResult, R.id.vatResult, R.id.grossResult});
    }

    @Override
    void calculate() {
        // value(2), the VAT rate, is not read here, so an empty VAT field does not block this
        // calculation.
        double cost = value(0), margin = value(1);
        // At a margin of 100 the denominator is 0, and above 100 the price turns negative.
        if (margin < 100) {
            // Cost 75 at a 25% margin gives 100, profit 25.
            double price = cost / (1 - margin / 100);
            show("", withVat(price, price - cost));
        }
    }

    /** The results to show: here the price and the profit alone. */
    double[] withVat(double price, double profit) {
        return new double[]{price, profit};
    }
}
