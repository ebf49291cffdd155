/*
 * String keys shared by the push-message handler and local storage: a message's title is matched
 * against these values, and the same values name the stored flags and strings.
 */
package com.almenix.percentcalculator.utils;

public class Constants {
    public static String FeedBack = "FeedBack";
    public static String NewAppAlertMessage = "NewAppAlertMessage";
    public static String NewVersionForThisApp = "NewVersionForThisApp";
    /**
     * The three ad keys form one setting: the message handler stores exactly one of them as true
     * and the other two as false.
     */
    public static String isBannerAds = "BannerAds";
    public static String isInterstitialAds = "InterstialAds";
    public static String isBothAds = "BothAds";
    public static String WelcomeMsg = "WelcomeMsg";
    public static String RatingAlert = "RatingAlert";


    public static String NewAppMessage = "NewAppMessage";
    /**
     * Written by both new-app and new-version messages, so whichever of them arrived last wins.
     */
    public static String NewVersionUrl = "NewVersionUrl";
    public static String RateNowUrl = "RateNowUrl";


    public static String NewCheck = "NewCheck";
    public static String doNotShowRatingsAlert = "DoNotShowRatingsAlert";
    public static String RateNowMessage = "RateNowMessage";
    //Promote App
    public static String PromoteApp = "PromoteApp";
    public static String PromoteAppPackageName = "PromoteAppPackageName";
    public static String PromoteBannerUrl = "PromoteBannerUrl";
    public static String PromoteLogoUrl = "PromoteLogoUrl";
    public static String PromoteTitleOne = "PromoteTitleOne";
    public static String PromoteTitleTwo = "PromoteTitleTwo";


}
