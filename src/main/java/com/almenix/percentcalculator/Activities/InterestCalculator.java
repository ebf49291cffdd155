/*
 * Computes compound interest live as the principal, the annual rate in percent and the period in
 * years are typed, using amount = P·(1 + r/n)^(n·t). The compounding count n comes from the
 * spinner selection and is stored in compoundsPerYear. Each of the three inputs and the spinner
 * calls calculate(). That method converts the inputs to doubles, truncates the total to four
 * decimals, subtracts the principal, and writes whole results without decimals and all other
 * results without trailing zeros. Any bad or missing input makes calculate() stop silently, so the
 * result views keep their previous text.
 */
package com.almenix.percentcalculator.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

public class InterestCalculator extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener{
    public String string;
    /**
     * Declared, but not read or written by the methods in this class.
     */
    static int resultVisible = View.GONE;
    /**
     * These fields hold the operands and result of the most recent calculate() run.
     */
    double amount,compoundsValue,periodValue,rateValue,principalValue;
    BigDecimal compoundsPerYear,principal,interest,amountRounded,periodDecimal,rateDecimal;
    public EditText pInput,rateInput,depInput,periodInput;
    public TextView tvInterest, tvTotal;
    public Spinner spinner;
    private Button calc,reset,table;
    private LinearLayout linearLayout;
    private SharedPreferences sharedPreferences;
    private ImageView bannerAd;
    /**
     * Reused for the interest check and then for the total check.
     */
    boolean isWholeResult;
    BigInteger interestExact, amountExact;
    private MaxAdView maxAdView;
    /**
     * The order matters: each position maps to a compounding count in onItemSelected.
     */
    private String[] spinner_txt ={"Yearly","Half yearly","Quarterly","Monthly","Weekly","Daily"};
    Context context = this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Compound Interest");
        setContentView(R.layout.interest_calculator);
        // The soft keyboard starts hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        loadBannerAds();
    }

    private void init() {

        reset=(Button)findViewById(R.id.reset);
        reset.setOnClickListener(this);
        pInput=(EditText)findViewById(R.id.principleInput);
        periodInput=(EditText)findViewById(R.id.periodInput);
        rateInput=(EditText)findViewById(R.id.interestRateInput);


        // Every edit to any of the three inputs triggers a full recalculation.
        pInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        periodInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvInterest=(TextView)findViewById(R.id.res1);
        tvTotal=(TextView)findViewById(R.id.res2);

        spinner=(Spinner)findViewById(R.id.paymentSpinner);
        // The compounding count is unset, so calculate() fails, until the spinner reports its
        // first selection.
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter spinner_Adapter=new ArrayAdapter(this, R.layout.simple_spinner_item,spinner_txt);
        spinner_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinner_Adapter);

    }

    /**
     * The banner is shown only once an ad has loaded. Load and display failures are ignored, and
     * lookup errors are only logged.
     */
    private void loadBannerAds()  {
        try {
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
                    maxAdView.setVisibility(View.VISIBLE);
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
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });
            maxAdView.loadAd();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {

        // Each cleared field fires its watcher, and calculate() fails on the empty input. Clearing
        // the result views after that leaves them blank.
        if (view ==  reset) {
            pInput.setText("");
            periodInput.setText("");
            rateInput.setText("");
            tvInterest.setText("");
            tvTotal.setText("");
        }
    }

    /**
     * Any parse or arithmetic failure, including an empty field or compoundsPerYear still null, is
     * swallowed by the catch at the end.
     */
    public void calculate() {
        try {
            String principalString = pInput.getText().toString();
            String rateString= rateInput.getText().toString();
            // An empty or non-numeric period throws here, so nothing is updated.
            double period=Double.valueOf(periodInput.getText().toString());

            principal = new BigDecimal(principalString);
            rateDecimal = new BigDecimal(rateString);
            periodDecimal = new BigDecimal(period);

            principalValue=new Double(""+principal);
            rateValue=new Double(""+rateDecimal);
            periodValue=new Double(""+periodDecimal);
            // Before a spinner selection, compoundsPerYear is null and parses as "null", which
            // throws.
            compoundsValue=new Double(""+compoundsPerYear);
            rateValue=rateValue/100;

            // Worked example: P=1000, rate 12, monthly (n=12), t=1. That gives 1.01^12 ≈
            // 1.1268250, so amount ≈ 1126.825030.
            double rateAdded=(rateValue/ compoundsValue)+1;
            double expression=compoundsValue*periodValue;
            double power=Math.pow(rateAdded,expression);
            amount=principalValue*power;

            // BigDecimal also accepts the exponent form that Double.toString uses for very large
            // or small values.
            amountRounded = new BigDecimal(""+amount);
            // ROUND_DOWN truncates rather than rounds, so 1126.825030 becomes 1126.8250.
            amountRounded=amountRounded.setScale(4, BigDecimal.ROUND_DOWN);
            // DECIMAL64 limits the difference to 16 significant digits. In the example the
            // interest is 126.8250.
            interest=amountRounded.subtract(principal, MathContext.DECIMAL64);
            isWholeResult=isWholeNumber(interest);
            if(isWholeResult)
            {
                // For a whole value such as 50.0000, the integer form "50" is shown.
                interestExact= interest.toBigIntegerExact();
                tvInterest.setText(interestExact.toString());
            }
            else {
                // Stripping trailing zeros and then using toPlainString shows 126.8250 as
                // "126.825" without exponent notation.
                interest=interest.stripTrailingZeros();
                tvInterest.setText(interest.toPlainString());
            }

            isWholeResult=isWholeNumber(amountRounded);
            if(isWholeResult)
            {
                amountExact=amountRounded.toBigIntegerExact();
                tvTotal.setText(amountExact.toString());
            }
            else {
                amountRounded=amountRounded.stripTrailingZeros();
                tvTotal.setText(amountRounded.toPlainString());
            }


        } catch (Exception ex)
        {

        }
    }

    /**
     * intValueExact throws on a nonzero fraction or on a value outside int range. So only whole
     * numbers that fit in an int return true, and larger whole numbers take the stripped-string
     * branch.
     */
    public boolean isWholeNumber(BigDecimal bigDecimal)
    {
        try{
            bigDecimal.intValueExact();
            return true;
        }
        catch (Exception ex)
        {
            return  false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // Closing the screen slides it out to the right.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        BigDecimal payment = null;

        if(i==0) {
            payment = new BigDecimal("1");
        }
        else if(i==1) {
            payment = new BigDecimal("2");
        }
        else if(i==2) {
            payment = new BigDecimal("4");
        }
        else if(i==3) {
            payment = new BigDecimal("12");
        }
        else if(i==4) {
            // 52.143 is 365 / 7 weeks, rounded to three decimals.
            payment = new BigDecimal("52.143");
        }
        else {
            if(i==5) {
                payment = new BigDecimal("365");
            }
            calculate();
        }
        compoundsPerYear=payment;
        try {
            // Recomputes the displayed results with the newly chosen compounding count.
            calculate();
        }catch (Exception e)
        {

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
