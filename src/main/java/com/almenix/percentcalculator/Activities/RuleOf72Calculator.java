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
 * Years to double at a yearly rate: 72 ÷ rate, and exactly ln 2 ÷ ln(1 + rate/100). An empty or
 * unparseable rate, or one not above 0, leaves the results as they were.
 */
public class RuleOf72Calculator extends AppCompatActivity {
    private EditText rate;
    private TextView rule72, exact;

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
        setTitle("Doubling Time");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.doubling_time);
        init();
    }

    private void init() {
        rate = findViewById(R.id.rateInput);
        rule72 = findViewById(R.id.rule72Result);
        exact = findViewById(R.id.exactResult);
        rate.addTextChangedListener(watcher);
        Button reset = findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate.setText("");
                rule72.setText("");
                exact.setText("");
            }
        });
    }

    private void calculate() {
        try {
            double r = Double.parseDouble(rate.getText().toString());
            if (r > 0) {
                // 8% gives 9 by the rule and 9.01 exactly.
                rule72.setText(Util.formatNumber(72 / r));
                exact.setText(Util.formatNumber(Math.log(2) / Math.log(1 + r / 100)));
            }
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
