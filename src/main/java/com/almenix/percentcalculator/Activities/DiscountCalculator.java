/*
 * Screen that works out the price after a percentage discount, or after a markup, plus sales tax,
 * and refreshes the results on every edit of its four input fields. init looks up the views and
 * restores the saved tax and discount percent from shared preferences. It then attaches one shared
 * text watcher, so any change to price, tax, percent or additional percent calls updateResults.
 * updateResults parses the fields, caps the percentages, fills the struck-through original price,
 * amount paid, savings and tax views, and stores the tax string back. isDiscountMode chooses
 * whether the percentage is subtracted or added.
 */
package com.almenix.percentcalculator.Activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.almenix.percentcalculator.R;

public class DiscountCalculator extends AppCompatActivity implements OnClickListener {

	private Button button1;

	private Button button2;

	private Button button3;

	private Button button4;

	private Button button5;

	private Button button6;

	private Button button7;

	private Button button8;

	private Button button9;

	private Button button10;

	private Button button11;

	private Button button12;

	private Button button13;

	private Button button14;

	private Button button15;

	private Button button16;

	private Button button17;

	private ImageView imageView;
	EditText editText1;

	TextView youPaidResult;

	TextView youSaveResult;

	TextView taxResult;

	TextView percentOffResult;

	TextView originalPrice;
	EditText priceInput;

	EditText taxInput;

	EditText percentOffInput;

	EditText additionalDiscountInput;

	LinearLayout additionalOffLayout;

	TextView additionalOffResult;

	public Activity activity = this;

	boolean unusedFlag = false;

	/**
	 * Characters that mark the price text as an unfinished expression; updateResults skips the
	 * calculation while any of them is present.
	 */
	char[] operators = { '+', '-', '\u00d7', '\u00f7'};

	/**
	 * When false, updateResults keeps the discount figures it wrote first and then overwrites them
	 * with markup figures that add the percentage.
	 */
	boolean isDiscountMode = true;
	private MaxAdView maxAdView;
	private ImageView bannerAd;

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		setTitle("Discount Calculator");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The layout has to be set before init, because init looks up every view by id.
		setContentView(R.layout.discount_calculator);

