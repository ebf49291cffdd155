/*
 * Lists fifteen formula names with icons. Tapping a row opens Formula and passes the tapped name.
 * The screen also keeps an interstitial ad loaded, retrying failed loads with a growing delay and
 * reloading after each ad is shown or fails to show. On back, it shows the ad if one is ready and
 * then leaves.
 */
package com.almenix.percentcalculator.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.almenix.percentcalculator.R;
import com.almenix.percentcalculator.adapter.FormulaAdapter;

import java.util.concurrent.TimeUnit;

public class FormulaNew extends AppCompatActivity implements MaxAdListener {
    private RecyclerView recyclerView;
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;
    private FormulaAdapter myAdapter;

    /**
     * The row's display name is also the key Formula uses to pick its image, so renaming an entry
     * changes which image is shown.
     */
    String names[] = {"Simple Percentage", "Tip", "Discount", "Fraction to Percentage", "Percentage inc/dec"
            , "Price/Quantity", "Markup", "Margin", "VAT", "Compound Interest"
            , "Sales Tax", "Doubling Time", "Cumulative Growth", "Margin with Sales", "Margin and VAT"};

    /**
     * Parallel to names by index; both arrays hold fifteen entries and must stay in the same
     * order.
     */
    int drawables[] = {R.drawable.percent, R.drawable.tip, R.drawable.discount
            , R.drawable.frac, R.drawable.inc, R.drawable.price, R.drawable.markup
            , R.drawable.margin, R.drawable.ic_tax, R.drawable.interest, R.drawable.tax, R.drawable.rule_cal1, R.drawable.growth, R.drawable.marginss, R.drawable.vat2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula_new);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Formulas");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        myAdapter = new FormulaAdapter(names, drawables, new FormulaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(FormulaNew.this, Formula.class);
                // The adapter's position indexes straight into names.
                intent.putExtra("EXTRA_MESSAGE", names[position]);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(myAdapter);

        createInterstitialAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void createInterstitialAd() {
        // The ad is built with the application context and this activity acts as its listener.
        interstitialAd = new MaxInterstitialAd("77167e9ceaffa7e4", getApplicationContext());

        interstitialAd.setListener(this);

        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A successful load resets the backoff, so the next failure starts again at the shortest
        // delay.
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Loads the next ad as soon as the shown one is closed, so one is ready for the next back
        // press.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        retryAttempt++;
        // The delay doubles with each failure and is capped at 2^6 seconds: attempt 1 waits 2 s,
        // attempt 3 waits 8 s, and attempt 6 or later waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only if one is ready; either way the activity goes back right away.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd(FormulaNew.this);
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

}
