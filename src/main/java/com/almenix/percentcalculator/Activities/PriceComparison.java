package com.almenix.percentcalculator.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almenix.percentcalculator.R;

/**
 * Compares two offers by price per unit, recomputed on every edit. Until all four inputs are
 * numbers and both quantities are above 0, the results stay as they were.
 */
public class PriceComparison extends AppCompatActivity {
    private EditText price1, quantity1, price2, quantity2;
    private TextView unitPrice1, unitPrice2, comparison;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            calculate();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Price/Quantity");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.price_comparison);
        init();
    }

    private void init() {
        price1 = findViewById(R.id.price1Input);
        quantity1 = findViewById(R.id.quantity1Input);
        price2 = findViewById(R.id.price2Input);
        quantity2 = findViewById(R.id.quantity2Input);
        unitPrice1 = findViewById(R.id.unitPrice1Result);
        unitPrice2 = findViewById(R.id.unitPrice2Result);
        comparison = findViewById(R.id.comparisonResult);
        for (EditText input : new EditText[]{price1, quantity1, price2, quantity2}) {
            input.addTextChangedListener(watcher);
        }
        Button reset = findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView view : new TextView[]{price1, quantity1, price2, quantity2,
                        unitPrice1, unitPrice2, comparison}) {
                    view.setText("");
                }
            }
        });
    }

    private void calculate() {
        try {
            double p1 = Double.parseDouble(price1.getText().toString());
            double q1 = Double.parseDouble(quantity1.getText().toString());
            double p2 = Double.parseDouble(price2.getText().toString());
            double q2 = Double.parseDouble(quantity2.getText().toString());
            if (q1 <= 0 || q2 <= 0) {
                return;
            }
            double unit1 = p1 / q1, unit2 = p2 / q2;
            double dearer = Math.max(unit1, unit2);
            unitPrice1.setText(Util.formatNumber(unit1));
            unitPrice2.setText(Util.formatNumber(unit2));
            // The percent is taken of the dearer unit price: 2 per unit against 2.5 is 20% cheaper.
            comparison.setText(unit1 == unit2 ? "Same price per unit"
                    : (unit1 < unit2 ? "Offer 1" : "Offer 2") + " is "
                    + Util.formatNumber((dearer - Math.min(unit1, unit2)) / dearer * 100)
                    + "% cheaper per unit");
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
