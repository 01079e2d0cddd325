/*
 * Builds the home screen and refreshes the locally stored set of new recipes. onCreate wires the
 * navigation drawer's text entries to click listeners. It fills a fixed list of five categories
 * and hands it to MyAdapter in a vertical RecyclerView. It then starts an asynchronous download
 * whose JSON array is turned into RecipeDetailInfo rows and written through DBAdapter, replacing
 * the earlier new-recipe rows. initDatabase must run before getRecipies because the response
 * callback writes through dbAdapter, and initRecipesList must run before the adapter is built so
 * that the adapter receives a filled list.
 */
package com.weldanor.nonvegrecipes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.weldanor.adapter.MyAdapter;
import com.weldanor.model.RecipeDetailInfo;
import com.weldanor.model.RecipeInfo;
import com.weldanor.utils.DBAdapter;
import com.weldanor.utils.Debug;
import com.weldanor.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * Drawer entries looked up by id in onCreate; each one gets its own listener field below.
     */
    TextView tvHome,tvMyFavourites,tvAboutus,tvRateus,tvFeedback,tvShare,tvMoreApps;
    DBAdapter dbAdapter;
    /**
     * Filled once by initRecipesList and shared by reference with MyAdapter; nothing else changes
     * it afterwards.
     */
    ArrayList<RecipeInfo> listRecipeInfo=new ArrayList<RecipeInfo>();
    /**
     * Holds the process-wide ImageLoader singleton after initImageLoader configures it.
     */
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // Menu item taps from the NavigationView arrive in onNavigationItemSelected, which only
        // closes the drawer.
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.getHeaderView(0);

        tvHome=(TextView)findViewById(R.id.tvHome);
        tvAboutus=(TextView)findViewById(R.id.tvAboutus);
        tvRateus=(TextView)findViewById(R.id.tvRateus);
        tvFeedback=(TextView)findViewById(R.id.tvFeedback);
        tvShare=(TextView)findViewById(R.id.tvShare);
        tvMyFavourites=(TextView)findViewById(R.id.tvMyFavourites);
        tvMoreApps=(TextView)findViewById(R.id.tvMoreApps);

        tvHome.setOnClickListener(onClickListenerHome);
        tvAboutus.setOnClickListener(onClickListenerAboutus);

        setSupportActionBar(toolbar);

        // The image loader and the database are set up before the list and the download that
        // follow.
        initImageLoader();
        initDatabase();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's indicator; syncState makes the indicator match whether
        // the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        tvRateus.setOnClickListener(onClickListenerRateus);
        tvFeedback.setOnClickListener(onClickListenerFeedback);
        tvShare.setOnClickListener(onClickListenerShare);
        tvMyFavourites.setOnClickListener(onClickListenerMyFavourites);
        tvMoreApps.setOnClickListener(onClickListenerMoreApps);

        // Vertical list, not reversed, so the categories appear in the order initRecipesList adds
        // them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);

        // The list is complete before MyAdapter is created, so no change notification is needed
        // for these five entries.
        initRecipesList();

        RecyclerView rView = (RecyclerView)findViewById(R.id.rv);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        rView.setHasFixedSize(true);

        // use a linear layout manager
        rView.setLayoutManager(layoutManager);


        // specify an adapter

        RecyclerView.Adapter mAdapter = new MyAdapter(this,listRecipeInfo);
        rView.setAdapter(mAdapter);
        // The download fills the database, not listRecipeInfo, so the categories shown here do not
        // change when it finishes.
        getRecipies();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The value returned by Utils.initAds is not kept here.
        Utils.initAds(this,mAdView);
    }

    /**
     * This activity is the home screen, so Home only closes the drawer.
     */
    View.OnClickListener onClickListenerHome =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);

        }
    };

    View.OnClickListener onClickListenerMyFavourites =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);

            // Builds a category entry on the spot with tableName "recipe", unlike the numeric ids
            // "0" to "4" used in initRecipesList. Passing it through putExtra requires RecipeInfo
            // to be Serializable or Parcelable.
            RecipeInfo recipeInfo=new RecipeInfo();
            recipeInfo.recipeResId=R.drawable.ic_myfavourites;
            recipeInfo.tableName="recipe";
            recipeInfo.name="My Favorites";
            Intent intent=new Intent(MainActivity.this,RecipeListActivity.class);
            intent.putExtra("recipeInfo", recipeInfo);
            startActivity(intent);
        }
    };

    /**
     * Opens the About screen but leaves the drawer in its current state.
     */
    View.OnClickListener onClickListenerAboutus = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Intent intent=new Intent(MainActivity.this,AboutusActivity.class);
            startActivity(intent);

        }
    };

    /**
     * Rate, share, feedback and more-apps all pass this activity as the context to a Utils helper.
     */
    View.OnClickListener onClickListenerRateus =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Utils.rateUs(MainActivity.this);
        }
    };

    View.OnClickListener onClickListenerShare =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Utils.shareApp(MainActivity.this);
        }
    };

    View.OnClickListener onClickListenerFeedback =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Utils.feedback(MainActivity.this);
        }
    };

    View.OnClickListener onClickListenerMoreApps =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Utils.moreApps(MainActivity.this);
        }
    };

    /**
     * Adds five fixed categories in display order. tableName holds the category id as a string,
     * "0" to "4". "New Recipes" uses "0", the same value that getRecipies writes as catId on every
     * downloaded dish.
     */
    private void initRecipesList(){

        RecipeInfo newRecipes=new RecipeInfo();
        newRecipes.name="New Recipes";
        newRecipes.recipeResId=R.drawable.bg_new_recipe;
        newRecipes.tableName="0";
        listRecipeInfo.add(newRecipes);

        RecipeInfo chicken=new RecipeInfo();
        chicken.name="Chicken";
        chicken.recipeResId=R.drawable.bg_chicken;
        chicken.tableName="1";
        listRecipeInfo.add(chicken);

        RecipeInfo mutton=new RecipeInfo();
        mutton.name="Mutton";
        mutton.recipeResId=R.drawable.bg_mutton;
        mutton.tableName="2";
        listRecipeInfo.add(mutton);

        RecipeInfo fish=new RecipeInfo();
        fish.name="Fish";
        fish.recipeResId=R.drawable.bg_fish;
        fish.tableName="3";
        listRecipeInfo.add(fish);

        RecipeInfo egg=new RecipeInfo();
        egg.name="Egg";
        egg.recipeResId=R.drawable.bg_egg;
        egg.tableName="4";
        listRecipeInfo.add(egg);
    }

    /**
     * With the drawer open, the first Back press only closes it, and a second press leaves the
     * activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every item closes the drawer, whatever its id. Returning true marks the selection as
     * handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Default display options cache bitmaps in memory and on disk and decode them as RGB_565,
     * which uses 2 bytes per pixel instead of 4 for ARGB_8888. Images fade in over 400 ms.
     * WeakMemoryCache lets the garbage collector reclaim cached bitmaps under memory pressure.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        // getInstance returns the single shared loader, so this configuration applies across the
        // app.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }


    /**
     * Sends a GET request with no parameters. The timeout is 120 * 1000 = 120000 ms, which is two
     * minutes. All database changes happen inside onSuccess.
     */
    private void getRecipies(){

        String URL="http://recipes.example/App/nonvegrecipe/nonveg.php";
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120 * 1000);

        Debug.e("URL ",URL+"-");

        client.get(URL, new RequestParams(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    // The body is decoded as UTF-8 before parsing. The
                    // UnsupportedEncodingException is a checked exception that the String
                    // constructor requires callers to handle.
                    String Response=new String(responseBody, "UTF-8");

                    Debug.e("Response ",Response+"-");

                    // The body must be a top-level JSON array. Any other shape throws
                    // JSONException, which is caught below with nothing deleted or inserted.
                    JSONArray jsonArray=new JSONArray(Response);
                    ArrayList<RecipeDetailInfo> list=new ArrayList<RecipeDetailInfo>();

                    for(int cnt=0;cnt<jsonArray.length();cnt++){

                        RecipeDetailInfo recipeDetailInfo=new RecipeDetailInfo();
                        // Every downloaded dish gets catId "0" and dishId "0". Missing fields come
                        // back from optString as empty strings.
                        recipeDetailInfo.catId="0";
                        recipeDetailInfo.dishId="0";
                        recipeDetailInfo.dishTitle=jsonArray.getJSONObject(cnt).optString("name");
                        // Joins the two steps around the marker that RecipeDetailFragment later
                        // splits on. For example, step1 "A" and step2 "B" give "A विधि: B".
                        recipeDetailInfo.dishDesc=jsonArray.getJSONObject(cnt).optString("step1")+" विधि: "+jsonArray.getJSONObject(cnt).optString("step2");
                        recipeDetailInfo.dishImg=jsonArray.getJSONObject(cnt).optString("img_name");
                        recipeDetailInfo.is_favourite=0;
                        list.add(recipeDetailInfo);

                    }

                    // Old rows are cleared only when at least one item arrived; an empty array
                    // keeps the previous set. This runs after the loop, so an item that
                    // getJSONObject can't read throws first and the stored rows stay.
                    if(jsonArray.length()>0){
                        // The deleted count is only logged.
                        int deleted_count=dbAdapter.deleteNewRecipes();
                        Debug.e("deleted_count ",deleted_count+"-");

                    }

                    // Runs whether or not the delete ran, so after an empty array the new rows are
                    // added to the existing ones.
                    dbAdapter.insertNewRecipes(list);


                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                error.printStackTrace();


            }
        });

    }


    /**
     * Initialize Database
     */
    private void initDatabase(){
        // DBAdapter is bound to this activity and must be initialised before getRecipies issues
        // any query.
        dbAdapter=new DBAdapter(this);
        dbAdapter.initDatabase();
    }


}
