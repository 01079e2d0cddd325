/*
 * Lists the recipes of the home entry passed as the "recipeInfo" extra. The entry's name becomes
 * the toolbar title and its drawable the header image. onCreate opens the database and gives the
 * list a vertical layout. onResume queries the rows for the entry's tableName, a category key or
 * "recipe" for favourites, and installs a fresh RecipeListAdapter.
 */
package com.weldanor.nonvegrecipes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.weldanor.adapter.RecipeListAdapter;
import com.weldanor.model.RecipeInfo;
import com.weldanor.utils.DBAdapter;

/**
 * Lists the recipes of one home screen entry: a category, or My Favorites.
 */
public class RecipeListActivity extends AppCompatActivity {

    RecipeInfo recipeInfo;
    DBAdapter dbAdapter;
    RecyclerView rView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipelist);

        // The extra is required, since the title, header image and every later query read from
        // recipeInfo.
        recipeInfo=(RecipeInfo)getIntent().getSerializableExtra("recipeInfo");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(recipeInfo.name);
        setSupportActionBar(toolbar);
        ((ImageView)findViewById(R.id.ivRecipeImage)).setImageResource(recipeInfo.recipeResId);

        // initDatabase must run here, before onResume calls getRecipes on the opened database.
        dbAdapter=new DBAdapter(this);
        dbAdapter.initDatabase();

        rView = (RecyclerView)findViewById(R.id.rv);
        rView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    }

    /**
     * Read on each return, so that a favourite changed on the detail screen shows here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rView.setAdapter(new RecipeListAdapter(this,dbAdapter.getRecipes(recipeInfo.tableName)));
    }
}
