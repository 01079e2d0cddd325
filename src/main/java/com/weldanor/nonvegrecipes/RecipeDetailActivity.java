package com.weldanor.nonvegrecipes;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.weldanor.model.RecipeDetailInfo;
import com.weldanor.utils.DBAdapter;
import com.weldanor.utils.Utils;

/**
 * Shows one recipe and hosts RecipeDetailFragment. The floating buttons toggle the favourite state
 * and share the recipe text.
 */
public class RecipeDetailActivity extends AppCompatActivity {

    RecipeDetailFragment fragment=new RecipeDetailFragment();
    FloatingActionButton floatingActionButtonFavourite;
    CoordinatorLayout coordinatorLayout;
    DBAdapter dbAdapter;
    RecipeDetailInfo recipeDetailInfo;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipelistactivity_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);

        // setStatusBarColor exists only from API 21. The status bar color takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();

//Add some flags that indicate to handle the background drawing.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

//Now you can set the color you want:
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // Must run before dbAdapter.getRecipe below.
        initDatabase();
        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        coordinatorLayout=(CoordinatorLayout)findViewById(R.id.coordinateLayout);

        recipeDetailInfo=(RecipeDetailInfo) getIntent().getSerializableExtra(RecipeDetailFragment.ARG_ITEM_ID);
        // The intent's copy is replaced by what the database returns. The fragment still receives
        // the raw intent extra at the arguments step.
        recipeDetailInfo=dbAdapter.getRecipe(recipeDetailInfo);

        FloatingActionButton floatingActionButtonShare=(FloatingActionButton)findViewById(R.id.fabShare);
        floatingActionButtonFavourite=(FloatingActionButton)findViewById(R.id.fabFavourite);

        floatingActionButtonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The state is read from the database on each tap, and the pre-toggle value goes
                // to favourite(). false therefore means the recipe was just added, which picks the
                // message and the tint.
                boolean is_favourite=dbAdapter.isFavourite(recipeDetailInfo);
                dbAdapter.favourite(recipeDetailInfo, is_favourite);

                String msg;
                if(!is_favourite){
                    msg=recipeDetailInfo.dishTitle+" is added to your favourite list !!";
                }else{
                    msg=recipeDetailInfo.dishTitle+" is removed from your favourite list !!";

                }

                Snackbar snackbar=Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG);
                snackbar.show();

                if(!is_favourite) {
                    // colorPrimary for a favourite and gray otherwise, matching the initial tint
                    // the fragment applies.
                    DrawableCompat.setTintList(DrawableCompat.wrap(floatingActionButtonFavourite.getDrawable()), ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                } else {
                    DrawableCompat.setTintList(DrawableCompat.wrap(floatingActionButtonFavourite.getDrawable()), ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                }
            }
        });

        floatingActionButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Share text is the title, a blank line, then the description.
                String desc=recipeDetailInfo.dishTitle+"\n"+"\n"+recipeDetailInfo.dishDesc+"\n";
                Utils.shareApp(RecipeDetailActivity.this,desc);

            }
        });

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            // The fragment gets the intent extra, not the object reloaded from the database, so
            // its is_favourite comes from the caller.
            arguments.putSerializable(RecipeDetailFragment.ARG_ITEM_ID,
                    getIntent().getSerializableExtra(RecipeDetailFragment.ARG_ITEM_ID));
            fragment.setArguments(arguments);


            getSupportFragmentManager().beginTransaction()
                    .add(R.id.recipelistactivity_detail_container, fragment)
                    .commit();
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mInterstitialAd=Utils.initAds(this,mAdView);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when the screen is finishing.
        Utils.showInterstitialAd(this,mInterstitialAd);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled=false;
        if (item.getItemId() == android.R.id.home) {
            // This ID represents the Home or Up button.
            finish();
            handled=true;
        }else{
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Initialize Database
     */
    private void initDatabase(){
        dbAdapter=new DBAdapter(this);
        dbAdapter.initDatabase();
    }
}
