/*
 * Activity that turns a bill, a tax (as a percent or as an amount), a tip percent and a head count
 * into tax, tip, total and per-person figures. Each text change in the four inputs runs
 * resultFunc, which fills the result views and builds the share text kept in string. Stepper
 * buttons and returned activity results only rewrite input text, so the same watcher recomputes.
 * Saved preferences supply the starting tax, tip, tax mode and whether the tip is taken on the
 * taxed total. A banner ad is loaded once the layout is set.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.almenix.percentcalculator.R;

import java.util.HashMap;

public class TipCalculator extends AppCompatActivity implements View.OnClickListener {
    private MaxAdView maxAdView;
    private ImageView bannerAd;
    /**
     * The four inputs; any change to them, typed or set in code, reaches resultFunc through
     * textWatcher.
     */
    EditText bill, tax, tip, split;
    LinearLayout linearLayout;
    TextView tvtax, tveachtax, tvtip, tveachtip, tveachpaid, tvtotalcheck, tvround;
    Spinner spinner;
    public Button share, reset;
    /**
     * Spinner entries: position 0 treats the tax field as a percent, position 1 as a fixed amount,
     * and the code tests those positions directly.
     */
    private String[] taxstr = {"Tax (%)", "Tax amt"};
    public ImageButton tUp, tDown, sUp,sDown;
    /**
     * string holds the share text from the last successful resultFunc run; it stays null before
     * the first run and after a failed one. string2 keeps the "fromWhere" extra of request 3.
     */
    public String string,string2;
    /**
     * Replaced by the map returned with request 3, whose keys feed the input fields.
     */
    public HashMap<String, String> hashMap = new HashMap<String, String>();
    /**
     * Overwritten in init from "AFTER_TAX", whose stored default is false, so this initial true is
     * never what the screen starts with.
     */
    boolean afterTax = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Tip Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.tip_calculator);
        init();
        loadBannerAds();

    }

    private void init() {
        final SharedPreferences sharedPreferences = getSharedPreferences(
                "FINANCIAL_CALCULATORS", Context.MODE_PRIVATE);
        // Reads the same preference keys and defaults that onActivityResult reloads for request 0.
        afterTax = sharedPreferences.getBoolean("AFTER_TAX", false);
        String sharedTax = sharedPreferences.getString("SALES_TAX", "");
        String sharedTip = sharedPreferences.getString("TIP_PERCENT", "15");

        linearLayout = (LinearLayout) findViewById(R.id.results);
        reset = (Button) findViewById(R.id.reset);
        share = (Button) findViewById(R.id.email);
        share.setOnClickListener(this);
        reset.setOnClickListener(this);

        bill = (EditText) findViewById(R.id.billInput);
        tax = (EditText) findViewById(R.id.taxInput);
        tip = (EditText) findViewById(R.id.tipInput);
        split = (EditText) findViewById(R.id.splitInput);

        // Util.textWatcher is added first, so it runs before the computing watcher on each bill
        // edit.
        bill.addTextChangedListener(Util.textWatcher);
        // Saved tax and tip are set before the watchers below are attached, so restoring them
        // starts no computation by itself.
        tax.setText(Util.formatValue(sharedTax));
        tip.setText(Util.formatValue(sharedTip));

        bill.addTextChangedListener(textWatcher);
        tax.addTextChangedListener(textWatcher);
        tip.addTextChangedListener(textWatcher);
        split.addTextChangedListener(textWatcher);

        tvtax = (TextView) findViewById(R.id.taxAmountResult);
        tveachtax = (TextView) findViewById(R.id.eachTaxResult);
        tvtip = (TextView) findViewById(R.id.tipAmountResult);
        tvtotalcheck = (TextView) findViewById(R.id.totalCheckResult);
        tveachtip = (TextView) findViewById(R.id.eachTipResult);
        tveachpaid = (TextView) findViewById(R.id.eachPaidResult);
        tvround = (TextView) findViewById(R.id.roundup);

        sUp = (ImageButton) findViewById(R.id.splitUp);
        sDown = (ImageButton) findViewById(R.id.splitDown);
        tUp = (ImageButton) findViewById(R.id.tipUp);
        tDown = (ImageButton) findViewById(R.id.tipDown);
        sUp.setOnClickListener(this);
        sDown.setOnClickListener(this);
        tUp.setOnClickListener(this);
        tDown.setOnClickListener(this);

        ArrayAdapter adapter = new ArrayAdapter<String>(this,
                R.layout.simple_spinner_item, taxstr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner = (Spinner) findViewById(R.id.taxSpinner);
        spinner.setAdapter(adapter);
        // Restores the saved tax mode before the listener is attached, so restoring it does not
        // write the preference back.
        spinner.setSelection(sharedPreferences.getInt("TAX_OPTION", 0));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("TAX_OPTION", position);
                // commit writes synchronously, and the new mode is stored before resultFunc
                // recomputes the tax with it.
                editor.commit();
                resultFunc();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    private void loadBannerAds() {
        try {
            // Kept hidden until a load succeeds; any exception here is only printed, so the
            // calculator still works without a banner.
            maxAdView = findViewById(R.id.applovin_banner);

            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {

                }
                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Showing the banner only on a successful load leaves no empty space when
                    // loading fails.
                    maxAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

            });
            maxAdView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onClick(View v) {
        // Every stepper first hides the keyboard for the bill and tax fields, then rewrites a
        // field's text so the watcher recomputes.
        if (v == sUp) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(bill.getApplicationWindowToken(), 0);
            imm.hideSoftInputFromWindow(tax.getApplicationWindowToken(), 0);
            String temp = split.getText().toString();
            // An empty split counts as one person, so pressing up on an empty field gives 2.
            if (temp == null || "".equals(temp))
                temp = "1";
            Integer value = Integer.parseInt(temp);
            if (value != null) {
                split.setText("" + (value + 1));
            }
        }
        if (v == sDown) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(bill.getApplicationWindowToken(), 0);
            imm.hideSoftInputFromWindow(tax.getApplicationWindowToken(), 0);
            String temp = split.getText().toString();
            if (temp == null || "".equals(temp))
                temp = "1";
            Integer value = Integer.parseInt(temp);
            if (value != null) {
                int value2 = value - 1;
                // The head count never drops below 1, so pressing down on 1 leaves 1.
                if (value2 < 1)
                    value2 = 1;
                split.setText("" + value2);
            }
        }
        if (v == tUp) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(bill.getApplicationWindowToken(), 0);
            imm.hideSoftInputFromWindow(tax.getApplicationWindowToken(), 0);
            String temp = tip.getText().toString();
            if ("".equals(temp))
                temp = "0";
            // The result is written back as a Double, so "15" becomes "16.0" after one press.
            Double value = Util.parseNumber(temp) + 1;
            tip.setText("" + value);
        }
        if (v == tDown) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(bill.getApplicationWindowToken(), 0);
            imm.hideSoftInputFromWindow(tax.getApplicationWindowToken(), 0);
            String temp = tip.getText().toString();
            if ("".equals(temp))
                temp = "0";
            Double value = Util.parseNumber(temp) - 1;
            // The tip is clamped at zero, so pressing down on "0.5" gives "0.0" rather than a
            // negative percent.
            if (value < 0)
                value = 0.0;
            tip.setText("" + value);
        }
        if (v == share) {
            // Sends whatever string the last computation left, which is null if none succeeded.
            Util.shareByEmail(TipCalculator.this,
                    "Tip Calculation from Financial Calculators", string, null, null);
        }
        if (v == reset) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(bill.getApplicationWindowToken(), 0);
            imm.hideSoftInputFromWindow(tax.getApplicationWindowToken(), 0);
            // Bill is cleared first, so the recomputations fired by the following setText calls
            // find an empty bill and do nothing.
            bill.setText("");
            tax.setText("");
            // Same tip as the "TIP_PERCENT" preference default.
            tip.setText("15");
            split.setText("");
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 0 reloads the tax and tip preferences; an empty saved tax leaves the current
            // tax field untouched.
            case 0: {
                if (RESULT_OK == resultCode) {
                    SharedPreferences sharedPreferences = getSharedPreferences(
                            "FINANCIAL_CALCULATORS", Context.MODE_PRIVATE);
                    afterTax = sharedPreferences.getBoolean("AFTER_TAX", false);
                    String sharedTax = sharedPreferences.getString("SALES_TAX", "");
                    String sharedTip = sharedPreferences.getString("TIP_PERCENT", "15");
                    if (!"".equals(sharedTax)) {
                        tax.setText(Util.formatValue(sharedTax));
                    }
                    tip.setText(Util.formatValue(sharedTip));

                    resultFunc();
                }

                break;
            }
            // Request 3 fills the inputs from a returned map; when "taxPer" is absent the "tax
            // amt" value is used and the spinner switches to amount mode before the tax text is
            // set.
            case 3: {
                if (RESULT_OK == resultCode && null != data) {
                    hashMap = (HashMap<String, String>) data.getSerializableExtra("map");

                    bill.setText(hashMap.get("bill"));
                    tip.setText(hashMap.get("tipPer"));
                    split.setText(hashMap.get("split"));

                    String tax1 = hashMap.get("taxPer");
                    if (tax1 == null) {
                        tax1 = hashMap.get("tax amt");
                        spinner.setSelection(1);
                    }
                    tax.setText(tax1);

                    string2 = data.getStringExtra("fromWhere");

                }
                break;
            }
        }
    }

    //compute
    public void resultFunc() {
        // With an empty bill nothing runs, so results from an earlier run stay on screen
        // unchanged.
        if (!bill.getText().toString().equals("")) {
            String tempstr = tax.getText().toString();
            if (tempstr == null || tempstr.equals("")) {
                tempstr = "0";
            }
            linearLayout.setVisibility(View.VISIBLE);
            double tipamt;
            double eachtip;
            double totalcheck;
            double eachpaid;
            // Any exception here hides the results and drops the share text, so no stale figures
            // stay on screen or go out by e-mail.
            try {
                double billCheck = Util.parseAmount(bill.getText().toString());
                double taxPer = Util.parseAmount(tempstr);
                double tipbill = Util.parseAmount(tip.getText().toString());
                double eachSplit = Util.parseAmount(split.getText().toString());
                // An empty or zero split counts as 1 person, as in the split steppers.
                if (eachSplit == 0)
                    eachSplit = 1;

                // two options to tax , percent and amount
                double taxAmount = (billCheck * taxPer / 100);
                if (spinner.getSelectedItemPosition() == 1) {
                    taxAmount = taxPer;
                }

                // if we tip after taxed
                if (afterTax) {
                    // Continuing the example: a tip on the taxed total gives 108 × 15 / 100 =
                    // 16.2, and a tip on the bill alone gives 15.
                    tipamt = ((billCheck + taxAmount) * tipbill / 100);
                } else {
                    // if we tip with tax excluded
                    tipamt = (billCheck * tipbill / 100);
                }
                // The per-person tip is taken from the unrounded total tip, so the two can differ
                // by rounding; here 16.2 / 2 = 8.1.
                eachtip = Util.round(tipamt / eachSplit);
                tipamt = Util.round(tipamt);

                // totalcheck
                totalcheck = Util.round(billCheck + taxAmount + tipamt);
                eachpaid = Util.round(totalcheck / eachSplit);

                // round up part
                double roundeachpaid = Math.ceil(eachpaid);
                double temp = roundeachpaid*eachSplit -(billCheck+taxAmount);
                double roundeachtip = temp/eachSplit;
                double roundPer =  Util.round(temp*100/(billCheck+taxAmount));
                // Without tax in the tip base, the rounded-up tip percent is measured against the
                // bill alone: 18 × 100 / 100 = 18 %.
                if (!afterTax) {
                    roundPer =  Util.round(temp*100/billCheck);
                }
                String roundone = "Round each payment up: each pay "
                        + Util.formatAmount(roundeachpaid) + "; Each Tip is "
                        + Util.formatAmount(roundeachtip) + "; Tip percentage is "
                        + roundPer + "%";

                //set value
                tvtax.setText(Util.formatAmount(taxAmount));
                tvtip.setText(Util.formatAmount(tipamt));
                tvtotalcheck.setText(Util.formatAmount(totalcheck));
                //set how much tax per a person should Pay
                double eachTax =  taxAmount / eachSplit;
                tveachtax.setText(Util.formatAmount(eachTax));
                tveachtip.setText(Util.formatAmount(eachtip));
                tveachpaid.setText(Util.formatAmount(eachpaid));
                tvround.setText(roundone);

                // record result
                string = "Bill Amount: "
                        + bill.getText().toString() + "\n";
                if (spinner.getSelectedItemPosition() == 0) {
                    string += "Sales Tax Percent: "
                            + tax.getText().toString() + "%\n";
                } else {
                    string += "Sales Tax Amount: "
                            + tax.getText().toString() + "\n";
                }
                string += "Tip percentage: "
                        + tip.getText().toString() + "%\n";
                string += "Split: "
                        + split.getText().toString() + "\n";
                string += "\nCalculation Result: \n\n";
                string += "Total Tax Amount: "
                        + Util.formatAmount(taxAmount) + "\n";
                string += "Total Tip Amount: "
                        + Util.formatAmount(tipamt) + "\n";
                string += "Total Check: "
                        + Util.formatAmount(totalcheck) + "\n\n";
                string += "Each Tax Amount: "
                        + Util.formatAmount(eachTax) + "\n";
                string += "Each Tip Amount: "
                        + Util.formatAmount(eachtip) + "\n";
                string += "Each Pay: "
                        + Util.formatAmount(eachpaid) + "\n";
            } catch (Exception ex) {
                // Hiding the results and nulling the share text keeps stale figures off the screen
                // and out of e-mail.
                linearLayout.setVisibility(View.GONE);
                string = null;
            }

        }
    }

    /**
     * Solves for the tip percent that makes each share equal targetEachPay, then writes it into
     * the tip field, which reruns resultFunc through the watcher.
     */
    public void setTipForTargetPay(double targetEachPay){
        double billCheck = Util.parseAmount(bill.getText().toString());
        String taxStr = tax.getText().toString();
        if (taxStr == null || taxStr.equals("")){
            taxStr = "0";
        }
        double taxAmount = Util.parseAmount(taxStr);
        double tipPercentage = Util.parseAmount(tip.getText().toString());
        double split = Util.parseAmount(this.split.getText().toString());

        double firstPack = billCheck;
        // two options to tax , percent and amount
        double taxtotal = (billCheck * taxAmount / 100);
        // Tax is resolved the same way as in resultFunc, so both methods agree on the pre-tip
        // total.
        if (spinner.getSelectedItemPosition() == 1) {
            taxtotal = taxAmount;
        }
        firstPack += taxtotal;

        double tipPercVal;
        double temp = firstPack;
        // temp becomes (target × split − pre-tip total) × 100, the total tip as a percentage
        // numerator. With 108 pre-tip, target 63 and split 2: (108 − 126) × −100 = 1800, and 1800
        // / 108 ≈ 16.67.
        temp -= targetEachPay*split;
        temp *= -100;
        tipPercVal =  Util.round(temp/firstPack);

        // If the tip is taken on the bill alone, the same tip money is divided by the bill
        // instead: 1800 / 100 = 18.
        if (!afterTax) {
            tipPercVal =  Util.round(temp/billCheck);
        }

        this.tip.setText(""+tipPercVal);
    }


    /**
     * Recomputes on every keystroke in any of the four inputs, and on each setText made in code.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //if value is changed in text field , compute value here.
            resultFunc();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void finish() {
        super.finish();
        // Both exits use the same slide animation, so leaving looks the same either way.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate acts like the back button.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
