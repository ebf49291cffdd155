/*
 * Base activity for the form-style calculators. A subclass calls init from onCreate with its
 * layout and the ids of its inputs and result views, in the positions calculate will use. One
 * shared watcher on every input reruns calculate after each text change. calculate reads fields
 * through value and writes results through show, both by position. Reset empties every field,
 * which fires the watcher on each one, but each rerun throws on an empty input and is dropped.
 */
package com.almenix.percentcalculator.Activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almenix.percentcalculator.R;

/**
 * A calculator of number fields and result views: every edit recomputes, and Reset clears them
 * all. An empty or unparseable input throws out of calculate(), which leaves the results as they
 * were.
 */
public abstract class FormCalculator extends AppCompatActivity {
    /**
     * Filled by init in the order of its id arrays. value(i) and show's positions index into these
     * arrays, so the id order is what ties the layout to calculate.
     */
    EditText[] inputs;
    TextView[] results;

    /**
     * One watcher instance serves all inputs. It ignores which field changed and recomputes
     * everything.
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any exception is dropped here, the NumberFormatException from an empty field
            // included, so a half-filled form shows no new results.
            try {
                calculate();
            } catch (Exception e) {
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /** Shows the layout under the title and binds its inputs and results by id. */
    void init(String title, int layout, int[] inputIds, int[] resultIds) {
        setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setContentView must come before the findViewById calls below, or they return null and
        // addTextChangedListener fails.
        setContentView(layout);
        inputs = new EditText[inputIds.length];
        for (int i = 0; i < inputIds.length; i++) {
            inputs[i] = findViewById(inputIds[i]);
            inputs[i].addTextChangedListener(watcher);
        }
        results = new TextView[resultIds.length];
        for (int i = 0; i < resultIds.length; i++) {
            results[i] = findViewById(resultIds[i]);
        }
        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView view : inputs) {
                    view.setText("");
                }
                // Results are cleared after the inputs, so no recomputation fired by clearing an
                // input can refill them.
                for (TextView view : results) {
                    view.setText("");
                }
            }
        });
    }

    /** The number in input i; throws when it is empty or no number. */
    double value(int i) {
        // No commas are stripped here, unlike Util.parseNumber, so text such as 1,000 throws and
        // leaves the results unchanged.
        return Double.parseDouble(inputs[i].getText().toString());
    }

    /** Shows each value in the result view of the same position, as Util.formatNumber does. */
    void show(String suffix, double... values) {
        for (int i = 0; i < values.length; i++) {
            // Results are indexed by each value's position. More values than result views throws
            // ArrayIndexOutOfBoundsException, and fewer leaves the later views untouched, which
            // PriceComparison uses to set its third view itself.
            results[i].setText(Util.formatNumber(values[i]) + suffix);
        }
    }

    /**
     * Called on every edit of any input. It may throw to signal incomplete input, and it returns
     * without showing anything when its inputs are out of range.
     */
    abstract void calculate();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts as back, and the super call still runs afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
