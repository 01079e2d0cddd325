package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Google's ads SDK, which is not served here: a banner view that serves no ads and
 * only logs each load.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest){
        Log.i("AdView", "banner loaded (stand-in: no ad)");
    }
}
