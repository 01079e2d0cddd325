/*
 * Robolectric tests of the home screen, driven through its tile list, navigation drawer and back
 * handling. setUp builds and resumes a fresh activity for each test and keeps its drawer. tap
 * clicks a view, then advances the main looper in small steps while forcing the drawer to
 * recompute its scroll so a slide runs to its end. It then returns the next activity the screen
 * started, whose component or data URI the assertions check.
 */
package com.weldanor.nonvegrecipes;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.weldanor.model.RecipeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static android.support.v4.view.GravityCompat.START;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;
    DrawerLayout drawer;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the tile list and the banner request are in
        // place before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    /** Taps a view and runs the drawer's slide, which Robolectric draws no frames for. */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        // 50 steps of 20 ms give the drawer one simulated second; calling computeScroll each step
        // moves the slide on, which would otherwise stay part-way.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        // Returns null when the click started nothing, as with the Home link.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void homeShowsTheFiveTilesInOrderAndOpensACategory() {
        assertNotNull(activity.getSupportActionBar());
        // The home screen must have asked its banner to load, which shows up as a log line under
        // the tag "AdView".
        assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        assertEquals(List.of("New Recipes", "Chicken", "Mutton", "Fish", "Egg"), RecipeListActivityTest.texts(rv, R.id.tvRecipeName));
        assertNotNull(((ImageView) rv.getChildAt(4).findViewById(R.id.ivRecipe)).getDrawable());
        // Child 1 is the second tile, whose tableName is "1", so the list intent must carry that
        // key.
        rv.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", ((RecipeInfo) intent.getSerializableExtra("recipeInfo")).tableName);
    }

    private void openDrawer() {
        // Passing false opens the drawer at once without animation, so isDrawerOpen is already
        // true on the next line.
        drawer.openDrawer(START, false);
        assertTrue(drawer.isDrawerOpen(START));
    }

    @Test
    public void drawerLinksStartTheirScreensAndIntents() {
        openDrawer();
        // Tapping My Favorites must both close the drawer and start the list screen with the key
        // "recipe".
        Intent favourites = tap(R.id.tvMyFavourites);
        assertFalse(drawer.isDrawerOpen(START));
        assertEquals("recipe", ((RecipeInfo) favourites.getSerializableExtra("recipeInfo")).tableName);
        assertEquals(AboutusActivity.class.getName(), tap(R.id.tvAboutus).getComponent().getClassName());
        assertEquals("market://details?id=com.weldanor.nonvegrecipes", tap(R.id.tvRateus).getDataString());
        assertEquals("market://search?q=pub:Weldanor", tap(R.id.tvMoreApps).getDataString());
        assertEquals("mailto:feedback@weldanor.example", tap(R.id.tvFeedback).getDataString());
        // The share helper wraps its intent in a chooser, so the actual share intent is the
        // chooser's EXTRA_INTENT.
        Intent share = tap(R.id.tvShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.weldanor.nonvegrecipes"));
    }

    @Test
    public void homeBackAndAMenuItemCloseTheDrawerAndBackThenLeaves() {
        openDrawer();
        tap(R.id.tvHome);
        assertFalse(drawer.isDrawerOpen(START));

        openDrawer();
        // Back with the drawer open must close it and not finish; tapping the list afterwards only
        // drives the slide to its end.
        activity.onBackPressed();
        tap(R.id.rv);
        assertFalse(drawer.isDrawerOpen(START));
        assertFalse(activity.isFinishing());

        NavigationView navigationView = (NavigationView) activity.findViewById(R.id.nav_view);
        openDrawer();
        // An item with id 1 is added at run time so that selecting any navigation item is shown to
        // close the drawer.
        navigationView.getMenu().add(0, 1, 0, "Item");
        navigationView.getMenu().performIdentifierAction(1, 0);
        tap(R.id.rv);
        assertFalse(drawer.isDrawerOpen(START));

        // With the drawer closed, back now leaves the home screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
