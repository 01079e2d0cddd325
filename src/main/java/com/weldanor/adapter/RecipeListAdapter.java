/*
 * Shows each RecipeDetailInfo's dishTitle in the platform row layout simple_list_item_1. Binding
 * captures the row's recipe and sets a click listener that starts RecipeDetailActivity. The recipe
 * goes along as a Serializable extra under RecipeDetailFragment.ARG_ITEM_ID. The list passed in is
 * kept as is, and RecipeListActivity builds a new adapter on each resume rather than changing it.
 */
package com.weldanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldanor.model.RecipeDetailInfo;
import com.weldanor.nonvegrecipes.RecipeDetailActivity;
import com.weldanor.nonvegrecipes.RecipeDetailFragment;

import java.util.ArrayList;

/**
 * The recipe titles of one list; a tap opens the recipe's detail screen.
 */
public class RecipeListAdapter extends RecyclerView.Adapter<RecipeListAdapter.ViewHolder> {

    Context context;
    ArrayList<RecipeDetailInfo> listRecipeDetailInfo;

    public RecipeListAdapter(Context context, ArrayList<RecipeDetailInfo> listRecipeDetailInfo) {
        this.context=context;
        this.listRecipeDetailInfo=listRecipeDetailInfo;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            // text1 is the id of the single TextView inside android.R.layout.simple_list_item_1,
            // the layout inflated below.
            tvTitle=(TextView)view.findViewById(android.R.id.text1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the listener keeps this bind's recipe; a recycled row gets a fresh listener on
        // every bind.
        final RecipeDetailInfo recipeDetailInfo=listRecipeDetailInfo.get(position);
        holder.tvTitle.setText(recipeDetailInfo.dishTitle);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,RecipeDetailActivity.class);
                // Uses RecipeDetailFragment's constant as the key, the same one the detail
                // screen's tests put the recipe under.
                intent.putExtra(RecipeDetailFragment.ARG_ITEM_ID, recipeDetailInfo);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listRecipeDetailInfo.size();
    }
}
