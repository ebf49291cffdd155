/*
 * Projects an amount forward under a constant yearly percentage rate, compounding once per year
 * from a start year to an end year. It shows the final amount, the difference and the percent
 * change. Four fields feed calculate(): the rate in et1, the start and end years in et2 and et3
 * (preset to 2016 and 2017), and the amount in et4, and each field's TextWatcher reruns it on
 * every edit. Input comes from an on-screen keypad whose clicks pass through add_string_break into
 * the focused field, which in turn fires the watchers. An options menu toggles two extra layout
 * sections, and a banner ad loads once in onCreate.
 */
package com.almenix.percentcalculator.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.almenix.percentcalculator.R;

import java.text.DecimalFormat;

/**
 * The activity is the click listener for every keypad button, so onClick tells the buttons apart
 * by comparing references.
 */
public class Inflation extends AppCompatActivity implements View.OnClickListener{
    /**
     * Field names do not match layout ids: et1 is R.id.et1 (rate), et2 is etx1 (start year), et3
     * is etx2 (end year) and et4 is R.id.et3 (amount). add_string_break looks views up by id
     * rather than through these fields.
     */
    private EditText et1,et2,et3,et4;
    private TextView tvTotal,tvDiff,tvFinal;
    /**
     * Shown and hidden together by the advanced menu item.
     */
    private LinearLayout hide1,hide2;
    private Button btnReset;
    private ImageView bannerAd;
    private Button button0,button1,button2,button3,button4,button5,button6,button7,button8,button9,btnPoint,btnDel,btnMoreApps;
    private Button btnPartial;
    private Button btnTotal,btnComma;
    private Button total;
    private MaxAdView maxAdView;
    /**
     * Tracks whether hide1 and hide2 were last set VISIBLE; it starts false, so the first menu tap
     * shows them.
     */
    boolean if_advance = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inflation);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Inflation Calculator"); //set title of the activity
        //now let's initialize our widgets
        init();
        //now hiding softkeyboard
        hideSoftKeyboard();
        // Runs after setContentView, because it looks up the banner view in the inflated layout.
        loadBannerAds();

    }

    /*
        Start of the init method
     */
    private void init() {
        hide1=(LinearLayout)findViewById(R.id.hide1) ;
        hide2=(LinearLayout)findViewById(R.id.hide2);
        et1=(EditText)findViewById(R.id.et1);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing is expected here, since calculate() catches its own errors and clears
                // the outputs.
                try {
                    calculate();
                }catch (Exception e){

                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et2=(EditText)findViewById(R.id.etx1);
        // Set before this field's watcher is attached, so it does not run calculate().
        et2.setText("2016");
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    calculate();

                }catch (Exception e){

                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et3=(EditText)findViewById(R.id.etx2);
        // Also set before its own watcher is attached, so no calculation runs at start-up while
        // the rate and amount are empty.
        et3.setText("2017");
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    calculate();

                }catch (Exception e){

                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et4=(EditText)findViewById(R.id.et3);
        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    calculate();

                }catch (Exception e){

                }
            }
            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // tvFinal, tvDiff and tvTotal are bound to tvRes1, tvRes2 and tvRes3, in that order.
        tvFinal=(TextView)findViewById(R.id.tvRes1);
        tvDiff=(TextView)findViewById(R.id.tvRes2);
        tvTotal=(TextView)findViewById(R.id.tvRes3);

        //now initializing buttons
        button0=(Button)findViewById(R.id.btnZero);
        button1=(Button)findViewById(R.id.btnOne);

        button2=(Button)findViewById(R.id.btnTwo);
        button3=(Button)findViewById(R.id.btnThree);
        button4=(Button)findViewById(R.id.btnFour);
        button5=(Button)findViewById(R.id.btnFive);
        button6=(Button)findViewById(R.id.btnSix);
        button7=(Button)findViewById(R.id.btnSeven);
        button8=(Button)findViewById(R.id.btnEight);
        button9=(Button)findViewById(R.id.btnNine);
        btnPoint=(Button)findViewById(R.id.btnPoint);
        btnReset=(Button)findViewById(R.id.btnReset);
        btnDel=(Button)findViewById(R.id.btnDel);
        btnMoreApps=(Button)findViewById(R.id.btnMoreApps);
        btnTotal=(Button) findViewById(R.id.partial);


