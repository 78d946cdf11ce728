/*
 * Robolectric tests of Utils on a MainActivity. setTvCurrentDay must carry a day outside its month
 * into neighbouring months and years, and calculateResultsAndShowSmileys must pick one drawable
 * per reading from an age in days. BioWidget2 must show the same drawables as the main screen on
 * each day of a 33-day span.
 */
package com.ixmedor.biorhythmhoroscop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.joda.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDrawable;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void shownDayRollsIntoOtherMonthsAndYears() {
        MainActivity main = Screens.open(MainActivity.class);
        TextView label = new TextView(main);
        // Each case is {day, month, year}. 32 December 2026 rolls to 1 January 2027, and day 0 of
        // January is 31 December 2025. 2024 is a leap year, so 29 February stays. 30 February 2026
        // runs two days past 28 February to 2 March, and -30 March counts 31 days back from 1
        // March to 29 January.
        int[][] cases = {{32, 12, 2026}, {0, 1, 2026}, {29, 2, 2024}, {30, 2, 2026}, {-30, 3, 2026}};
        String[] shown = {"1 January 2027", "31 December 2025", "29 February 2024", "2 March 2026", "29 January 2026"};
        for (int i = 0; i < cases.length; i++) {
            Utils.setTvCurrentDay(main, cases[i][0], label, "unused", cases[i][1], cases[i][2]);
            assertEquals(shown[i], label.getText().toString());
        }
    }

    @Test
    public void readingsFollowEachCyclesPosition() {
        MainActivity main = Screens.open(MainActivity.class);
        // day 1 of every cycle, the last day of the physical (23 days), emotional (28),
        // intellectual (33) and intuition (38) cycles, and the first of the next intuition cycle
        int[] daysold = {0, 22, 27, 32, 37, 38};
        // There is one row per entry of daysold and one column per entry of VIEWS, in the order
        // physical, emotional, intellectual, intuition, love.
        int[][] images = {
                {R.drawable.smilie_phy35, R.drawable.smilie_emo3, R.drawable.smilie_int3, R.drawable.smilie_intui35, R.drawable.love_35},
                {R.drawable.smilie_phy3, R.drawable.smilie_emo05, R.drawable.smilie_int05, R.drawable.smilie_intui15, R.drawable.love_15},
                {R.drawable.smilie_phy55, R.drawable.smilie_emo3, R.drawable.smilie_int1, R.drawable.smilie_intui05, R.drawable.love_35},
                {R.drawable.smilie_phy4, R.drawable.smilie_emo5, R.drawable.smilie_int3, R.drawable.smilie_intui1, R.drawable.love_45},
                {R.drawable.smilie_phy15, R.drawable.smilie_emo5, R.drawable.smilie_int5, R.drawable.smilie_intui3, R.drawable.love_4},
                {R.drawable.smilie_phy1, R.drawable.smilie_emo45, R.drawable.smilie_int5, R.drawable.smilie_intui35, R.drawable.love_4}};
        for (int i = 0; i < daysold.length; i++) {
            show(main, daysold[i]);
            for (int v = 0; v < VIEWS.length; v++) {
                assertEquals("day " + daysold[i] + " image " + v, images[i][v], Screens.imageOf(main, VIEWS[v]));
            }
        }
    }

    @Test
    public void readingsMatchTheWidgetsOnEveryDayOfTheCycles() {
        MainActivity main = Screens.open(MainActivity.class);
        AppWidgetManager widgets = AppWidgetManager.getInstance(context);
        // A person is stored before the widget is created, so its first update already has someone
        // selected.
        Screens.storePerson(context, "Ann", LocalDate.now());
        int widgetId = shadowOf(widgets).createWidget(BioWidget2.class, R.layout.widget2);
        int[] widgetViews = {R.id.ivWidgetPhy, R.id.ivWidgetEmo, R.id.ivWidgetInt, R.id.ivWidgetLove};
        // Ages 0 to 32 cover every day of the 23-, 28- and 33-day cycles. The widget has no
        // intuition image, so the 38-day cycle is left out.
        for (int daysold = 0; daysold < 33; daysold++) {
            // storePerson makes Ann, born daysold days ago, the selection, so the widget reads the
            // same age that show passes directly.
            Screens.storePerson(context, "Ann", LocalDate.now().minusDays(daysold));
            new BioWidget2().onUpdate(context, widgets, new int[] {widgetId});
            show(main, daysold);
            for (int v = 0; v < widgetViews.length; v++) {
                Drawable drawable = ((ImageView) shadowOf(widgets).getViewFor(widgetId).findViewById(widgetViews[v])).getDrawable();
                // The widget views are physical, emotional, intellectual and love, so the fourth
                // maps to VIEWS[4], skipping the main screen's intuition view.
                assertEquals("day " + daysold + " image " + v, Screens.imageOf(main, VIEWS[v == 3 ? 4 : v]),
                        ((ShadowDrawable) Shadow.extract(drawable)).getCreatedFromResId());
            }
        }
    }

    private static final int[] VIEWS = {R.id.ivPhynew, R.id.ivEmonew, R.id.ivIntnew, R.id.ivIntuitionnew, R.id.ivLovenew};

    private static void show(MainActivity main, int daysold) {
        // The love view, VIEWS[4], goes before the intuition view, VIEWS[3], in this argument
        // list.
        Utils.calculateResultsAndShowSmileys(main, daysold, main.findViewById(VIEWS[0]), main.findViewById(VIEWS[1]),
                main.findViewById(VIEWS[2]), main.findViewById(VIEWS[4]), main.findViewById(VIEWS[3]));
    }
}
