/*
 * Rebuilds a table from two intent extras: a comma-separated header string and a list of
 * comma-separated data lines. Each line becomes a TableRow of padded TextViews.
 */
package com.almenix.percentcalculator.Activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almenix.percentcalculator.R;

/**
 * Shows InflationCalculatorUS's table: the "table_title" header row, then one row per
 * comma-separated line of "result". Cells after the first (the year) are shown through
 * Util.formatValue.
 */
public class InflationTable extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Inflation Table");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.inflation_table);
        init();
    }

    private void init() {
        TableLayout table = findViewById(R.id.table);
        // The header row is added first. Passing false makes its cells bold and keeps them
        // unformatted.
        addRow(table, getIntent().getStringExtra("table_title"), false);
        // Rows are added in list order, so the sender decides the order of the table.
        for (String row : getIntent().getStringArrayListExtra("result")) {
            addRow(table, row, true);
        }
    }

    private void addRow(TableLayout table, String line, boolean data) {
        TableRow row = new TableRow(this);
        // split(",") drops trailing empty strings, so a line ending in commas yields fewer cells.
        // A value carrying grouping commas would split into extra cells.
        String[] cells = line.split(",");
        for (int i = 0; i < cells.length; i++) {
            TextView cell = new TextView(this);
            // These padding values are raw pixels, not dp, so the spacing varies with screen
            // density.
            cell.setPadding(12, 8, 12, 8);
            // The first cell stays verbatim, so a year such as 1914 is not grouped into 1,914.
            // Later cells go through Util.formatValue, which rounds numbers to at most 2 decimals
            // and passes other text unchanged.
            cell.setText(data && i > 0 ? Util.formatValue(cells[i]) : cells[i]);
            if (!data) {
                cell.setTypeface(null, Typeface.BOLD);
            }
            row.addView(cell);
        }
        table.addView(row);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
