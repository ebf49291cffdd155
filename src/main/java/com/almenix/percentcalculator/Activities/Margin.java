/*
 * Margin calculator screen. Cost price goes in et1 and selling price in et2, both typed on an
 * on-screen keypad, and every change to either field recomputes profit, markup and margin. The
 * keypad buttons go through onClick into add_string_break, which edits whichever of the four
 * fields has focus. Edits to et1 and et2 fire their text watchers, which call updateResults.
 * updateResults writes the margin to et3, the markup to et4 and the profit to tvResult. An
 * options-menu item shows or hides the advance layout, tracked by if_advance, and a banner ad is
 * shown once it loads.
 */
package com.almenix.percentcalculator.Activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.almenix.percentcalculator.R;

import java.math.BigDecimal;

public class Margin extends AppCompatActivity implements View.OnClickListener {
    private EditText et1,et2,et3,et4;
    private TextView tvResult;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    private Button btnPoint, btnTotal, btnReset, btnDel,btnMoreApps,btnPartial;
    private LinearLayout advance;
    private Button total;
    private Button btnComma;

    /**
     * Tracks whether the advance layout is visible. It starts false, and onOptionsItemSelected
     * flips it together with the visibility so the two stay in step.
     */
    boolean if_advance = false;



    BigDecimal firstDecimal;
    BigDecimal secondDecimal;
    BigDecimal thirdDecimal;
    BigDecimal fourthDecimal;
    BigDecimal fifthDecimal;


