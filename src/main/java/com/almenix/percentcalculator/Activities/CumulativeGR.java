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
 * Growth from a start value to an end value over a number of periods: the cumulative growth
 * (end − start) ÷ start × 100 and the average per period ((end ÷ start)^(1/periods) − 1) × 100.
 * Until all three inputs are numbers, the start is not 0, the periods are above 0 and end ÷ start
 * is not negative, the results stay as they were.
 */
public class CumulativeGR extends AppCompatActivity {
    private EditText start, end, periods;
    private TextView cumulative, average;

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
        setTitle("Cumulative Growth");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.cumulative_growth);
        init();
    }

    private void init() {
        start = findViewById(R.id.startInput);
        end = findViewById(R.id.endInput);
        periods = findViewById(R.id.periodsInput);
        cumulative = findViewById(R.id.cumulativeResult);
        average = findViewById(R.id.averageResult);
        start.addTextChangedListener(watcher);
        end.addTextChangedListener(watcher);
        periods.addTextChangedListener(watcher);
        Button reset = findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView view : new TextView[]{start, end, periods, cumulative, average}) {
                    view.setText("");
                }
            }
        });
    }

    private void calculate() {
        try {
            double s = Double.parseDouble(start.getText().toString());
            double e = Double.parseDouble(end.getText().toString());
            double n = Double.parseDouble(periods.getText().toString());
            if (s == 0 || n <= 0 || e / s < 0) {
                return;
            }
            // 100 to 121 over 2 periods gives 21% and 10% a period.
            cumulative.setText(Util.formatNumber((e - s) / s * 100) + "%");
            average.setText(Util.formatNumber((Math.pow(e / s, 1 / n) - 1) * 100) + "%");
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
