/*
 * Percent-of calculator screen. Two input fields are filled from an on-screen keypad instead of
 * the system keyboard, and the equals button shows the first value times the second, divided by
 * 100. init registers this activity as the click listener for every keypad button, and onClick
 * routes them: digits, the point and delete go through add_string_break into the focused field,
 * and equals goes to calculate. A banner ad loads after the views are bound. Back and up
 * navigation both leave with a slide animation.
 */
package com.almenix.percentcalculator.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.almenix.percentcalculator.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText etx1,etx2;
    private TextView tvRes;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    private Button btnPoint, btnEqual, btnReset, btnDel,btnApps;
    private ImageView bannerAd;
    private MaxAdView maxAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        init();
        // hideSoftKeyboard reads etx1 and etx2, so it must run after init has bound them.
        hideSoftKeyboard();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadBannerAds();

    }



    /**
     * onClick tells buttons apart by comparing the clicked view with these fields, so a button
     * must be bound and registered here to be recognised.
     */
    private void init(){

        etx1 = (EditText) findViewById(R.id.etx1);
        etx2 = (EditText) findViewById(R.id.etx2);



        tvRes = (TextView) findViewById(R.id.tvResult);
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
        btnEqual = (Button) findViewById(R.id.partial);
        btnApps = (Button) findViewById(R.id.btnMoreApps);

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
        btnEqual.setOnClickListener(this);
        btnApps.setOnClickListener(this);
    }
    /**
     * Any exception while binding or loading the banner is printed and swallowed, so the
     * calculator still opens without the ad.
     */
    private void loadBannerAds() {
        try {
            maxAdView = findViewById(R.id.applovin_banner);

            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    // The banner is made visible only after an ad has loaded; until then the view
                    // keeps the visibility the layout gives it.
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
     * On API 21 and above, focusing a field no longer opens the system keyboard, so input comes
     * only from the keypad; older versions only mark the fields selectable.
     */
    private void hideSoftKeyboard(){
        if(Build.VERSION.SDK_INT>=21){
            etx1.setShowSoftInputOnFocus(false);
            etx2.setShowSoftInputOnFocus(false);

        }else {
            etx1.setTextIsSelectable(true);

            etx2.setTextIsSelectable(true);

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
        else if
        (v == button8)
            add_string_break ("8");
        else if (v == button9)
            add_string_break ("9");

        else if(v==btnEqual)
            try {
                // calculate throws NumberFormatException when either field is empty or not a
                // number, such as a lone ".", and that becomes a short toast instead of a crash.
                calculate();
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"Value is not valid!",Toast.LENGTH_SHORT).show();
            }
        else if (v == btnPoint)
            add_string_break (".");
        else if (v == btnReset) {
            etx1.setText("");
            etx2.setText("");
            tvRes.setText("");
        }
        else if (v == btnDel)
            add_string_break ("del");

    }
    /**
     * Computes num1 percent of num2 in float arithmetic. For example, 20 and 50 give (20 * 50) /
     * 100 = 10.0, shown as String.valueOf prints it.
     */
    private void calculate() {
        float num1,num2,ans;
        String x = etx1.getText().toString();
        String y = etx2.getText().toString();
        num1 = Float.parseFloat(x);
        num2 = Float.parseFloat(y);

        ans = (num1 * num2 ) /100;

        tvRes.setText(String.valueOf(ans));
    }


    /**
     * Edits the focused field at its cursor, or etx1 when neither field has focus. A selection
     * start of -1 means no cursor, so the text end is used instead. Inserting "5" into "12" with
     * the cursor at 1 gives "152" and moves the cursor to 2. "del" removes the character before
     * the cursor, so "152" with the cursor at 2 becomes "12" with the cursor at 1. With the cursor
     * at 0 the text stays unchanged.
     */
    public void add_string_break(String s){
        EditText n = (EditText)findViewById(R.id.etx1);
        if (((EditText)findViewById(R.id.etx1)).hasFocus()) n = (EditText)findViewById(R.id.etx1);
        else
        if(((EditText)findViewById(R.id.etx2)).hasFocus())n = (EditText)findViewById(R.id.etx2);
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
    public void finish() {
        super.finish();
        // The slide animation is set after finish so it replaces the default exit transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            case android.R.id.home:
                // The action bar's up arrow acts like the back button, including its slide
                // animation.
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
