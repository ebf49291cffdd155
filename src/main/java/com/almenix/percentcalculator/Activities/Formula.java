/*
 * Shows the picture of the formula named in the "EXTRA_MESSAGE" extra, loaded with Glide. Two
 * names containing "/" are mapped to fixed resource names. Any other name is lowercased and its
 * spaces become underscores, so "Compound Interest" looks up the raw resource "compound_interest".
 */
package com.almenix.percentcalculator.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.almenix.percentcalculator.R;

public class Formula extends AppCompatActivity {

    private ImageView ivFormula;
    private ImageView bannerAd;
    private FrameLayout bannerContainer;
    private int retryAttempt;
    private MaxInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("Formula");
        String message;
        Intent intent = getIntent();
        message = intent.getStringExtra("EXTRA_MESSAGE");

        ivFormula = findViewById(R.id.ivFormula);

        // The two names containing "/" need an explicit mapping because "/" is not allowed in
        // Android resource names.
        if (message.equalsIgnoreCase("Price/Quantity")) {
            Glide.with(this).load(getImage("price_quantity")).into(ivFormula);
        } else if (message.equalsIgnoreCase("Percentage inc/dec"))
            Glide.with(this).load(getImage("percentage_incdec")).into(ivFormula);
        else
            Glide.with(this).load(getImage(formatString(message))).into(ivFormula);
    }

    /**
     * Returns the raw resource id for the name, or 0 when no resource with that name exists.
     */
    public int getImage(String imageName) {

        return this.getResources().getIdentifier(imageName, "raw", this.getPackageName());
    }

    /**
     * A null name gives null; spaces become underscores only, and other characters are kept.
     */
    public String formatString(String text) {
        String newString;
        if (text == null)
            return null;
        newString = text.toLowerCase().replace(" ", "_");
        return newString;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