    private ImageView bannerAd;
    private MaxAdView maxAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_margin);
        ActionBar ac = getSupportActionBar();
        // Together with the up-enabled flag, this makes the action bar's home icon deliver
        // android.R.id.home to onOptionsItemSelected.
        ac.setHomeButtonEnabled(true);
        ac.setDisplayHomeAsUpEnabled(true);
        setTitle("Margin Calculator");

        init();
        // hideSoftKeyboard touches all four fields, so it must follow init.
        hideSoftKeyboard();
        loadBannerAds();
    }

    private void init(){
        et1 = (EditText) findViewById(R.id.et1);
        // The watcher fires on every character change, so partial input such as "" or "." reaches
        // updateResults at each keystroke.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    updateResults();
                }catch (Exception e){
                    // Any exception that escapes updateResults is shown as a short toast rather
                    // than crashing the text change.
                    Toast.makeText(getApplicationContext(),"Invalid Input", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et2 = (EditText) findViewById(R.id.et2);
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    updateResults();

                }catch (Exception e){
                    Toast.makeText(getApplicationContext(),"Invalid Input", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // et3 and et4 get no text watchers, so the results updateResults writes into them do not
        // set off another recalculation.
        et3 = (EditText) findViewById(R.id.et3);
        et4 = (EditText) findViewById(R.id.et4);

        advance = (LinearLayout) findViewById(R.id.advance);

        tvResult = (TextView) findViewById(R.id.tvResult);
        button0 = (Button) findViewById(R.id.btnZero);
        button1 = (Button) findViewById(R.id.btnOne);
        button2 = (Button) findViewById(R.id.btnTwo);
        button3 = (Button) findViewById(R.id.btnThree);
        button4 = (Button) findViewById(R.id.btnFour);
        button5 = (Button) findViewById(R.id.btnFive);
        button6 = (Button) findViewById(R.id.btnSix);
        button7 = (Button) findViewById(R.id.btnSeven);
        button8 = (Button) findViewById(R.id.btnEight);
        button9 = (Button) findViewById(R.id.btnNine);
        btnPoint = (Button) findViewById(R.id.btnPoint);

        btnReset = (Button) findViewById(R.id.btnReset);
        btnDel = (Button) findViewById(R.id.btnDel);
        btnMoreApps = (Button) findViewById(R.id.btnMoreApps);
        btnTotal = (Button) findViewById(R.id.partial);

        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        btnPoint.setOnClickListener(this);

        btnReset.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        btnMoreApps.setOnClickListener(this);
    }
    /**
     * Any exception while binding or loading the banner is printed and swallowed, so the screen
     * still opens without the ad.
     */
    private void loadBannerAds() {
        try {
            maxAdView = findViewById(R.id.applovin_banner);

            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    maxAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdExpanded(MaxAd maxAd) {

                }

                @Override
                public void onAdCollapsed(MaxAd maxAd) {

                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdHidden(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {

                }
            });

            maxAdView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Profit is selling price minus cost. Markup is profit divided by cost, times 100, and margin
     * is profit divided by selling price, times 100. For cost 80 and selling price 100 this gives
     * profit 20.0, markup 25.0 and margin 20.0. An empty or non-numeric field makes Double.valueOf
     * throw NumberFormatException, which is caught silently and leaves the previous results shown.
     * Double division by zero does not throw, so a zero price gives Infinity or NaN in the
     * percentage that divides by it.
     */
    public void updateResults()  {

        String costPrice = et1.getText().toString();
        String sellingPrice = et2.getText().toString();

        try {

//                Sale Margin	=	[ ( New Price - Purchase Price) ÷ Purchase Price ] × 100
            double profit = Double.valueOf(sellingPrice) - Double.valueOf(costPrice) ;
            double markupPercent = ((Double.valueOf(sellingPrice) - Double.valueOf(costPrice))/Double.valueOf(costPrice)) * 100 ;
            double marginPercent = ((Double.valueOf(sellingPrice) - Double.valueOf(costPrice))/Double.valueOf(sellingPrice)) * 100 ;



            et4.setText(String.valueOf(markupPercent));
            et3.setText(String.valueOf(marginPercent));
            tvResult.setText(String.valueOf(profit));


        }catch (Exception e){
        }
    }
    public void onClick(View v) {

        if (v == button0)
            add_string_break ("0");
        else if (v == button1)
            add_string_break ("1");
        else if ( v == button2)
            add_string_break ("2");
        else if (v == button3)
            add_string_break ("3");
        else if (v == button4)
            add_string_break ("4");
        else if (v == button5)
            add_string_break ("5");
        else if (v == button6)
            add_string_break ("6");
        else if (v == button7)
            add_string_break ("7");
        else if (v == button8)
            add_string_break ("8");
        else if (v == button9)
            add_string_break ("9");
        else if (v == btnPoint)
            add_string_break (".");
        else if (v == btnReset) {
            // Clearing et2 and et1 fires their watchers, but updateResults cannot parse empty text
            // and changes nothing. That is why et3, et4 and tvResult must be cleared explicitly
            // here.
            et2.setText("");
            et3.setText("");
            et1.setText("");
            et4.setText("");
            tvResult.setText("");
        }
        else if (v == btnDel)
            add_string_break ("del");

    }

    /**
     * On API 21 and above, focusing any field no longer opens the system keyboard, so all input
     * comes from the keypad. Older versions mark the fields not selectable instead.
     */
    private void hideSoftKeyboard(){
        if(Build.VERSION.SDK_INT>=21){
            et2.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
            et4.setShowSoftInputOnFocus(false);

        }else {
            et2.setTextIsSelectable(false);
            et3.setTextIsSelectable(false);
            et1.setTextIsSelectable(false);
            et4.setTextIsSelectable(false);

        }
    }


    /**
     * Edits the focused field, checked in the order et2, et3, et1, et4, and falls back to et2 when
     * none has focus. A selection start of -1 means no cursor, so the text end is used. Inserting
     * "0" into "15" with the cursor at 2 gives "150" and moves the cursor to 3. "del" on "150"
     * with the cursor at 3 gives "15" with the cursor at 2, and with the cursor at 0 the text
     * stays unchanged. Edits to et1 or et2 trigger a recalculation through their watchers, while
     * edits to et3 or et4 do not.
     */
    public void add_string_break(String s){
        EditText n = (EditText)findViewById(R.id.et2);
        if (((EditText)findViewById(R.id.et2)).hasFocus()) n = (EditText)findViewById(R.id.et2);
        else
        if(((EditText)findViewById(R.id.et3)).hasFocus())n = (EditText)findViewById(R.id.et3);
        else
        if (((EditText)findViewById(R.id.et1)).hasFocus()) n = (EditText)findViewById(R.id.et1);
        else
        if(((EditText)findViewById(R.id.et4)).hasFocus()) n = (EditText)findViewById(R.id.et4);



        int start=n.getSelectionStart();
        if(start<0)start=n.getText().toString().length();
        if(s != "del") {
            String old=n.getText().toString();
            n.setText(old.substring(0,start)+s+old.substring(start,old.length()));
            start++;
            n.setSelection(start);
        }else {
            String old=n.getText().toString();
            n.setText(old.substring(0,Math.max(start-1,0))+old.substring(start,old.length()));
            n.setSelection(Math.max(start-1,0));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the menu whose advanced item onOptionsItemSelected handles; returning true
        // makes the menu appear.
        getMenuInflater().inflate(R.menu.advance_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.advanced:

                // Each tap on the advanced item switches the advance layout between VISIBLE and
                // GONE. GONE also frees its space in the layout.
                if (!if_advance) {
                    advance.setVisibility(View.VISIBLE);
                    if_advance = true;
                }else{
                    advance.setVisibility(View.GONE);
                    if_advance = false;
                }



                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
