/*
 * Tests the jobs that reach the web host. Starting MainActivity must register the device, keeping
 * its id in the default SharedPreferences, and then post a page view; the downloaded more-apps
 * catalogue must fill MoreApps. The host prints one line per accepted record to the log named by
 * webhost.log. The tests poll that log and Utils' static download flags through Screens.waitFor,
 * for up to 20 seconds each.
 */
package com.ixmedor.biorhythmhoroscop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs that reach the maker's web host: run with stubs/with-webhost.sh, which starts its
 * stand-in and hands its log's path in as webhost.log.
 */
@RunWith(RobolectricTestRunner.class)
public class WebHostJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the whole log on each call. An unreadable file becomes an UncheckedIOException, so the
     * method can be called inside waitFor's lambdas.
     */
    static String log() {
        String path = System.getProperty("webhost.log");
        assertNotNull("run the tests through stubs/with-webhost.sh", path);
        try {
            return new String(Files.readAllBytes(Paths.get(path)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void startRegistersDeviceAndPostsTheMainView() throws Exception {
        // The log grows across tests, so only text written after this length is searched.
        int logged = log().length();
        Screens.storePerson(context, "Ann", new LocalDate(1990, 5, 17));
        Screens.open(MainActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The id preference reads -1 until registration stores the id the host returned.
        assertTrue("device registered", Screens.waitFor(() -> prefs.getLong("id", -1) != -1, 20));
        // This is the form the host prints for each accepted page view, so a match means the post
        // was accepted.
        String view = "pageView id=" + prefs.getLong("id", -1) + " num=" + context.getString(R.string.analytics_MainActivity);
        assertTrue(view, Screens.waitFor(() -> log().substring(logged).contains(view), 20));
    }

    @Test
    public void moreAppsListsTheDownloadedCatalogue() throws Exception {
        // A download still running from an earlier test could set moreAppsDownloaded again after
        // the reset, so it is waited out first.
        assertTrue(Screens.waitFor(() -> !Utils.moreAppsDownloading, 20));
        Utils.moreAppsDownloaded = false;
        Screens.storePerson(context, "Ann", new LocalDate(1990, 5, 17));
        Screens.open(MainActivity.class);
        assertTrue("catalogue downloaded", Screens.waitFor(() -> Utils.moreAppsDownloaded, 20));

        MoreApps moreApps = Screens.open(MoreApps.class);
        ListView list = moreApps.findViewById(R.id.lVMoreApps);
        // The served catalogue has three apps: row 0 is free and row 1 is priced.
        assertEquals(3, list.getAdapter().getCount());
        View free = list.getChildAt(0), priced = list.getChildAt(1);
        assertEquals("Moon Phase Diary", Screens.text(free, R.id.tvMoreAppsTitle));
        assertEquals("Free", Screens.text(free, R.id.tvMoreAppsPrice));
        assertEquals("Sleep Timer", Screens.text(priced, R.id.tvMoreAppsTitle));
        assertEquals("Fade out your music and go to sleep", Screens.text(priced, R.id.tvMoreAppsSubTitle));
        assertEquals("$1.99", Screens.text(priced, R.id.tvMoreAppsPrice));
        assertEquals(48, ((ImageView) priced.findViewById(R.id.ivMoreApps)).getDrawable().getIntrinsicWidth());

        // Tapping a row opens its store page through an ACTION_VIEW market link carrying the app's
        // package.
        Screens.tapRow(moreApps, R.id.lVMoreApps, 1);
        Intent store = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.sleeptimer", store.getDataString());
    }

    @Test
    public void withNothingDownloadedMoreAppsSaysSoAndCloses() throws Exception {
        assertTrue(Screens.waitFor(() -> !Utils.moreAppsDownloading, 20));
        Utils.moreAppsDownloaded = false;
        MoreApps moreApps = Screens.open(MoreApps.class);
        // With no catalogue, MoreApps shows this literal toast text and finishes itself while
        // being created.
        assertEquals("No internet Connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(moreApps.isFinishing());
    }
}
