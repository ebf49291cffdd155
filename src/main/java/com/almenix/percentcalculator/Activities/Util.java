/*
 * Static helpers whose only state is the shared textWatcher instance. They cover parsing that
 * strips grouping commas, half-up rounding, two display formats and an e-mail share intent. Every
 * format is built fresh with Locale.US symbols, independent of the device locale.
 */
package com.almenix.percentcalculator.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number parsing, formatting and sharing shared by the calculators. Numbers use "." for decimals
 * and "," for thousands.
 */
public class Util {

    /**
     * Regroups the digits before the decimal point with thousands commas as the user types, so
     * 1234567.5 shows as 1,234,567.5. Any other text is left alone.
     */
    public static final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Only digits and commas, optionally followed by a point and digits, are regrouped.
            // Text with a sign, letters or a leading point is left unchanged.
            if (!text.matches("[0-9,]+(\\.[0-9]*)?")) {
                return;
            }
            int point = text.indexOf('.');
            // The fraction, point included, is kept verbatim, so a trailing point or zeros being
            // typed survive: "1234." becomes "1,234.".
            String whole = point < 0 ? text : text.substring(0, point);
            // BigDecimal keeps long digit strings exact, and the "#,##0" pattern also drops
            // leading zeros, so "007" becomes "7".
            String grouped = formatter("#,##0").format(new BigDecimal(whole.replace(",", "")))
                    + (point < 0 ? "" : text.substring(point));
            // The replace calls this watcher again, which then finds the text grouped already.
            if (!grouped.equals(text)) {
                s.replace(0, s.length(), grouped);
            }
        }
    };

    private static DecimalFormat formatter(String pattern) {
        // Builds a new DecimalFormat on each call, so callers never share a formatter instance.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    /** The number in text, commas dropped; 0 for empty text. Throws on text that is no number. */
    public static double parseNumber(String text) {
        String plain = text.replace(",", "").trim();
        // Commas are removed before trimming, so " 1,000 " gives 1000.
        return plain.isEmpty() ? 0 : Double.parseDouble(plain);
    }

    /** Like parseNumber, but 0 for anything that is no number. */
    public static double parseAmount(String text) {
        try {
            return parseNumber(text);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Rounds to 2 decimals, half up. */
    public static double round(double value) {
        // Going through Double.toString rounds the decimal digits as printed, not the binary
        // value. For example, 1.005 gives 1.01, where new BigDecimal(1.005) would give 1.00.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 2 decimals with grouping: 1234.5 gives 1,234.50. */
    public static String formatAmount(double value) {
        // DecimalFormat rounds half-even by default, so 0.125 gives 0.12 here, unlike round's
        // half-up.
        return formatter("#,##0.00").format(value);
    }

    /** Grouping and at most 2 decimals: 77.0 gives 77, 69.3 gives 69.3. */
    public static String formatNumber(double value) {
        // Uses the same half-even rounding as formatAmount, and the optional decimals drop
        // trailing zeros, so 2.50 shows as 2.5.
        return formatter("#,##0.##").format(value);
    }

    /** A stored number as formatNumber shows it; any other text, "" too, unchanged. */
    public static String formatValue(String value) {
        try {
            // Double.parseDouble rejects grouped text, so "1,000" comes back unchanged rather than
            // reformatted.
            return formatNumber(Double.parseDouble(value));
        } catch (Exception e) {
            return value;
        }
    }

    /** The year in text, or fallback when the text is no whole number. */
    public static int parseYear(String text, int fallback) {
        try {
            // trim allows surrounding spaces. A null text also ends in the fallback, because the
            // NullPointerException is caught.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Opens a chooser for an e-mail; recipients and attachment are added only when given. */
    public static void shareByEmail(Activity activity, String subject, String body,
                                    String[] recipients, Uri attachment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type asks for apps that accept an e-mail message.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (recipients != null) {
            // EXTRA_EMAIL is given as a String array, which is the form receiving mail apps read.
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        }
        if (attachment != null) {
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
        }
        // createChooser shows the app picker each time instead of a remembered default.
        activity.startActivity(Intent.createChooser(intent, "Share by e-mail"));
    }
}
