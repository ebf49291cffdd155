/*
 * Computes a value raised or lowered by a percentage, using BigDecimal arithmetic that reruns on
 * every edit. The percent field et1 and the base field et2 each have a TextWatcher that calls
 * increase() or decrease(), chosen by the inc and dec flags. The radio group sets those flags, and
 * any change of mode clears all fields. Input comes from an on-screen keypad: onClick maps each
 * button to add_string_break, which edits whichever of the two fields has focus, at its cursor,
 * and that edit fires the watchers. The system keyboard is turned off for both fields, and a
 * banner ad is loaded once in onCreate and shown when it arrives.
 */
package com.almenix.percentcalculator.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.math.BigInteger;

/**
 * The activity is the click listener for every keypad button, so onClick tells the buttons apart
 * by comparing references.
 */
public class Increase_Decrease extends AppCompatActivity implements View.OnClickListener{
    private EditText et1,et2;
    private TextView tvRes, tvDiff;
    private Button btnReset;
    private RadioGroup radioGroup;
    private RadioButton radio1,radio2;
    private ImageView bannerAd;
    private Button button0,button1,button2,button3,button4,button5,button6,button7,button8,button9,btnPoint,btnDel,btnMoreApps;
    private Button btnPartial;
    private Button btnTotal,btnComma;
    private Button total;
    private LinearLayout advance;
    /**
     * Working values that increase() and decrease() reassign from the current text on each call;
     * they are not read anywhere else.
     */
    BigDecimal base, percent, result,change;
    BigInteger resultInteger, changeInteger;
    /**
     * Reused twice in each calculation, first for the change and then for the result.
     */
    Boolean wholeFlag = false;
    /**
     * Holds the formatted change so both branches can build the same tvDiff sentence.
     */
    String changeText = "";
    /**
     * The radio listener always sets inc and dec as opposites; the starting pair selects increase,
     * which matches radio1 being checked in init.
     */
    boolean inc = true;
    private MaxAdView maxAdView;
    boolean dec = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase_decrease);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Incraese/Decrease by %"); //set title of the activity
        //initialize our widgets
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
        et1=(EditText)findViewById(R.id.et1);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change to the percent field, including changes made by setText
                // from the keypad and from allclear. Decrease is chosen only when dec is set and
                // inc is clear; any other pair of flags falls back to increase.
                try {
                    if(dec&!inc) {decrease();}else {increase();}
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "Invalid Input", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et2=(EditText)findViewById(R.id.et2);
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the same dispatch as the percent field, so editing either value recomputes
                // from both.
                try {
                    if(dec&!inc) {decrease();}else {increase();}
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "Invalid Input", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvRes=(TextView)findViewById(R.id.tvRes);

        tvDiff=(TextView)findViewById(R.id.tvRes2);

        radioGroup=(RadioGroup)findViewById(R.id.radio_group);
        radio1=(RadioButton)findViewById(R.id.radio1);
        // The check is set before the listener below is attached, so this initial state does not
        // trigger allclear.
        radio1.setChecked(true);
        radio2=(RadioButton)findViewById(R.id.radio2);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching mode clears every field. Clearing the inputs fires the watchers, whose
                // calculation fails on empty text, and allclear then blanks the outputs.
                if (radio2.isChecked()){
                    dec=true;
                    inc=false;
                    allclear();
                }else {
                    dec=false;
                    inc=true;
                    allclear();
                }
            }

        });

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

    /*....................
    decrease values Method
    ............................*/
    public void decrease(){
        // Parses both fields, so an empty field or text such as "." throws NumberFormatException.
        // The empty catch swallows it, and tvRes and tvDiff keep their previous text.
        try{
            String strBase = et2.getText().toString();
            String strPercent = et1.getText().toString();


            base = new BigDecimal(strBase) ;
            percent=new BigDecimal(strPercent);
            change= base.multiply(percent);
            // Divides by 100 and keeps 5 decimals, rounding any further digits away from zero. For
            // example, base 1 at 33.333333% gives 0.33333333, which is kept as 0.33334.
            change = change.divide(new BigDecimal("100"), 5, BigDecimal.ROUND_UP);
            // Example: base 200 at 15% gives a change of 30.00000 and a result of 170.00000.
            result= base.subtract(change);
            // A whole change that fits in an int prints as an integer, so 30.00000 becomes 30. Any
            // other change has its trailing zeros stripped and is printed without exponent form,
            // so 2.50000 becomes 2.5.
            wholeFlag= isWhole(change);
            if(!wholeFlag){
                change=change.stripTrailingZeros();
                changeText=change.toPlainString();
            }else{
                changeInteger = change.toBigIntegerExact();
                changeText=changeInteger.toString();
            }
            wholeFlag = isWhole(result);
            if(!wholeFlag){

                result=result.stripTrailingZeros();
                tvRes.setText(result.toPlainString());
                // The change is shown with a leading minus, as in "15% of 200 is -30". Percent and
                // base are printed as parsed, so a typed "15.0" stays "15.0".
                tvDiff.setText(percent.toString() + "% of " + base.toString() + " is -" + changeText);

            }else{

                resultInteger=result.toBigIntegerExact();
                tvRes.setText(resultInteger.toString());
                tvDiff.setText(percent.toString() + "% of " + base.toString() + " is -" + changeText);
            }
        }catch (Exception e){

        }

    }




    /*------------------
    Increase Value
    ---------------------*/
    public void increase(){
        // Mirrors decrease() except that the change is added and the sentence has no minus sign.
        // For example, base 200 at 15% shows 230 and "15% of 200 is 30".
        try {

        String strBase = et2.getText().toString();
        String strPercent = et1.getText().toString();


        base = new BigDecimal(strBase) ;
        percent=new BigDecimal(strPercent);
        change= base.multiply(percent);
        change = change.divide(new BigDecimal("100"), 5, BigDecimal.ROUND_UP);
        result= base.add(change);
            wholeFlag= isWhole(change);
            if(!wholeFlag){
                change=change.stripTrailingZeros();
                changeText=change.toPlainString();
            }else{
                changeInteger = change.toBigIntegerExact();
                changeText=changeInteger.toString();
            }
            wholeFlag = isWhole(result);
            if(!wholeFlag){

                result=result.stripTrailingZeros();
                tvRes.setText(result.toPlainString());
                tvDiff.setText(percent.toString() + "% of " + base.toString() + " is " + changeText);

            }else{

                resultInteger=result.toBigIntegerExact();
                tvRes.setText(resultInteger.toString());
                tvDiff.setText(percent.toString() + "% of " + base.toString() + " is " + changeText);
            }
        }catch (Exception e){

        }

    }
    /**
     * True only when n has no fractional part and fits in an int. For example, 30.00000 gives
     * true, while 30.5 and 3000000000 give false. Larger whole values therefore take the
     * stripTrailingZeros path, printed with toPlainString so 3E+10 shows as 30000000000.
     */
    public boolean isWhole(BigDecimal n){
        try {
            n.intValueExact();
            return true;
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Digits and the point are inserted into the focused field, btnDel sends "del" for a
        // one-character delete, and btnReset clears everything.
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
           // A second point is inserted like any other character. Text such as 1.2.3 then fails to
           // parse in increase or decrease, and the outputs keep their previous values.
           add_string_break(".");
        }
        else  if (v==btnReset){
            allclear();
        }
        else  if (v==btnDel){
            add_string_break("del");
        }

    }

    private void allclear() {
        // Clears the inputs first; each setText fires a watcher whose calculation fails on empty
        // text, and the two result views are then blanked.
        et2.setText("");
        et1.setText("");
        tvRes.setText("");
        tvDiff.setText("");
    }

    /*
        This methods Hide the Soft Keyboard
     */

    private void hideSoftKeyboard() {
        // From API 21 the fields still take focus but no system keyboard opens, which leaves the
        // on-screen keypad as the input. Older versions only get setTextIsSelectable(false).
        if(android.os.Build.VERSION.SDK_INT>=21){
            et2.setShowSoftInputOnFocus(false);
            et1.setShowSoftInputOnFocus(false);
        }else {
            et2.setTextIsSelectable(false);
            et1.setTextIsSelectable(false);


        }
    }
    ///now writing method for focussed Edittext text entry
    public void add_string_break(String string){
        // Targets the focused field and uses the base field et2 when neither field has focus.
        EditText e1= (EditText)findViewById(R.id.et2);
        if(((EditText)findViewById(R.id.et2)).hasFocus()){
            e1= (EditText)findViewById(R.id.et2);
        }
        else if (((EditText)findViewById(R.id.et1)).hasFocus()){
            e1= (EditText)findViewById(R.id.et1);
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
        // cursor. Example: "15" with the cursor at 1 and "7" gives "175", with the cursor moved to
        // 2.
        if (string!="del")
        {
            String temp_string=e1.getText().toString();
            // When a range is selected, the new text goes in at the start of the range and the
            // range itself is kept.
            new_string=temp_string.substring(0,index)+string+temp_string.substring(index,temp_string.length());
            //set new string to edittext
            e1.setText(new_string);
            //place cursor at required position
            e1.setSelection(index+1);

        }else
        {
            String temp_string=e1.getText().toString();
            // Removes the character before the cursor, and at cursor 0 the text is unchanged.
            // Example: "125" with the cursor at 2 becomes "15" with the cursor at 1. Each setText
            // fires that field's watcher, which recomputes the outputs.
            new_string=temp_string.substring(0,Math.max(index-1, 0))+temp_string.substring(index,temp_string.length());
            //set new string to edittext
            e1.setText(new_string);
            e1.setSelection(Math.max(index-1, 0));
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate acts as Back, and the event is still passed on to the
        // superclass.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
