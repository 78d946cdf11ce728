package com.ixmedor.biorhythmhoroscop;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * Helpers shared by the screens: the readings with their images, the shown day, the options menu,
 * the banner ad and the More apps catalogue.
 */
final class Utils {

    /**
     * Scores by position in each cycle (index 0 is day 1), the same tables as GetBestDay's
     * calculate methods and BioWidget2.
     */
    private static final double[] PHYSICAL = {3.5, 4, 4.5, 5, 5.5, 6, 5.5, 5, 4.5, 4, 3.5, 3, 2.5, 2,
            1.5, 1, 0.5, 0.5, 0.5, 1, 1.5, 2.5, 3};
    private static final double[] EMOTIONAL = {3, 3.5, 4, 4.5, 5, 5.5, 6, 6, 5.5, 5, 4.5, 4, 3.5, 3,
            2.5, 2, 1.5, 1, 1, 0.5, 0.5, 0.5, 0.5, 1, 1.5, 2, 2.5, 3};
    private static final double[] INTELLECTUAL = {3, 3.5, 4, 4.5, 5, 5, 5.5, 5.5, 6, 5.5, 5.5, 5, 4.5,
            4, 3.5, 3, 3, 2.5, 2, 2, 1.5, 1, 0.5, 0.5, 0.5, 0.5, 0.5, 1, 1.5, 2, 2.5, 2.5, 3};
    private static final double[] INTUITION = {3.5, 4, 4.5, 5, 5.5, 5.5, 5.5, 6, 6, 6, 6, 6, 5.5, 5.5,
            5.5, 5, 4.5, 4, 3.5, 3, 2.5, 2, 1.5, 1, 1, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 1, 1, 1.5, 2,
            2.5, 3};
    private static final int[] MONTH_WORDS = {R.string.monthcurrentword1, R.string.monthcurrentword2,
            R.string.monthcurrentword3, R.string.monthcurrentword4, R.string.monthcurrentword5,
            R.string.monthcurrentword6, R.string.monthcurrentword7, R.string.monthcurrentword8,
            R.string.monthcurrentword9, R.string.monthcurrentword10, R.string.monthcurrentword11,
            R.string.monthcurrentword12};

    private final static String moreAppsURL = "https://analytics.biorhythm-stats.example/moreapps/";

    /**
     * The catalogue: each entry holds title, subtitle, price ("0" for free) and package name, and
     * its image file's path stands at the same index in moreAppsImagePaths.
     */
    static volatile boolean moreAppsDownloaded = false;
    static volatile List<List<String>> moreApps = new ArrayList<List<String>>();
    static volatile List<String> moreAppsImagePaths = new ArrayList<String>();
    static volatile boolean moreAppsDownloading = false;

    private Utils() {
    }

    /**
     * Shows the five readings for an age of daysold days as images. A reading of 0 (a day before
     * the birth date) sets no image; love is the mean of the first three, moved up to the next
     * half step, as in the widget.
     */
    static void calculateResultsAndShowSmileys(Activity activity, int daysold, ImageView ivPhy,
            ImageView ivEmo, ImageView ivInt, ImageView ivLove, ImageView ivIntui) {
        double physical = score(PHYSICAL, daysold);
        double emotional = score(EMOTIONAL, daysold);
        double intellectual = score(INTELLECTUAL, daysold);
        double love = Math.min(6, Math.floor((physical + emotional + intellectual) / 3 * 2) / 2 + 0.5);
        showLevel(activity, ivPhy, "smilie_phy", physical);
        showLevel(activity, ivEmo, "smilie_emo", emotional);
        showLevel(activity, ivInt, "smilie_int", intellectual);
        showLevel(activity, ivLove, "love_", love);
        showLevel(activity, ivIntui, "smilie_intui", score(INTUITION, daysold));
    }

    private static double score(double[] cycle, int daysold) {
        return daysold < 0 ? 0 : cycle[daysold % cycle.length];
    }

    // The image of a level is named by its prefix and the level without the point: 0.5 is "05",
    // 1.0 is "1", 1.5 is "15".
    private static void showLevel(Activity activity, ImageView view, String prefix, double level) {
        if (level == 0) {
            return;
        }
        String number = Double.toString(level);
        number = number.endsWith(".0") ? number.substring(0, number.length() - 2) : number.replace(".", "");
        view.setImageResource(activity.getResources().getIdentifier(prefix + number, "drawable",
                activity.getPackageName()));
    }

    /**
     * Shows the date named by day thisday of the month monthcurrent of yearcurrent. thisday may lie
     * outside that month, so the date is rolled into the months and years around it and shown with
     * its own month's word.
     */
    static void setTvCurrentDay(Activity activity, int thisday, TextView tvCurrentDay,
            String monthcurrentword, int monthcurrent, int yearcurrent) {
        LocalDate shown = new LocalDate(yearcurrent, monthcurrent, 1).plusDays(thisday - 1);
        tvCurrentDay.setText(shown.getDayOfMonth() + " "
                + activity.getText(MONTH_WORDS[shown.getMonthOfYear() - 1]) + " " + shown.getYear());
    }

    /**
     * Opens the screen of the chosen biorhythm_menu item.
     */
    static void OptionsMenu(Activity activity, MenuItem item) {
        Class<?> screen = null;
        if (item.getItemId() == R.id.menuInformation) {
            screen = Information.class;
        } else if (item.getItemId() == R.id.menuAboutMe) {
            screen = AboutMe.class;
        } else if (item.getItemId() == R.id.menuMoreApps) {
            screen = MoreApps.class;
        }
        if (screen != null) {
            activity.startActivity(new Intent(activity, screen));
        }
    }

    static void loadBannerAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * While nothing is downloaded, starts one download of the catalogue and its images on a
     * background thread. A failure leaves moreAppsDownloaded false and is only printed.
     */
    static synchronized void tryDownloadMoreApps(Activity activity) {
        if (moreAppsDownloaded || moreAppsDownloading) {
            return;
        }
        moreAppsDownloading = true;
        final File folder = activity.getFilesDir();
        new Thread(new Runnable() {
            public void run() {
                try {
                    JSONArray catalogue = new JSONArray(read(new URL(moreAppsURL + "apps.json")));
                    List<List<String>> apps = new ArrayList<List<String>>();
                    List<String> imagePaths = new ArrayList<String>();
                    for (int i = 0; i < catalogue.length(); i++) {
                        JSONObject app = catalogue.getJSONObject(i);
                        apps.add(Arrays.asList(app.getString("title"), app.getString("subtitle"),
                                app.getString("price"), app.getString("package")));
                        File image = new File(folder, "moreapps_" + i + ".png");
                        try (InputStream in = new URL(moreAppsURL + app.getString("image")).openStream()) {
                            Files.copy(in, image.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                        imagePaths.add(image.getAbsolutePath());
                    }
                    moreApps = apps;
                    moreAppsImagePaths = imagePaths;
                    moreAppsDownloaded = true;
                } catch (Exception ex) {
                    System.out.println("Could not download more apps: " + ex);
                } finally {
                    synchronized (Utils.class) {
                        moreAppsDownloading = false;
                    }
                }
            }
        }).start();
    }

    private static String read(URL url) throws Exception {
        try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
