/*
 * Static helpers that load ads and build intents for rating, other apps, feedback mail and
 * sharing. Each intent helper calls startActivity on the given context directly. It builds the URI
 * from the package name or from string resources.
 */
package com.weldanor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.weldanor.nonvegrecipes.R;

public class Utils {

    /**
     * Loads the banner and an interstitial, which the caller keeps to show later.
     */
    public static InterstitialAd initAds(Activity activity, AdView adView){
        adView.loadAd(new AdRequest.Builder().build());
        InterstitialAd interstitialAd=new InterstitialAd(activity);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    /**
     * Shows only once the interstitial is loaded; a call before then does nothing and does not
     * wait.
     */
    public static void showInterstitialAd(Activity activity, InterstitialAd interstitialAd){
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    public static void rateUs(Context context){
        // The market: scheme opens the store page of this app's own package, taken from
        // getPackageName() at run time.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+context.getPackageName())));
    }

    public static void moreApps(Context context){
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+context.getString(R.string.publisher_name))));
    }

    public static void feedback(Context context){
        // ACTION_SENDTO with a mailto: URI is handled by mail apps, and the app's name becomes the
        // subject line.
        Intent intent=new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(intent);
    }

    public static void shareApp(Context context){
        // Shares the store's web link for this package as plain text through the overload below.
        shareApp(context, "https://play.google.com/store/apps/details?id="+context.getPackageName());
    }

    public static void shareApp(Context context, String text){
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the user pick a target on every share, with the share string as its
        // title.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    /**
     * A dishImg with an image file's extension is a file on the server; any other is the name of
     * a drawable.
     */
    public static boolean isImageURL(String dishImg){
        // matches must cover the whole lowercased string, so "A.JPG" becomes "a.jpg" and counts,
        // while "a.jpg?x=1" does not; a null dishImg throws.
        return dishImg.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp)");
    }
}
