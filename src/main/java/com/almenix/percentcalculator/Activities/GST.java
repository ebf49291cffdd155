/*
 * Reuses VAT's fields and calculation unchanged, only replacing the title after VAT's onCreate has
 * set it.
 */
package com.almenix.percentcalculator.Activities;

import android.os.Bundle;

/** Sales tax: the VAT screen and computation under its own title. */
public class GST extends VAT {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sales Tax");
    }
}
