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
 * Amount and tax rate give the tax and the total, recomputed on every edit. An empty or
 * unparseable input leaves the results as they were. GST shows the same screen as "Sales Tax".
 */
public class VAT extends AppCompatActivity {
    private EditText amount, rate;
    private TextView tax, total;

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
        setTitle("VAT");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.vat);
        init();
    }

    private void init() {
        amount = findViewById(R.id.amountInput);
        rate = findViewById(R.id.rateInput);
        tax = findViewById(R.id.taxResult);
        total = findViewById(R.id.totalResult);
        amount.addTextChangedListener(watcher);
        rate.addTextChangedListener(watcher);
        Button reset = findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount.setText("");
                rate.setText("");
                tax.setText("");
                total.setText("");
            }
        });
    }

    private void calculate() {
        try {
            double a = Double.parseDouble(amount.getText().toString());
            double t = a * Double.parseDouble(rate.getText().toString()) / 100;
            // 200 at 20% gives tax 40 and total 240.
            tax.setText(Util.formatNumber(t));
            total.setText(Util.formatNumber(a + t));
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
