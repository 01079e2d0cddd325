/*
 * Tests the detail screen opened with a recipe from the shipped database. open puts the recipe
 * under RecipeDetailFragment.ARG_ITEM_ID, the key the list adapter uses, and runs the activity
 * through setup. text idles the main looper for a second so that posted UI work, such as a
 * snackbar, is in place before a TextView is read. NewRecipesFetchTest reuses open for downloaded
 * recipes.
 */
package com.weldanor.nonvegrecipes;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.TextView;

import com.weldanor.model.RecipeDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailActivityTest {

    static ActivityController<RecipeDetailActivity> open(RecipeDetailInfo recipe) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity.class)
                .putExtra(RecipeDetailFragment.ARG_ITEM_ID, recipe);
        return Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup();
    }

    static String text(RecipeDetailActivity activity, int id) {
        // One simulated second lets pending posted work finish before the view is looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTitleIngredientsAndMethodOrHidesAMissingMethod() {
        // The first row of category "1" in rowid order, the same shipped recipe on every run.
        RecipeDetailInfo recipe = RecipeListActivityTest.recipes("1").get(0);
        ActivityController<RecipeDetailActivity> controller = open(recipe);
        RecipeDetailActivity activity = controller.get();
        assertEquals("चिकन करी", ((CollapsingToolbarLayout) activity.findViewById(R.id.toolbar_layout)).getTitle());
        // The description is shown in two views, checked separately here and on the next line.
        assertEquals("चिकन, प्याज, टमाटर, मसाले। ", text(activity, R.id.recipelistactivity_detail));
        assertEquals("विधि: प्याज-टमाटर भूनें, चिकन डालकर 25 मिनट पकाएं।", text(activity, R.id.tvRecipeVidhi));
        assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
        // Pausing the screen must show the loaded interstitial, which logs under "InterstitialAd".
        controller.pause();
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        // Changed only in memory: a description with no method part must leave the method view
        // hidden.
        recipe.dishDesc = "चिकन, मसाले";
        assertEquals(View.GONE, open(recipe).get().findViewById(R.id.tvRecipeVidhi).getVisibility());
    }

    @Test
    public void favouriteTogglesWithItsSnackbarShareSendsTheRecipeAndUpFinishes() {
        RecipeDetailInfo recipe = RecipeListActivityTest.recipes("1").get(0);
        RecipeDetailActivity activity = open(recipe).get();
        // Each tap flips the stored flag and shows a snackbar naming the recipe; the second tap
        // restores the first state, so the database ends as it began.
        activity.findViewById(R.id.fabFavourite).performClick();
        assertTrue(activity.dbAdapter.isFavourite(recipe));
        assertEquals("चिकन करी is added to your favourite list !!", text(activity, android.support.design.R.id.snackbar_text));
        activity.findViewById(R.id.fabFavourite).performClick();
        assertFalse(activity.dbAdapter.isFavourite(recipe));
        assertEquals("चिकन करी is removed from your favourite list !!", text(activity, android.support.design.R.id.snackbar_text));

        activity.findViewById(R.id.fabShare).performClick();
        // The share goes through a chooser; the inner intent's text is the title, a blank line,
        // the description and a final newline.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("चिकन करी\n\n" + recipe.dishDesc + "\n", share.getStringExtra(Intent.EXTRA_TEXT));
        // The toolbar's Up item must finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