//now setting click listeners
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
    private void loadBannerAds() {
        try {
            maxAdView = findViewById(R.id.applovin_banner);
            // Only onAdLoaded does anything, and it makes the banner visible; a failed load leaves
            // the view as the layout set it.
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*------------------------------------------------------------------------
                        inflation calculate method
     *...........................................................................*/

    public void calculate(){

        // "##.00" always prints two decimals and no grouping separators, for example 110.25 or
        // 1234.50, and it rounds with DecimalFormat's default half-even mode.
        DecimalFormat df = new DecimalFormat("##.00");
        String per  = et1.getText().toString();

        String p1    = et4.getText().toString();
        String y1    = et2.getText().toString();
        String y2    = et3.getText().toString();

        // An empty or non-numeric year, rate or amount throws, and the catch below clears the
        // results.
        try{
        // Years are parsed as ints, so a point typed in a year field throws and clears the
        // results. Example: 2016 to 2019 gives a span of 3.
        int span =  Integer.valueOf(y2) - Integer.valueOf(y1);

        // These Log.e calls log the span, each yearly amount and the final value on every edit.
        Log.e("years",String.valueOf(span));

            // The rate is entered as a percent, so 5 becomes 0.05.
            double rate = 0.01*Double.valueOf(per);
            double finals = Double.valueOf(p1);
            // Each year multiplies the amount by (1 + rate). For example, 100 at 5% over 2 years
            // gives 105 and then 110.25. When the end year is not after the start year, the loop
            // does not run and finals stays the amount.
            for (int years = 1 ; years<=span ; years++ ){

                // Each pass reads the amount from p1 and writes the new amount back as a string,
                // so the next year compounds on it. p1 ends up holding the final amount as text.
                finals = rate*Double.valueOf(p1)+Double.valueOf(p1);
                Log.e("final",String.valueOf(finals));
                p1 =  String.valueOf(finals);
            }
            Log.e("cost",String.valueOf(p1));


            if (!et4.getText().toString().isEmpty())
            {

                tvFinal.setText(df.format(finals));

            }

            // Difference and percent change are read back from tvFinal's formatted text, so they
            // use the two-decimal value. Here that gives 110.25 − 100 = 10.25 and 10.25 / 100 ×
            // 100 = 10.25. The "##.00" pattern prints values below 1 without a leading zero, such
            // as ".50". df parses the text back, in the locale that formatted it.
            tvDiff.setText(df.format(df.parse(tvFinal.getText().toString()).doubleValue()-Double.valueOf(et4.getText().toString())));
            // Percent change divides the difference by the entered amount. An amount of 0 makes
            // this 0 / 0, which in double arithmetic is NaN rather than an exception, so the catch
            // does not clear it.
            tvTotal.setText(df.format((df.parse(tvFinal.getText().toString()).doubleValue()-Double.valueOf(et4.getText().toString()))/Double.valueOf(et4.getText().toString())*100));
        }catch (Exception e){
            // Clears all three outputs on any failure, so a partly filled form never shows results
            // from earlier input.
            tvFinal.setText("");
            tvDiff.setText("");
            tvTotal.setText("");
        }

    }


    @Override
    public void onClick(View v) {
        // Digits and the point are inserted into the focused field, btnDel sends "del" for a
        // one-character delete, and btnReset clears all inputs and outputs.
        if (v==button0){
            add_string_break("0");
        }else  if (v==button1){
            add_string_break("1");

        }else  if (v==button2){
            add_string_break("2");
        }else  if (v==button3){
            add_string_break("3");
        }else  if (v==button4){
            add_string_break("4");
        }else  if (v==button5){
            add_string_break("5");
        }else  if (v==button6){
            add_string_break("6");
        }else  if (v==button7){
            add_string_break("7");
        }else  if (v==button8){
            add_string_break("8");
        }else  if (v==button9){
            add_string_break("9");
        }else  if (v==btnPoint){
            // A second point is inserted like any other character, and the text then fails to
            // parse, which clears the outputs.
            add_string_break(".");
        }
        else  if (v==btnReset){
            // Clearing each field fires calculate(), which clears the outputs on the empty
            // years. They are cleared here once more.
            et2.setText("");
            // The year fields are left empty rather than set back to their 2016 and 2017 starting
            // values.
            et3.setText("");
            et1.setText("");
            et4.setText("");
            tvFinal.setText("");
            tvTotal.setText("");
            tvDiff.setText("");
        }
        else  if (v==btnDel){
            add_string_break("del");
        }
    }

    /*
        This methods Hide the Soft Keyboard
     */

    private void hideSoftKeyboard() {

        // From API 21 the four fields still take focus but no system keyboard opens, which leaves
        // the on-screen keypad as the input. Older versions only get setTextIsSelectable(false).
        if(android.os.Build.VERSION.SDK_INT>=21){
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


    ///now writing method for focussed Edittext text entry
    public void add_string_break(String string){
        // Starts from the view with id R.id.et2, then switches to whichever of etx1, et3, et1 and
        // etx2 has focus, checked in that order.
        EditText e1= (EditText)findViewById(R.id.et2);
        if(((EditText)findViewById(R.id.etx1)).hasFocus()){
            e1= (EditText)findViewById(R.id.etx1);
        }

        else if (((EditText)findViewById(R.id.et3)).hasFocus()){
            e1= (EditText)findViewById(R.id.et3);
        }
        else if (((EditText)findViewById(R.id.et1)).hasFocus()){
            e1= (EditText)findViewById(R.id.et1);
        }else if (((EditText)findViewById(R.id.etx2)).hasFocus()){
            e1= (EditText)findViewById(R.id.etx2);
        }
        // getSelectionStart is -1 when the field has no selection, and the edit then happens at
        // the end of the text.
        int index=e1.getSelectionStart();
        if (index<0)
        {
            index=e1.getText().toString().length();
        }
        String new_string;
        // onClick passes the literal "del" for deletion, and any other string is inserted at the
        // cursor. Example: "216" with the cursor at 2 and "0" gives "2106", with the cursor moved
        // to 3.
        if (string!="del")
        {
            String temp_string=e1.getText().toString();
            new_string=temp_string.substring(0,index)+string+temp_string.substring(index,temp_string.length());
            //set new string to edittext
            e1.setText(new_string);
            //place cursor at required position
            e1.setSelection(index+1);

        }else
        {
            String temp_string=e1.getText().toString();
            // Removes the character before the cursor, and at cursor 0 the text is unchanged. Each
            // setText fires that field's watcher, so calculate() reruns after every key press.
            new_string=temp_string.substring(0,Math.max(index-1, 0))+temp_string.substring(index,temp_string.length());
            //set new string to edittext
            e1.setText(new_string);
            e1.setSelection(Math.max(index-1, 0));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu holding the advanced item handled below; returning true makes the menu
        // show.
        getMenuInflater().inflate(R.menu.advance_menu, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
        case R.id.advanced:
            // Toggles hide1 and hide2 together: the first tap sets them VISIBLE and the next sets
            // them GONE, with if_advance tracking which was last applied.
            if (!if_advance){
                hide1.setVisibility(View.VISIBLE);
                hide2.setVisibility(View.VISIBLE);
                if_advance = true;
            }else{
                hide1.setVisibility(View.GONE);
                hide2.setVisibility(View.GONE);
                if_advance=false;
            }
            break;
        // The Up arrow acts as Back. Both cases then fall through to the superclass call.
        case android.R.id.home:
            onBackPressed();
            break;
        }
        return super.onOptionsItemSelected(item);
    }

}
