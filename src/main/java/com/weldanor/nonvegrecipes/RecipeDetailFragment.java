/*
 * Shows one dish inside RecipeDetailActivity. onCreate reads the RecipeDetailInfo argument and
 * sets the host's collapsing-toolbar title and header image. onCreateView then splits the
 * description into two text views and tints the host's favourite button. The fragment relies on
 * the host's views existing, which holds because the host adds the fragment after setContentView.
 * The arguments must carry ARG_ITEM_ID, since onCreateView reads mItem without a check.
 */
package com.weldanor.nonvegrecipes;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldanor.model.RecipeDetailInfo;
import com.weldanor.utils.Debug;
import com.weldanor.utils.Utils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class RecipeDetailFragment extends Fragment {

    /**
     * Key shared with RecipeDetailActivity for both its intent extra and this fragment's argument.
     */
    public static final String ARG_ITEM_ID = "item_id";
    private RecipeDetailInfo mItem;
    ImageLoader imageLoader;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them, for
     * example after rotation.
     */
    public RecipeDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey(ARG_ITEM_ID)) {

            mItem = (RecipeDetailInfo)getArguments().getSerializable(ARG_ITEM_ID);
            Debug.e("RecipeInfo",mItem+"-"+mItem.dishImg);
            initImageLoader();
            Activity activity = this.getActivity();
            CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout)
                    activity.findViewById(R.id.toolbar_layout);
            if (toolbarLayout != null) {
                // Layouts without a collapsing toolbar skip both the title and the header image.
                toolbarLayout.setTitle(mItem.dishTitle);

                ImageView ivHeaderImage=(ImageView)activity.findViewById(R.id.ivHeaderImage);

                if(Utils.isImageURL(mItem.dishImg)) {

                    imageLoader.displayImage("http://recipes.example/App/nonvegrecipe/"+mItem.dishImg, ivHeaderImage);
                } else {
                    int resourceId=getResources().getIdentifier(mItem.dishImg, "drawable", getActivity().getPackageName());
                    imageLoader.displayImage("drawable://" + resourceId, ivHeaderImage);

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recipelistactivity_detail, container, false);

        // These positions are only logged.
        int startpos=mItem.dishDesc.indexOf("*");
        int lastpos=mItem.dishDesc.lastIndexOf("*");

        Debug.e("Pos of *",startpos+"-"+lastpos);

        String samagri="";
        String vidhi="";

        // Split on the marker string, which contains no regex metacharacters. "A विधि: B" gives
        // ["A ", ": B"], so the first view shows "A " and the second shows "विधि: B". Extra
        // markers are rebuilt into the second part. Because split drops trailing empty strings,
        // text ending in the marker gives one piece and goes wholly into the first view.
        String str[]=mItem.dishDesc.split("विधि");
        if(str.length==1){
            samagri=mItem.dishDesc;
            vidhi="";
        }else{
            samagri=str[0];
            for(int cnt=1;cnt<str.length;cnt++){
                vidhi+="विधि"+str[cnt];
            }
        }

        // The button belongs to the host activity. Its first tint comes from the is_favourite
        // value in the arguments: primary color when it is 1, gray otherwise.
        FloatingActionButton floatingActionButton=(FloatingActionButton)getActivity().findViewById(R.id.fabFavourite);
        if(mItem.is_favourite==1) {
            DrawableCompat.setTintList(DrawableCompat.wrap(floatingActionButton.getDrawable()), ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimary)));
        }else{
            DrawableCompat.setTintList(DrawableCompat.wrap(floatingActionButton.getDrawable()), ColorStateList.valueOf(getActivity().getResources().getColor(R.color.gray)));
        }

        // Show the ingredients and method texts.
        if (mItem != null) {
            ((TextView) rootView.findViewById(R.id.recipelistactivity_detail)).setText(samagri);
            ((TextView) rootView.findViewById(R.id.tvRecipeVidhi)).setText(vidhi);

            // The second text view is hidden when the description has no marker.
            if(vidhi.length()==0){
                ((TextView) rootView.findViewById(R.id.tvRecipeVidhi)).setVisibility(View.GONE);
            }else{
                ((TextView) rootView.findViewById(R.id.tvRecipeVidhi)).setVisibility(View.VISIBLE);
            }
        }

        return rootView;
    }
    /**
     * Configures the shared loader with lower thread priority, one cached size per image,
     * MD5-named disk files, and LIFO order so the newest request loads first.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

}
