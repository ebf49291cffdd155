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
 * Fraction to percentage: numerator ÷ denominator × 100, recomputed on every edit. An empty or
 * unparseable input, or a zero denominator, leaves the result as it was.
 */
public class Fraction2Percent extends AppCompatActivity {
    private EditText numerator, denominator;
    private TextView percent;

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
        setTitle("Fraction to Percentage");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.fraction_to_percent);
        init();
    }

    private void init() {
        numerator = findViewById(R.id.numeratorInput);
        denominator = findViewById(R.id.denominatorInput);
        percent = findViewById(R.id.percentResult);
        numerator.addTextChangedListener(watcher);
        denominator.addTextChangedListener(watcher);
        Button reset = findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numerator.setText("");
                denominator.setText("");
                percent.setText("");
            }
        });
    }

    private void calculate() {
        try {
            double n = Double.parseDouble(numerator.getText().toString());
            double d = Double.parseDouble(denominator.getText().toString());
            if (d != 0) {
                // 3 / 4 gives "75%".
                percent.setText(Util.formatNumber(n / d * 100) + "%");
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
