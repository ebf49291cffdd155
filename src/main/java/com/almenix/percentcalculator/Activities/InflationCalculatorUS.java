/*
 * Converts a dollar amount between two years by the ratio of their consumer price index values,
 * and can also open a year-by-year table of the same conversion. Both year spinners share one list
 * of labels starting at 1913, so a spinner position is also an index into cpiValues. Positions
 * past that array read a float from the FINANCIAL_CALCULATORS preferences, keyed by the year
 * label, with a fixed default. Changing either spinner or typing an amount calls updateResults,
 * which fills the result views, and each keystroke also starts a background thread running read().
 * The table button walks the span one year at a time and passes the rows to InflationTable.
 */
package com.almenix.percentcalculator.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.almenix.percentcalculator.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InflationCalculatorUS extends AppCompatActivity {
    /**
     * Index i holds the value for year 1913 + i, matching position i in years. For example, index
     * 67 is 1980 with 82.4.
     */
    public double[] cpiValues = new double[]{9.9,10.0,10.1,10.9,12.8,15.1,17.3,20.0,17.9,16.8,17.1,17.1,17.5,17.7,17.4,17.1,17.1,16.7,15.2,13.7,13.0,13.4,13.7,13.9,14.4,14.1,13.9,14.0,14.7,16.3,17.3,17.6,18.0,19.5,22.3,24.1,23.8,24.1,26.0,26.5,26.7,26.9,26.8,27.2,28.1,28.9,29.1,29.6,29.9,30.2,30.6,31.0,31.5,32.4,33.4,34.8,36.7,38.8,40.5,41.8,44.4,49.3,53.8,56.9,60.6,65.2,72.6, 82.4, 90.9, 96.5, 99.6, 103.9, 107.6, 109.6, 113.6, 118.3, 124.0, 130.7, 136.2, 140.3, 144.5, 148.2, 152.4, 156.9, 160.5, 163.0, 166.6, 172.2, 177.1, 179.9, 184.0, 188.9, 195.3, 201.6, 207.3, 215.303, 214.537, 218.056, 224.939,229.594,232.957};
    public Context context = this;
    /**
     * Spinner labels from 1913 to the current year. The same strings are the preference keys for
     * years past cpiValues.
     */
    List<String> years = new ArrayList();
    public TextView dollarInput;
    private Button tableButton;
    private MaxAdView maxAdView;
    public Spinner fromSpinner;
    public Spinner toSpinner;

    /**
     * Collects the non-blank lines that don't start with "#", split on commas. It stops at a null
     * line, or as soon as the stream reports no buffered data, and closes the stream. Any
     * exception is printed and shown as a toast on the UI thread.
     */
    public void read() {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new URL("https://cpi-data.example/cpi.txt?attredirects=0&d=1").openConnection().getInputStream()))) {
            while (bufferedReader.ready()) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    return;
                }
                if (!"".equals(line.trim()) && !line.startsWith("#")) {
                    rows.add(line.split(","));
                }
            }
        } catch (Exception e) {
            // read() runs on a worker thread started from the amount watcher, so the toast is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(context, "Connection Error", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Recomputes every result view from the two spinner positions and the typed amount.
     */
    public void updateResults() {
        // The table only walks forward from the base year, so its button is hidden when the target
        // year comes before the base year.
        if (this.toSpinner.getSelectedItemPosition() - this.fromSpinner.getSelectedItemPosition() < 0) {
            this.tableButton.setVisibility(View.GONE);
        } else {
            this.tableButton.setVisibility(View.VISIBLE);
        }
        double amount = Util.parseAmount(dollarInput.getText().toString());
        // A zero amount would divide by zero in the percentages, so with a zero amount nothing is
        // recalculated and the views keep their last values.
        if (amount != 0.0d) {
            try {
                SharedPreferences sharedPreferences = getSharedPreferences("FINANCIAL_CALCULATORS", MODE_PRIVATE);
                // Years beyond the built-in table use CPI values stored in preferences
                double fromValue = fromSpinner.getSelectedItemPosition() < cpiValues.length ? cpiValues[fromSpinner.getSelectedItemPosition()] : sharedPreferences.getFloat(years.get(fromSpinner.getSelectedItemPosition()), 236.293f);
                double ratio = (toSpinner.getSelectedItemPosition() < cpiValues.length ? cpiValues[toSpinner.getSelectedItemPosition()] : sharedPreferences.getFloat(years.get(toSpinner.getSelectedItemPosition()), 236.293f)) / fromValue;
                // Example: $100 from 1980 (82.4) to index 100 (224.939) gives a ratio of about
                // 2.73, so about $272.98 is shown.
                double converted = ratio * amount;
                TextView resultView = findViewById(R.id.result);
                resultView.setText("$" + Util.formatAmount(converted));
                findViewById(R.id.resultLayout).setVisibility(View.VISIBLE);
                // Position differences equal year differences because the labels are consecutive
                // years.
                double yearSpan = Math.abs(toSpinner.getSelectedItemPosition() - fromSpinner.getSelectedItemPosition());
                // The absolute value keeps this positive when converting to an earlier or cheaper
                // year. For example, $100 to $272.98 gives 172.98%.
                double cumulativePercent = Math.abs(((converted - amount) * 100.0d) / amount);
                // The same year for both gives a span of 0, read as 1 so the rate shows 0%.
                double exponent = 1.0d / Math.max(yearSpan, 1.0d);
                // Geometric average per year: (converted/amount)^(1/years) - 1. Doubling over 10
                // years gives about 7.18%.
                double yearlyRate = (Math.pow(converted / amount, exponent) - 1.0d) * 100.0d;
                // When the value shrinks, the inverse ratio is used so the yearly rate stays
                // positive. Converting $272.98 back from the later year to 1980 therefore shows
                // the same rate as the forward direction.
                if (converted < amount) {
                    yearlyRate = (Math.pow(amount / converted, exponent) - 1.0d) * 100.0d;
                }
                TextView cumulativeView = findViewById(R.id.cumulativeInflation);
                TextView perYearView = findViewById(R.id.inflationPerYear);
                cumulativeView.setText(Util.formatAmount(cumulativePercent) + "%");
                perYearView.setText(Util.formatAmount(yearlyRate) + "%");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Inflation Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.inflation_calculator);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The years run from 1913 up to the current year inclusive, so the last position is always
        // this year.
        for (int i = 1913; i <= year; i++) {
            years.add(i + "");
        }
        // One adapter serves both spinners, so they always offer the same positions.
        final ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.simple_spinner_item, years);
        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        this.fromSpinner = findViewById(R.id.fromSpinner);
        this.fromSpinner.setAdapter(arrayAdapter);
        // Position 67 is 1980, the same year Util.parseYear falls back to in the table handler.
        this.fromSpinner.setSelection(67);
        this.fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onNothingSelected(AdapterView<?> parent) {
            }

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateResults();
            }
        });
        this.toSpinner = findViewById(R.id.toSpinner);
        this.toSpinner.setAdapter(arrayAdapter);
        // The target year defaults to the current year.
        this.toSpinner.setSelection(this.years.size() - 1);
        this.toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onNothingSelected(AdapterView<?> parent) {
            }

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateResults();
            }
        });
        TextWatcher inputWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Android allows no network access on the UI thread.
                new Thread(new Runnable() {
                    public void run() {
                        read();
                    }
                }).start();
                // Results are computed right away from the values already in place, without
                // waiting for the download.
                updateResults();
            }

            public void afterTextChanged(Editable s) {
            }
        };
        this.dollarInput = findViewById(R.id.dollarInput);
        // Util.textWatcher is registered before inputWatcher on the same field.
        this.dollarInput.addTextChangedListener(Util.textWatcher);
        this.dollarInput.addTextChangedListener(inputWatcher);
        this.tableButton = findViewById(R.id.table);
        this.tableButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    double amount = Util.parseAmount(dollarInput.getText().toString());
                    ArrayList<String> arrayList = new ArrayList<String>();
                    // The row years count up from the base year's label, or from 1980 if the label
                    // can't be parsed.
                    int fromYear = Util.parseYear(years.get(fromSpinner.getSelectedItemPosition()), 1980);
                    double yearSpan = Math.abs(toSpinner.getSelectedItemPosition() - fromSpinner.getSelectedItemPosition());
                    SharedPreferences sharedPreferences = getSharedPreferences("FINANCIAL_CALCULATORS", MODE_PRIVATE);
                    double fromValue = fromSpinner.getSelectedItemPosition() < cpiValues.length ? cpiValues[fromSpinner.getSelectedItemPosition()] : sharedPreferences.getFloat(years.get(fromSpinner.getSelectedItemPosition()), 236.293f);
                    // The first row's per-year % compares against the year before the base year,
                    // from preferences past the built-in table. At position 0 this index is -1,
                    // the exception is caught below and no rows are kept.
                    double previousValue = fromSpinner.getSelectedItemPosition() - 1 < cpiValues.length ? cpiValues[fromSpinner.getSelectedItemPosition() - 1] : sharedPreferences.getFloat(years.get(fromSpinner.getSelectedItemPosition() - 1), 236.293f);
                    // There are yearSpan + 1 rows, both ends included. For example, 1980 to 1982
                    // gives rows for 1980, 1981 and 1982.
                    for (int i = 0; i <= yearSpan; i++) {
                        double value;
                        if (fromSpinner.getSelectedItemPosition() + i < cpiValues.length) {
                            value = cpiValues[fromSpinner.getSelectedItemPosition() + i];
                        } else {
                            value = sharedPreferences.getFloat(years.get(fromSpinner.getSelectedItemPosition() + i), 236.293f);
                        }
                        // The amount is rescaled from the base year, so the first row always
                        // equals the input and has 0% cumulative change.
                        double yearAmount = amount * (value / fromValue);
                        // The row is comma-joined in the same column order as table_title: year,
                        // amount, index, change from the previous year's index, cumulative change.
                        arrayList.add((fromYear + i) + "," + yearAmount + "," + value + "," + ((100.0d * (value - previousValue)) / previousValue) + "," + Math.abs((100.0d * (yearAmount - amount)) / amount));
                        // Each row's per-year percentage compares against the row before it.
                        previousValue = value;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("table_title", "Year,Amount,Index,Per Year%,Cumulative%");
                    bundle.putStringArrayList("result", arrayList);
                    // The header and rows reach InflationTable only through these extras.
                    startActivity(new Intent(context, InflationTable.class).putExtras(bundle));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