		// Keeps the soft keyboard from popping up as soon as the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		init();
		loadBannerAds();

	}

	/**
	 * The banner is made visible only after an ad loads. Any exception from the lookup or the load
	 * is printed and ignored, so the calculator still works with no ad.
	 */
	private void loadBannerAds() {
		try {
			maxAdView = findViewById(R.id.applovin_banner);
			maxAdView.setListener(new MaxAdViewAdListener() {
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

				@Override
				public void onAdExpanded(MaxAd ad) {

				}

				@Override
				public void onAdCollapsed(MaxAd ad) {

				}
			});
			maxAdView.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateResults() {
		String priceStr = priceInput.getText().toString();
		// An empty price returns at once, leaving whatever results were shown before.
		if (priceStr.equals("")) {
			return;
		}
		//if text contains an operator, do not calculate
		for (int i = operators.length - 1; i >= 0; i--) {
			if (priceStr.indexOf(operators[i]) >= 0) {
				// Only these four views are blanked; the percent label and the additional-discount
				// row keep their last values.
				originalPrice.setText(null);
				youPaidResult.setText(null);
				youSaveResult.setText(null);
				taxResult.setText(null);
				return;
			}
		}
		// A blank tax or percent field counts as zero, so a price alone gives undiscounted
		// results.
		String taxStr = taxInput.getText().toString();
		if (taxStr == null || taxStr.equals("")) {
			taxStr = "0";
		}
		String percentOffStr = percentOffInput.getText().toString();
		if (percentOffStr == null || percentOffStr.equals("")) {
			percentOffStr = "0";
		}

		// If any step in this block throws, for example on a non-numeric field, the method returns
		// silently with the old results still shown and the tax not saved.
		try {
			double price = Util.parseNumber(priceInput.getText().toString());
			double tax = (Double.valueOf(taxStr)).doubleValue();
			double percentOff = (Double.valueOf(percentOffStr)).doubleValue();
			// Percentages are capped at 100 so the discounted price cannot go below zero. Tax has
			// no cap.
			if (percentOff > 100.0) {
				percentOff = 100.0;
			}
			double additionalOff = Util.parseNumber(additionalDiscountInput.getText().toString());
			if (additionalOff > 100.0) {
				additionalOff = 100.0;
			}
			double discount = percentOff / 100.0;

			double youSavePercent = additionalOff;

			// Example: price 100, tax 8, 30 off gives preTaxAmount 70, youPay 75.6, youSave
			// 100*0.3*1.08 = 32.4 and taxAmount 5.6.
			double preTaxAmount = price * (1.00 - discount);
			double youPay = preTaxAmount * (1.00 + tax / 100.00);
			double youSave = price * discount * (1.00 + tax / 100.00);
			double taxAmount = preTaxAmount * tax / 100.00;

			if (additionalOff > 0) {
				// The extra percent is applied on top of the already discounted price, not added
				// to it. With price 100, 30 off and 10 more, tax 0, this gives 63 paid and 37
				// saved. Savings are taken as the taxed full price minus the amount paid.
				preTaxAmount = price * (1.00 - discount) * (1.00 - additionalOff / 100);
				youPay = preTaxAmount * (1.00 + tax / 100.00);
				youSave = price * (1.00 + tax / 100.00) - youPay;
				taxAmount = preTaxAmount * tax / 100.00;
				additionalOffLayout.setVisibility(View.VISIBLE);
				additionalOffResult.setText("-" + additionalDiscountInput.getText().toString() + "%");
			} else {
				additionalOffLayout.setVisibility(View.GONE);
				additionalOffResult.setText(null);
			}

			// The original price includes tax, so it can be compared directly with the amount
			// paid.
			originalPrice.setText(Util.formatNumber(price * (1 + tax / 100)));

			youPaidResult.setText(Util.formatNumber(youPay));

			youSaveResult.setText(getResources().getString(R.string.savings) + " "
			 				+ Util.formatNumber(youSave) + " ("
							+ Util.formatNumber(youSave * 100 / price) + "% off)");

			taxResult.setText(getResources().getString(R.string.tax) + ": " + taxStr + "%, "
								+ Util.formatNumber(taxAmount));

			percentOffResult.setText("-" + percentOffInput.getText().toString() + "%");

			if (!isDiscountMode) {
				// Markup mode: price 100 with 30 percent and no tax gives 130 paid. The 30
				// difference is shown as negative savings with "% more".
				preTaxAmount = price * (1 + discount);
				youPay = preTaxAmount * (1.00 + tax / 100.00);
				youSave = price * discount * (1.00 + tax / 100.00);
				taxAmount = preTaxAmount * tax / 100.00;

				if (additionalOff > 0) {
					// The extra percent compounds here too: 100 with 30 and then 10 more gives 143
					// before tax.
					youPay = price * (1 + discount) * (1.00 + additionalOff / 100) * (1 + tax / 100);
					youSave = youPay - price * (1 + tax / 100);
					taxAmount = price * (1 + discount) * (1.00 + additionalOff / 100) * tax / 100.00;
					additionalOffLayout.setVisibility(View.VISIBLE);
					additionalOffResult.setText("+" + additionalDiscountInput.getText().toString() + "%");
				} else {
					additionalOffLayout.setVisibility(View.GONE);
					additionalOffResult.setText(null);
				}

				youPaidResult.setText(Util.formatNumber(youPay));

				youSaveResult.setText(getResources().getString(R.string.savings) + " "
						+ "-" + Util.formatNumber(youSave) + " ("
						+ Util.formatNumber(youSave * 100 / price) + "% more)");

				taxResult.setText(getResources().getString(R.string.tax) + ": " + taxStr + "%, "
						+ Util.formatNumber(taxAmount));

				percentOffResult.setText("+" + percentOffInput.getText().toString() + "%");
			}


			// save the tax value
			SharedPreferences prefs = getSharedPreferences("FINANCIAL_CALCULATORS",
					MODE_PRIVATE);
			// This runs only after every result has been written, and commit writes to storage
			// synchronously.
			Editor pedit = prefs.edit();
			pedit.putString("SALES_TAX", taxStr);

			pedit.commit();
		} catch (Exception ex) {
			return;
		}
	}

	/**
	 * Turns a typed price expression into plain operator form. × and ÷ become * and /, commas are
	 * dropped, and % becomes *0.01, so "1,200×5%" becomes "1200*5*0.01". The cursor is then moved
	 * to the end.
	 */
	private void formatPriceInput() {
		try {
			String contents = priceInput.getText().toString();
			char[] toReplace = { '\u00d7', '\u00f7'};
			char[] replaceWith = { '*', '/'};
			for (int i = toReplace.length - 1; i >= 0; i--) {
				contents = contents.replace(toReplace[i], replaceWith[i]);
			}
			// Remove any numeric separators (assume comma is always numeric
			// separator,
			// not decimal separator)
			contents = contents.replaceAll(",", "");
			// Replace % with *0.01
			contents = contents.replaceAll("%", "*0.01");
			priceInput.setText(contents);
			priceInput.setSelection(contents.length());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The saved tax and the discount percent (30 if none is saved) are put into the fields before
	 * the update watcher is attached at the end. This means restoring them does not trigger
	 * updateResults.
	 */
	private void init() {

		originalPrice = findViewById(R.id.originalPrice);
		// Adds the strike-through flag to the existing paint flags rather than replacing them.
		originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		SharedPreferences prefs = getSharedPreferences("FINANCIAL_CALCULATORS",
				MODE_PRIVATE);
		String tax = prefs.getString("SALES_TAX", "");
		priceInput = findViewById(R.id.priceInput);
		// Util.textWatcher is added to the price field before the update watcher, so both see
		// every price edit.
		priceInput.addTextChangedListener(Util.textWatcher);

		taxInput = findViewById(R.id.taxInput);
		taxInput.setText(tax);
		percentOffInput = findViewById(R.id.percentOffInput);
		percentOffInput.setText(prefs.getString("DISCOUNT_PERCENT", "30"));

		additionalDiscountInput = findViewById(R.id.additionalDiscountInput);
		additionalDiscountInput.setRawInputType(Configuration.KEYBOARD_NOKEYS);

		additionalOffLayout = findViewById(R.id.additionalOffLayout);
		additionalOffResult = findViewById(R.id.additionalOffResult);

		additionalDiscountInput.setTextIsSelectable(true);
		youPaidResult = (TextView) findViewById(R.id.youPaidResult);

		youSaveResult = (TextView) findViewById(R.id.youSaveResult);

		taxResult = (TextView) findViewById(R.id.taxResult);

		percentOffResult = (TextView) findViewById(R.id.percentOffResult);
		// Shows the restored percent label straight away, before any calculation has run.
		percentOffResult.setText("-" + percentOffInput.getText().toString() + "%");

		ImageButton increase = (ImageButton) findViewById(R.id.increase);
		increase.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A blank field counts as 0, and a decimal is cut down by intValue: "12.7" goes to
				// 12 and then to 13. Setting the text fires the watcher, which recalculates.
				String temp = percentOffInput.getText().toString();
				if (temp.equals("")) {
					temp = "0";
				}
				Integer percent = Double.valueOf(temp).intValue();
				if (percent != null) {
					int percentInt = percent.intValue();
					++percentInt;

					percentOffInput.setText(percentInt + "");
				}
			}
		});

		ImageButton decrease = (ImageButton) findViewById(R.id.decrease);
		decrease.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String temp = percentOffInput.getText().toString();
				if (temp.equals("")) {
					temp = "0";
				}
				Integer percent = Double.valueOf(temp).intValue();
				if (percent != null) {
					int percentInt = percent.intValue();
					// The step-down stops at 0. There is no upper limit at the step-up, but
					// updateResults caps the value it uses at 100.
					percentInt--;
					if (percentInt < 0) {
						percentInt = 0;
					}

					percentOffInput.setText(percentInt + "");
				}
			}
		});

		Button reset = findViewById(R.id.reset);
		reset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the price first makes the watcher calls from the following clears
				// return early, so the result views are blanked explicitly afterwards. The
				// additional-discount field is left as it is.
				priceInput.setText("");
				taxInput.setText("");
				percentOffInput.setText("");
				youPaidResult.setText("");
				youSaveResult.setText("");
				taxResult.setText("");
				percentOffResult.setText("");
				originalPrice.setText("");
			}
		});

		// One watcher instance is shared by all four inputs and recalculates during every text
		// change.
		TextWatcher updateAfterTextChange = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateResults();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};

		priceInput.addTextChangedListener(updateAfterTextChange);
		taxInput.addTextChangedListener(updateAfterTextChange);
		percentOffInput.addTextChangedListener(updateAfterTextChange);
		additionalDiscountInput.addTextChangedListener(updateAfterTextChange);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void finish() {
		super.finish();
		// Leaving the screen plays a slide-out animation instead of the default transition.
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar home arrow acts like the back button; the call still goes on to the
		// superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}
}
