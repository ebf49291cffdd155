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
 * Cost and wanted margin give the sales price cost ÷ (1 − margin/100) and the profit, recomputed
 * on every edit. Until both inputs are numbers and the margin is below 100, the results stay as
 * they were. MarginWithVAT shows the layout's VAT rows and adds the VAT on that price.
 */
public class MarginWithSales extends AppCompatActivity {
    EditText cost, margin, vat;
    TextView salesPrice, profit, vatAmount, gross;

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
        setTitle("Margin with Sales");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.margin_with_sales);
        init();
    }

    private void init() {
        cost = findViewById(R.id.costInput);
        margin = findViewById(R.id.marginInput);
        vat = findViewById(R.id.vatInput);
        salesPrice = findViewById(R.id.salesPriceResult);
        profit = findViewById(R.id.profitResult);
        vatAmount = findViewById(R.id.vatResult);
        gross = findViewById(R.id.grossResult);
        cost.addTextChangedListener(watcher);
        margin.addTextChangedListener(watcher);
        vat.addTextChangedListener(watcher);
        Button reset = findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView view : new TextView[]{cost, margin, vat, salesPrice, profit, vatAmount, gross}) {
                    view.setText("");
                }
            }
        });
    }

    private void calculate() {
        try {
            double c = Double.parseDouble(cost.getText().toString());
            double m = Double.parseDouble(margin.getText().toString());
            if (m >= 100) {
                return;
            }
            // Cost 75 at a 25% margin gives 100, profit 25.
            double price = c / (1 - m / 100);
            showVat(price);
            salesPrice.setText(Util.formatNumber(price));
            profit.setText(Util.formatNumber(price - c));
        } catch (Exception e) {
        }
    }

    /** No VAT on this screen. Throwing here leaves every result as it was. */
    void showVat(double price) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
