/*
 * Binds a list of RecipeInfo entries to tiles inflated from row_recipe, each showing the entry's
 * drawable and name. The adapter keeps the caller's context and list. onBindViewHolder reads the
 * entry at the bound position and sets a click listener that starts RecipeListActivity. That
 * listener passes the whole entry as the Serializable extra "recipeInfo", which the list screen
 * reads back under the same key.
 */
package com.weldanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldanor.model.RecipeInfo;
import com.weldanor.nonvegrecipes.R;
import com.weldanor.nonvegrecipes.RecipeListActivity;

import java.util.ArrayList;

/**
 * The home screen's category tiles; a tap opens the category's recipe list.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    /**
     * Used both to inflate the tiles and to start the list screen from a tap.
     */
    Context context;
    /**
     * Held by reference and not copied, so getItemCount follows whatever this list holds.
     */
    ArrayList<RecipeInfo> listRecipeInfo;

    public MyAdapter(Context context, ArrayList<RecipeInfo> listRecipeInfo) {
        this.context=context;
        this.listRecipeInfo=listRecipeInfo;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivRecipe;
        TextView tvRecipeName;

        public ViewHolder(View view) {
            super(view);
            ivRecipe=(ImageView)view.findViewById(R.id.ivRecipe);
            tvRecipeName=(TextView)view.findViewById(R.id.tvRecipeName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_recipe, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous listener captures this position's entry; each bind sets a new
        // listener, so a recycled tile opens the entry it now shows.
        final RecipeInfo recipeInfo=listRecipeInfo.get(position);
        holder.ivRecipe.setImageResource(recipeInfo.recipeResId);
        holder.tvRecipeName.setText(recipeInfo.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,RecipeListActivity.class);
                // The key must match the one RecipeListActivity passes to getSerializableExtra, or
                // that screen gets null.
                intent.putExtra("recipeInfo", recipeInfo);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listRecipeInfo.size();
    }
}
