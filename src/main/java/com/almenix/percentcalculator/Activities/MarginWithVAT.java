/*
 * Reveals the VAT rows after the base onCreate has bound all four result views. It overrides
 * withVat to return four values instead of two.
 */
package com.almenix.percentcalculator.Activities;

import android.os.Bundle;
import android.view.View;

import com.almenix.percentcalculator.R;

/**
 * MarginWithSales plus a VAT rate: the VAT on the net sales price and the gross price. Until the
 * VAT rate is a number too, every result stays as it was.
 */
public class MarginWithVAT extends MarginWithSales {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Margin and VAT");
        findViewById(R.id.vatLayout).setVisibility(View.VISIBLE);
    }

    @Override
    double[] withVat(double price, double profit) {
        // A net price of 100 at 20% VAT gives VAT 20 and gross 120.
        double vat = price * value(2) / 100;
        // The four values fill the four result views in init's order: price, profit, VAT, gross.
        return new double[]{price, profit, vat, price + vat};
    }
}
