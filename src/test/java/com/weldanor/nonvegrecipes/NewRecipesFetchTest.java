/*
 * Tests how the main activity downloads the new-recipes feed and stores it under catId "0". A
 * loopback HTTP server answers the feed path with whatever body the current test placed in the
 * static field feed. startWith counts the log lines tagged "Response " before starting the
 * activity, then polls until one more appears. It then reads category "0" back from the database,
 * so each call waits for exactly one handled response.
 */
package com.weldanor.nonvegrecipes;

import com.sun.net.httpserver.HttpServer;
import com.weldanor.model.RecipeDetailInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's fetch against a feed served on port 80, where stubs/hosts sends recipes.example. */
@RunWith(RobolectricTestRunner.class)
public class NewRecipesFetchTest {

    static HttpServer server;
    /**
     * Volatile because the server's handler thread reads what the test thread writes.
     */
    static volatile String feed;

    @BeforeClass
    public static void startServer() throws IOException {
        // Bound once for the whole class and stopped after all its tests; backlog 0 leaves the
        // queue size to the system.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/App/nonvegrecipe/nonveg.php", exchange -> {
            // Every request gets status 200 with the current body, even for the malformed feeds,
            // so only the body's content differs between cases.
            byte[] body = feed.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** Starts MainActivity with this feed and returns the stored new recipes once it is handled. */
    private List<RecipeDetailInfo> startWith(String body) throws InterruptedException {
        feed = body;
        int responses = ShadowLog.getLogsForTag("Response ").size();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Up to 100 rounds of 50 ms, about five seconds; idling the main looper each round lets
        // work posted to the main thread run and log.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("Response ").size() == responses; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Fails if no response was logged in time, or if more than one was.
        assertEquals(responses + 1, ShadowLog.getLogsForTag("Response ").size());
        // A new DBAdapter opens the same database file, so it sees what the activity stored.
        return RecipeListActivityTest.recipes("0");
    }

    @Test
    public void aFeedReplacesTheNewRecipesAndBadFeedsKeepThem() throws InterruptedException {
        List<RecipeDetailInfo> stored = startWith("[{\"name\":\"A\",\"step1\":\"x\",\"step2\":\"y\",\"img_name\":\"a.jpg\"},"
                + "{\"name\":\"B\",\"step1\":\"p\",\"step2\":\"q\",\"img_name\":\"b.jpg\"}]");
        assertEquals(2, stored.size());
        // The stored description joins step1 "x" and step2 "y" with a fixed label between them.
        assertEquals("x विधि: y", stored.get(0).dishDesc);
        assertEquals("b.jpg", stored.get(1).dishImg);
        // An empty array, a body that is not JSON and an array with an element that is not an
        // object must all leave the two stored recipes untouched.
        for (String bad : new String[]{"[]", "<html>", "[{\"name\":\"C\"}, 5]"}) {
            List<RecipeDetailInfo> kept = startWith(bad);
            assertEquals(bad, "A", kept.get(0).dishTitle);
            assertEquals(bad, 2, kept.size());
        }
    }

    @Test
    public void favouringOneDownloadedRecipeLeavesTheOther() throws InterruptedException {
        // Both downloaded recipes share catId "0" and the same dishId, so favouring B must be
        // matched on its title to leave A unmarked.
        List<RecipeDetailInfo> stored = startWith("[{\"name\":\"A\"},{\"name\":\"B\"}]");
        RecipeDetailActivity activity = RecipeDetailActivityTest.open(stored.get(1)).get();
        activity.findViewById(R.id.fabFavourite).performClick();
        assertFalse(activity.dbAdapter.isFavourite(stored.get(0)));
        assertTrue(activity.dbAdapter.isFavourite(stored.get(1)));
    }
}
