/*
 * Tests the list screen against the shipped database and provides helpers the other tests share.
 * dbAdapter opens a fresh DBAdapter on the application context, and recipes reads one category or
 * the favourites by key. texts reads a given TextView from each laid-out row. open starts the list
 * screen with a built RecipeInfo as its "recipeInfo" extra.
 */
package com.weldanor.nonvegrecipes;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.weldanor.model.RecipeDetailInfo;
import com.weldanor.model.RecipeInfo;
import com.weldanor.utils.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecipeListActivityTest {

    static DBAdapter dbAdapter() {
        DBAdapter dbAdapter = new DBAdapter(RuntimeEnvironment.getApplication());
        // Each call opens its own handle on the same database file, so helpers and screens see one
        // another's writes.
        dbAdapter.initDatabase();
        return dbAdapter;
    }

    static List<RecipeDetailInfo> recipes(String tableName) {
        return dbAdapter().getRecipes(tableName);
    }

    /** The texts of the rows that a list shows once the screen is laid out. */
    static List<String> texts(RecyclerView rv, int id) {
        // Idling lets the pending layout run so the RecyclerView has children; only rows laid out
        // on screen are read, not the whole adapter.
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static ActivityController<RecipeListActivity> open(String name, String tableName) {
        RecipeInfo recipeInfo = new RecipeInfo();
        recipeInfo.name = name;
        // Any valid drawable serves, since the screen only sets it as the header image.
        recipeInfo.recipeResId = R.drawable.bg_chicken;
        recipeInfo.tableName = tableName;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeListActivity.class)
                .putExtra("recipeInfo", recipeInfo);
        return Robolectric.buildActivity(RecipeListActivity.class, intent).setup();
    }

    @Test
    public void aCategoryListsItsShippedRecipesAndOpensOne() {
        RecipeListActivity activity = open("Chicken", "1").get();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        assertEquals("Chicken", activity.getSupportActionBar().getTitle());
        // Category "1" in rowid order holds exactly these two shipped recipes.
        assertEquals(List.of("चिकन करी", "चिकन टिक्का"), texts(rv, android.R.id.text1));
        rv.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("चिकन टिक्का", ((RecipeDetailInfo) intent.getSerializableExtra(RecipeDetailFragment.ARG_ITEM_ID)).dishTitle);
    }

    @Test
    public void myFavoritesListsTheMarkedOnesAndDropsAnUnmarkedOneOnReturn() {
        DBAdapter dbAdapter = dbAdapter();
        RecipeDetailInfo mutton = dbAdapter.getRecipes("2").get(0);
        // favourite stores the opposite of its flag, so passing false marks the recipe and passing
        // true later unmarks it.
        dbAdapter.favourite(mutton, false);
        dbAdapter.favourite(dbAdapter.getRecipes("4").get(1), false);
        ActivityController<RecipeListActivity> controller = open("My Favorites", "recipe");
        RecyclerView rv = (RecyclerView) controller.get().findViewById(R.id.rv);
        // Only the two marked recipes are listed, in rowid order.
        assertEquals(List.of("मटन करी", "अंडा भुर्जी"), texts(rv, android.R.id.text1));
        dbAdapter.favourite(mutton, true);
        // Pausing and resuming runs onResume again, which reloads the list, so the unmarked recipe
        // drops out without reopening the screen.
        controller.pause().resume();
        assertEquals(List.of("अंडा भुर्जी"), texts(rv, android.R.id.text1));
    }
}
