/*
 * Receives push messages and acts on the "title" field of the data payload. A title equal to one
 * of the known keys, ignoring case, is stored as flags and strings in TinyDB, and any other title
 * is shown as a system notification. For that notification, "line1" becomes the text and "line2"
 * is passed as the url argument, which only the "Whats New" branch uses. Every step runs inside
 * one try block, so a failure such as a missing title is printed and the message is dropped.
 */
package com.almenix.percentcalculator.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.almenix.percentcalculator.Activities.MenuActivity;
import com.almenix.percentcalculator.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "Android News App";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        //displaying data in log for testing
        try {

            Log.e(TAG, "From: " + remoteMessage.getFrom());
            Log.e(TAG, "Notification Message Body: " + remoteMessage.getData().get("title"));
            Log.e(TAG, "Notification Message title: " + remoteMessage.getData().get("line1"));
            Log.e(TAG, "Notification Message line 2: " + remoteMessage.getData().get("line2"));

            // If the payload has no "title", get returns null and this call throws; the catch
            // below then drops the message without any notification.
            if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.NewAppAlertMessage)){
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.NewAppAlertMessage,true);
                // For this key line2 carries a URL and line1 the message text; the new-version
                // branch below writes the same two keys, so whichever message arrives last is what
                // gets stored.
                tinyDB.putString(Constants.NewVersionUrl,remoteMessage.getData().get("line2"));
                tinyDB.putString(Constants.NewAppMessage,remoteMessage.getData().get("line1"));


            }
            else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.NewVersionForThisApp)){
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.NewVersionForThisApp,true);
                tinyDB.putString(Constants.NewVersionUrl,remoteMessage.getData().get("line2"));
                tinyDB.putString(Constants.NewAppMessage,remoteMessage.getData().get("line1"));

            }
            else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.FeedBack)){
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                // Only the flag is stored; line1 and line2 are ignored for feedback messages.
                tinyDB.putBoolean(Constants.FeedBack,true);

            }
            else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isBannerAds)){
                // Each ad-mode branch writes all three ad flags, so a later message replaces the
                // earlier mode instead of adding to it.
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.isBannerAds,true);
                tinyDB.putBoolean(Constants.isInterstitialAds,false);
                tinyDB.putBoolean(Constants.isBothAds,false);


            }
            else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isInterstitialAds)){
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.isInterstitialAds,true);
                tinyDB.putBoolean(Constants.isBannerAds,false);
                tinyDB.putBoolean(Constants.isBothAds,false);

            }
            else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isBothAds)){
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.isInterstitialAds,false);
                tinyDB.putBoolean(Constants.isBannerAds,false);
                tinyDB.putBoolean(Constants.isBothAds,true);

            }
            else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.RatingAlert)){
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.RatingAlert,true);
                // The rating URL comes from line2; line1 is not stored for this key.
                tinyDB.putString(Constants.RateNowUrl,remoteMessage.getData().get("line2"));

            }
            else {
                // Reached for any title that matches no key above, so a misspelled control title
                // produces a visible notification instead of a stored flag.
                sendNotificationNew(remoteMessage.getData().get("title"), remoteMessage.getData().get("line1"), remoteMessage.getData().get("line2"));

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void notificationFeedback(String title, String message) {
    }

    private void notificationUrl(String url, String message) {
    }





    //New Notification method
    private void sendNotificationNew(String title, String msg, String url) {
        // This builder constructor takes no channel; on Android O and later the channel id is set
        // further down, before the notification is built.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this);

        // Lollipop and later get a separate small-icon drawable; older versions reuse the medium
        // image that also serves as the large icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            builder.setSmallIcon(R.drawable.percent);
        }
        else {
            builder.setSmallIcon(R.drawable.percentage_medium);
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.percentage_medium));

        builder.setContentTitle(title);

        builder.setContentText(msg);


        builder.setAutoCancel(true);

        Intent resultIntent = new Intent(this, MenuActivity.class);

        // The first match wins. "Rate US" must equal the whole title, ignoring case. The other
        // phrases only need to appear somewhere in the title, and case matters. For "Whats New",
        // url carries the package id that goes after the market URI. A title that matches none
        // opens the home screen.
        if (title.equalsIgnoreCase("Rate US")) {
            resultIntent = new Intent(Intent.ACTION_VIEW);
            resultIntent.setData(Uri.parse("market://details?id=com.almenix.percentcalculator"));
        } else if (title.contains("Whats New")) {
            resultIntent = new Intent(Intent.ACTION_VIEW);
            resultIntent.setData(Uri.parse("market://details?id=" + url));
        } else if (title.contains("Happy Sunday")) {
            resultIntent = new Intent(this, MenuActivity.class);
        } else if (title.contains("News Alert")) {
            resultIntent = new Intent(this, MenuActivity.class);
        } else if (title.contains("Our Other Apps")) {
            resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
        } else if (title.contains("Greetings")) {
            resultIntent = new Intent(this, MenuActivity.class);
        }
        else if (title.contains("Give US Your FeedBack")){
            // Opens an email composer with the subject and body filled in; the device decides
            // which app handles it.
            resultIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:feedback@calc-support.example"));
            resultIntent.putExtra(Intent.EXTRA_SUBJECT,"Percentage Calculator FeedBack");
            resultIntent.putExtra(Intent.EXTRA_TEXT,"Write Your ValueAble FeedBack.");

        }
        else if (title.contains("Percentage Calculator")) {
            resultIntent = new Intent(this, MenuActivity.class);
        }

        PendingIntent resultPendingIntent;
        // Android 12 (S) and later require a mutability flag on a PendingIntent, so FLAG_IMMUTABLE
        // is used there; older versions use FLAG_ONE_SHOT, which lets the intent fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // Request code 0 is shared by every notification, and intents that differ only in
            // extras count as equal, so the system may hand back an existing PendingIntent.
            resultPendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    resultIntent,
                    PendingIntent.FLAG_IMMUTABLE
            );
        }
        else {
            resultPendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    resultIntent,
                    PendingIntent.FLAG_ONE_SHOT
            );
        }

        builder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            //create notification channel
            String CHANNEL_ID = "default";
            // Creating a channel whose id already exists keeps that channel's first importance, so
            // this runs again on every notification without resetting it.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    "Spanish Translator Notification",
                    NotificationManager.IMPORTANCE_HIGH);

            //add as notification builder
            builder.setChannelId(CHANNEL_ID);

            // The final notify uses id 0 for every message, so each new notification replaces the
            // one before it.
            mNotificationManager.createNotificationChannel(notificationChannel);

        }


        // Issue the notification.
        mNotificationManager.notify(0, builder.build());
    }

}
