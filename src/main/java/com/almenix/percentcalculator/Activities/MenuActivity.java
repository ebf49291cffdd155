/*
 * Shows a menu of calculator cards, each of which starts its own activity and bumps a counter held
 * on the application object. The counter is obtained by casting the application context to
 * BaseClass. onCreate runs init and then loadBannerAds inside one try, so a failure during init
 * also skips the banner. Two dialog builders, one filled from TinyDB-stored promotion values and
 * one showing an image that links to a store page, both keep their dialog in the shared rateDialog
 * field that their close handlers dismiss. The options menu opens the settings and formula
 * screens.
 */
package com.almenix.percentcalculator.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.bumptech.glide.Glide;
import com.almenix.percentcalculator.R;
import com.almenix.percentcalculator.baseclass.BaseClass;
import com.almenix.percentcalculator.utils.Constants;
import com.almenix.percentcalculator.utils.TinyDB;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

    private MaxAdView maxAdView;
    /**
     * Holds the most recently created dialog. Both dialog builders overwrite it, so any close
     * handler dismisses whichever dialog was built last.
     */
    public AlertDialog rateDialog;
    /**
     * Shared application instance whose count field onClick increments on every calculator launch.
     */
    public BaseClass baseClass;
    private CardView percentage,tip,discount,frac2per,vat,increase,price,margin,markup,interest,tax,doubling,growth,margin_sales,vat2,formula;
    private ImageView bannerAd;
    private TinyDB tinyDB;
    private String firstTime = "First";
    private String secondTime = "Second";
    private LinearLayout adContainer;
    private FrameLayout bannerContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init and loadBannerAds share one try, so an exception in init (such as the BaseClass
        // cast) prints a trace and leaves the banner unloaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        try {
            init();
            loadBannerAds();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The banner becomes visible only in onAdLoaded; all other listener callbacks are empty. Load
     * errors are printed and ignored.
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

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Must run before onClick can be used, because onClick dereferences baseClass and the card
     * fields assigned here.
     */
    private void init(){
        tinyDB = new TinyDB(this);
        // Succeeds only if the manifest's application class is BaseClass; otherwise
        // ClassCastException propagates to onCreate's catch.
        baseClass = (BaseClass) getApplicationContext();

        percentage = (CardView)findViewById(R.id.cvfirst);
        tip = (CardView)findViewById(R.id.cvsecond);
        discount = (CardView)findViewById(R.id.cvthird);
        frac2per = (CardView)findViewById(R.id.cvFifth);
        increase = (CardView)findViewById(R.id.cv6);
        price = (CardView)findViewById(R.id.cv7);
        // The margin card is bound to cv9 and the markup card to cv8, so the view ids do not
        // follow the declaration order.
        margin = (CardView)findViewById(R.id.cv9);
        markup = (CardView)findViewById(R.id.cv8);
        vat = (CardView)findViewById(R.id.cv10);
        interest = (CardView)findViewById(R.id.cv12);
        tax = (CardView)findViewById(R.id.cv13);
        doubling = (CardView)findViewById(R.id.cv14);
        growth = (CardView)findViewById(R.id.cv15);
        margin_sales = (CardView)findViewById(R.id.cv16);
        vat2 = (CardView)findViewById(R.id.cv17);
        bannerAd = (ImageView)findViewById(R.id.bannerAd);

        percentage.setOnClickListener(this);
        tip.setOnClickListener(this);
        discount.setOnClickListener(this);
        frac2per.setOnClickListener(this);
        vat.setOnClickListener(this);
        interest.setOnClickListener(this);
        margin.setOnClickListener(this);
        markup.setOnClickListener(this);
        increase.setOnClickListener(this);
        price.setOnClickListener(this);
        tax.setOnClickListener(this);
        doubling.setOnClickListener(this);
        growth.setOnClickListener(this);
        margin_sales.setOnClickListener(this);
        vat2.setOnClickListener(this);
        // bannerAd shares this listener, but onClick has no branch for it, so its clicks start
        // nothing.
        bannerAd.setOnClickListener(this);

    }

    /**
     * Matches the clicked view by reference against each card. Each matched branch starts one
     * activity and then increments baseClass.count once, so the counter equals the number of
     * launches made from this menu since the application object was created.
     */
    @Override
    public void onClick(View v) {

        if(v==percentage){
            startActivity(new Intent(MenuActivity.this , MainActivity.class));
            baseClass.count++;

        }else if(v==tip){
            startActivity(new Intent(MenuActivity.this , TipCalculator.class));
            baseClass.count++;

        }else if(v== discount){
            startActivity(new Intent(MenuActivity.this , DiscountCalculator.class));
            baseClass.count++;

        }else if(v== frac2per){
            startActivity(new Intent(MenuActivity.this , Fraction2Percent.class));
            baseClass.count++;

        }else if(v== vat){
            startActivity(new Intent(MenuActivity.this , VAT.class));
            baseClass.count++;

        }else if(v== interest){
            startActivity(new Intent(MenuActivity.this , InterestCalculator.class));
            baseClass.count++;

        }else if(v== margin){
            startActivity(new Intent(MenuActivity.this , Margin.class));
            baseClass.count++;

        }else if(v== markup){
            startActivity(new Intent(MenuActivity.this , Markup.class));
            baseClass.count++;

        }else if(v== increase){
            startActivity(new Intent(MenuActivity.this , Increase_Decrease.class));
            baseClass.count++;

        }else if(v== price){
            startActivity(new Intent(MenuActivity.this , PriceComparison.class));
            baseClass.count++;

        }else if(v== tax){
            startActivity(new Intent(MenuActivity.this , GST.class));
            baseClass.count++;

        }else if(v== doubling){
            startActivity(new Intent(MenuActivity.this , RuleOf72Calculator.class));
            baseClass.count++;

        }else if(v== growth){
            startActivity(new Intent(MenuActivity.this , CumulativeGR.class));
            baseClass.count++;

        }else if(v== margin_sales){
            startActivity(new Intent(MenuActivity.this , MarginWithSales.class));
            baseClass.count++;

        }else if(v== vat2){
            startActivity(new Intent(MenuActivity.this , MarginWithVAT.class));
            baseClass.count++;

        }

    }

    /**
     * Builds the promotion dialog from values previously saved in TinyDB: banner and logo image
     * URLs loaded with Glide, two text lines, and a package name. The inner try means a failure
     * while filling the content still lets the dialog be created and shown with whatever was set.
     */
    private void showPromoteDialog(){
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this);
            View view = getLayoutInflater().inflate( R.layout.dialog_promote_app, null );

            ImageView ivBackgroundBanner,ivLogoCircle,ivClose;
            TextView tvTitle,tvMsg;
            Button btnInstall,btnClose;
            ivBackgroundBanner = view.findViewById(R.id.ivBackgroundBanner);
            ivLogoCircle = view.findViewById(R.id.ivLogoCircle);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvMsg = view.findViewById(R.id.tvMsg);
            btnInstall = view.findViewById(R.id.btnInstall);
            btnClose = view.findViewById(R.id.btnClose);
            ivClose = view.findViewById(R.id.ivClose);

            try{
                Glide.with(this)
                        .load(tinyDB.getString(Constants.PromoteBannerUrl))
                        .into(ivBackgroundBanner);

                Glide.with(this)
                        .load(tinyDB.getString(Constants.PromoteLogoUrl))
                        .into(ivLogoCircle);

                tvTitle.setText(tinyDB.getString(Constants.PromoteTitleOne));
                tvMsg.setText(tinyDB.getString(Constants.PromoteTitleTwo));
                btnInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Builds a store link from the stored package name, opens it, and then
                        // dismisses the dialog.
                        intent.setData(Uri.parse("market://details?id="+tinyDB.getString(Constants.PromoteAppPackageName)));
                        startActivity(intent);
                        rateDialog.dismiss();
                    }
                });
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rateDialog.dismiss();
                    }
                });
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rateDialog.dismiss();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

            // The click handlers read rateDialog only when clicked, so assigning it after they are
            // registered is enough.
            builder.setView( view );
            rateDialog = builder.create();
            rateDialog.show();

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a self-contained promotion dialog. The wait text and progress bar are hidden straight
     * away, the cross dismisses it through rateDialog, and tapping the image opens a fixed store
     * web page without closing the dialog.
     */
    public void NewNativeAds() {
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this);
            View view = getLayoutInflater().inflate(R.layout.dialog_my_native_ads, null);
            TextView tvWait = view.findViewById(R.id.tvWait);
            tvWait.setVisibility(View.GONE);

            ImageView ivCross = view.findViewById(R.id.ivCross);
            ImageView native_ad_layout = view.findViewById(R.id.native_ad_layout);

            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rateDialog.dismiss();
                }
            });

            native_ad_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.statussaverwizard.whatsappstatussaver"));
                    startActivity(intent);
                }
            });

            LinearLayout llProgressBar = view.findViewById(R.id.llProgressBar);
            llProgressBar.setVisibility(View.GONE);

            builder.setView(view);
            rateDialog = builder.create();
            rateDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * settings and formula each start their screen. Every path, including default, ends by
     * returning the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.settings:
                startActivity(new Intent(MenuActivity.this, Settings.class));
                break;

            case R.id.formula:
                startActivity(new Intent(MenuActivity.this, FormulaNew.class));
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }
}
