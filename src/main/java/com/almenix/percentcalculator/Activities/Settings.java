/*
 * Loads four stored defaults into its fields on creation and writes them back only when Save is
 * pressed. The raw field text is stored, so empty or non-numeric entries are kept as they are.
 * When nothing is stored, tip and discount fall back to 15 and 30 and the sales tax to empty.
 * Leaving by the up arrow or back keeps the old values and leaves the result unset.
 */
package com.almenix.percentcalculator.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.almenix.percentcalculator.R;

/**
 * The defaults the calculators read from the "FINANCIAL_CALCULATORS" preferences. Save stores the
 * fields as typed and finishes with RESULT_OK.
 */
public class Settings extends AppCompatActivity {
    private EditText tip, salesTax, discount;
    private CheckBox afterTax;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.settings);
        init();
    }

    private void init() {
        // MODE_PRIVATE keeps the file to this app. Any reader of these keys must open the same
        // preferences name.
        preferences = getSharedPreferences("FINANCIAL_CALCULATORS", MODE_PRIVATE);
        tip = findViewById(R.id.tipPercentInput);
        salesTax = findViewById(R.id.salesTaxInput);
        afterTax = findViewById(R.id.afterTaxCheck);
        discount = findViewById(R.id.discountPercentInput);
        tip.setText(preferences.getString("TIP_PERCENT", "15"));
        salesTax.setText(preferences.getString("SALES_TAX", ""));
        // The checkbox is restored alongside the three text fields and saved with them.
        afterTax.setChecked(preferences.getBoolean("AFTER_TAX", false));
        discount.setText(preferences.getString("DISCOUNT_PERCENT", "30"));
        Button save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously, so the values are stored before the caller reads them.
                preferences.edit()
                        .putString("TIP_PERCENT", tip.getText().toString())
                        .putString("SALES_TAX", salesTax.getText().toString())
                        .putBoolean("AFTER_TAX", afterTax.isChecked())
                        .putString("DISCOUNT_PERCENT", discount.getText().toString())
                        .commit();
                // setResult must come before finish, so the result reaches the calling activity.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
