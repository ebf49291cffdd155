/*
 * Runs a markup calculator screen: the user types a cost price into et1 and a selling price into
 * et2, using either the on-screen keypad or direct edits. Text watchers on those two fields call
 * updateResults on every change. updateResults writes the margin percent to et3, the markup
 * percent to et4 and the profit to tvResult. Keypad clicks go through onClick to add_string_break,
 * which edits whichever of the four fields has focus at the cursor. That setText then fires the
 * same watchers. An options item toggles the advance panel, and a banner ad is loaded once at
 * creation.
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

public class Markup extends AppCompatActivity implements View.OnClickListener {

    private MaxAdView maxAdView;
    private TextView tvResult;
    /**
     * Mirrors whether the advance panel is visible. onOptionsItemSelected flips this flag and the
     * panel's visibility together, so changing one without the other makes the next toggle do the
     * opposite of what the user sees.
     */
    boolean if_advance;
    BigDecimal firstDecimal,secondDecimal,thirdDecimal,fourthDecimal,fifthDecimal;
    private Button total;
    private Button btnPartial;

    public Markup() {
        if_advance = false;
    }

    private EditText et1,et2;
    private EditText et3;
    private EditText et4;
    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button btnPoint;
    private Button btnReset;
    private Button btnDel;
    private Button btnMoreApps;
    private LinearLayout advance;
    private Button btnComma;
    private Button btnTotal;
    private ImageView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markup);

        // The layout's theme must supply an action bar; a null return here would throw before init
        // runs and leave the screen unusable.
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);

        setTitle("Markup Calculator");
        // init must run before hideSoftKeyboard, because hideSoftKeyboard dereferences the et1 to
        // et4 fields that init assigns.
        init();
        hideSoftKeyboard();

        loadBannerAds();
    }

    private void init() {

        et1 = this.findViewById(R.id.et1);

        // Fires on every change to the cost field, including the whole-text replacement done by
        // add_string_break, so results always follow the latest cost.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    updateResults();
                }catch(Exception e){
                    Toast.makeText(getApplicationContext(),"Invalid Input",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et2 = this.findViewById(R.id.et2);

        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    updateResults();
                }catch(Exception e){
                    Toast.makeText(getApplicationContext(),"Invalid Input",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // et3 and et4 get no watcher, so writing computed values into them from updateResults does
        // not start another recalculation.
        et3 = this.findViewById(R.id.et3);
        et4 = this.findViewById(R.id.et4);
        advance = this.findViewById(R.id.advance);
        tvResult = this.findViewById(R.id.tvResult);

        button0 = (Button)findViewById(R.id.btnZero);
        button1 = (Button)findViewById(R.id.btnOne);
        button2 = (Button)findViewById(R.id.btnTwo);
        button3 = (Button)findViewById(R.id.btnThree);
        button4 = (Button)findViewById(R.id.btnFour);
        button5 = (Button)findViewById(R.id.btnFive);
        button6 = (Button)findViewById(R.id.btnSix);
        button7 = (Button)findViewById(R.id.btnSeven);
        button8 = (Button)findViewById(R.id.btnEight);
        button9 = (Button)findViewById(R.id.btnNine);
        btnPoint = (Button)findViewById(R.id.btnPoint);
        btnReset = (Button)findViewById(R.id.btnReset);
        btnDel = (Button)findViewById(R.id.btnDel);
        btnMoreApps = (Button)findViewById(R.id.btnMoreApps);
        btnTotal = (Button)findViewById(R.id.partial);

        // Every keypad button shares this activity as its listener, and onClick tells them apart
        // by comparing view references.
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
     * The banner stays in its layout's initial visibility until onAdLoaded makes it visible; the
     * other callbacks do nothing. Any exception while finding or loading the view is printed and
     * swallowed, so the calculator still opens without an ad.
     */
    private void loadBannerAds() {

        try {
            maxAdView = findViewById( R.id.applovin_banner );
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd maxAd) {

                }

                @Override
                public void onAdCollapsed(MaxAd maxAd) {

                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    maxAdView.setVisibility(View.VISIBLE );
                }


                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {

                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdHidden(MaxAd maxAd) {

                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                }
            });

            maxAdView.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Parses both prices as doubles on each call. For example, cost 80 and selling 100 give profit
     * 20, markup (20/80)*100 = 25.0 and margin (20/100)*100 = 20.0.
     */
    public void updateResults(){

        // Empty or unparsable text, such as "" or a lone ".", makes Double.valueOf throw
        // NumberFormatException. The empty catch then leaves the previous outputs on screen.
        try{
            String costPrice = et1.getText().toString();
            String sellingPrice = et2.getText().toString();

            double profit = Double.valueOf(sellingPrice) - Double.valueOf(costPrice);

            // Markup is relative to cost. Double division does not throw, so a cost of 0 gives
            // Infinity, or NaN when selling is also 0.
            double markupPercent = ((Double.valueOf(sellingPrice) - Double.valueOf(costPrice))/Double.valueOf(costPrice))*100;

            // Margin is relative to selling price, so a selling price of 0 yields Infinity or NaN
            // in the same way.
            double marginPercent = ((Double.valueOf(sellingPrice) - Double.valueOf(costPrice))/Double.valueOf(sellingPrice))*100;

            // Values are written as raw double strings with no rounding, e.g. 25.0 or
            // 33.333333333333336.
            et3.setText(String.valueOf(marginPercent));
            et4.setText(String.valueOf(markupPercent));

            tvResult.setText(String.valueOf(profit));
        }catch(Exception e){

        }

    }

    @Override
    public void onClick(View v) {

        if(v == button0){
            add_string_break("0");
        }else if(v == button1){
            add_string_break("1");
        }else if(v == button2){
            add_string_break("2");
        }else if(v == button3){
            add_string_break("3");
        }else if(v == button4){
            add_string_break("4");
        }else if(v == button5){
            add_string_break("5");
        }else if(v == button6){
            add_string_break("6");
        }else if(v == button7){
            add_string_break("7");
        }else if(v == button8){
            add_string_break("8");
        }else if(v == button9){
            add_string_break("9");
        }else if(v == btnPoint){
            add_string_break(".");
        }else if(v == btnReset){
            et2.setText("");
            et3.setText("");
            et1.setText("");
            et4.setText("");
            tvResult.setText("");
        }else if(v == btnDel){
            add_string_break("del");
        }
    }

    /**
     * Suppresses the system keyboard on API 21 and above so the on-screen keypad is the input
     * path. Older versions only get setTextIsSelectable(false).
     */
    private void hideSoftKeyboard() {

        if(Build.VERSION.SDK_INT>=21){
            et2.setShowSoftInputOnFocus(false);
            et3.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
            et4.setShowSoftInputOnFocus(false);

        }else{
            et2.setTextIsSelectable(false);
            et3.setTextIsSelectable(false);
            et1.setTextIsSelectable(false);
            et4.setTextIsSelectable(false);
        }

    }

    /**
     * Inserts str at the cursor of the focused field, or with "del" removes the character before
     * the cursor. The focus checks run in the order et2, et3, et1, et4.
     */
    public void add_string_break(String str) {

        // et2 is the default target when none of the four fields has focus.
        EditText editText = (EditText)findViewById(R.id.et2);

        if( ((EditText)findViewById(R.id.et2)).hasFocus() ){
            editText = (EditText)findViewById(R.id.et2);
        }else if( ((EditText)findViewById(R.id.et3)).hasFocus() ){
            editText = (EditText)findViewById(R.id.et3);
        }else if( ((EditText)findViewById(R.id.et1)).hasFocus() ){
            editText = (EditText)findViewById(R.id.et1);
        }else if( ((EditText)findViewById(R.id.et4)).hasFocus() ){
            editText = (EditText)findViewById(R.id.et4);
        }

        int startSelection = editText.getSelectionStart();
        // A negative selection start means no cursor position, so the edit happens at the end of
        // the text.
        if (startSelection < 0)
            startSelection = editText.getText().toString().length();


        if(str!="del"){
            String currentText = editText.getText().toString();
            // Example: text "12" with the cursor at 1 and str "5" becomes "152", and the cursor
            // moves to 2, just after the inserted character.
            editText.setText(currentText.substring(0, startSelection) + str + currentText.substring(startSelection, currentText.length()  ));
            editText.setSelection(startSelection + 1);
        }else{
            String currentText = editText.getText().toString();
            // Example: text "152" with the cursor at 2 becomes "12" with the cursor at 1. With the
            // cursor at 0, both substrings rebuild the same text, so nothing is removed.
            editText.setText(currentText.substring(0, Math.max(startSelection-1, 0)) + currentText.substring(startSelection, currentText.length()));
            editText.setSelection(Math.max(startSelection-1, 0));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.advance_menu, menu);
        return true;
    }

    /**
     * Home behaves like Back. The advanced item shows or hides the advance panel according to
     * if_advance.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.advanced:
                if(if_advance==false) {
                    advance.setVisibility(View.VISIBLE);
                    if_advance=true;
                }else{
                    advance.setVisibility(View.GONE);
                    if_advance=false;
                }
        }

        // Handled items also fall through to the superclass result, so the return value does not
        // depend on which case matched.
        return super.onOptionsItemSelected(item);

    }

}
