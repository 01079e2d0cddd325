package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google's ads SDK, which is not served here: an interstitial that loads at once,
 * serves no ad and only logs when it is shown.
 */
public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context){
    }

    public void loadAd(AdRequest adRequest){
        loaded=true;
    }

    public boolean isLoaded(){
        return loaded;
    }

    public void show(){
        Log.i("InterstitialAd", "interstitial shown (stand-in: no ad)");
    }
}
