/*
 * Robolectric tests of BioWidget2 and WidgetConfig. ShadowAppWidgetManager creates a widget, which
 * runs its update, and getViewFor gives the rendered views to read. Configuration is driven as the
 * system does it: a configure intent carrying the widget id, a tapped row, then a check of the
 * result. Removal is sent as a deleted broadcast.
 */
package com.ixmedor.biorhythmhoroscop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    /**
     * Unlike Screens.imageOf, this does not map a view with no drawable to 0.
     */
    private int imageOf(View widget, int id) {
        return ((ShadowDrawable) Shadow.extract(((ImageView) widget.findViewById(id)).getDrawable())).getCreatedFromResId();
    }

    @Test
    public void configuredWidgetShowsChosenPersonsReadings() {
        LocalDate today = LocalDate.now();
        Screens.storePerson(context, "Ann", today.minusDays(50));
        Screens.storePerson(context, "Bob", today.minusDays(1000));
        int widgetId = widgets.createWidget(BioWidget2.class, R.layout.widget2);
        // Before configuration the widget shows the stored selection, Bob, since storePerson wrote
        // him last.
        assertEquals("Stats for Bob", Screens.text(widgets.getViewFor(widgetId), R.id.tvyourstatsfortoday));

        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        WidgetConfig config = Robolectric.buildActivity(WidgetConfig.class, configure).setup().get();
        // Row 0 is Ann, stored first, and tapping it picks her for this widget.
        Screens.tapRow(config, R.id.listView, 0);
        // Runs the main-looper work the tap queued before the result and the redrawn widget are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(widgetId, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        View widget = widgets.getViewFor(widgetId);
        assertEquals("Stats for Ann", Screens.text(widget, R.id.tvyourstatsfortoday));
        // Today's date, shown as day/month/year without zero padding.
        assertEquals(today.getDayOfMonth() + "/" + today.getMonthOfYear() + "/" + today.getYear(), Screens.text(widget, R.id.tvWidgetCurrentDate2));
        // the same readings as the main screen for the same person and day
        MainActivity main = Screens.open(MainActivity.class);
        assertEquals(Screens.imageOf(main, R.id.ivPhynew), imageOf(widget, R.id.ivWidgetPhy));
        assertEquals(Screens.imageOf(main, R.id.ivEmonew), imageOf(widget, R.id.ivWidgetEmo));
        assertEquals(Screens.imageOf(main, R.id.ivIntnew), imageOf(widget, R.id.ivWidgetInt));
        assertEquals(Screens.imageOf(main, R.id.ivLovenew), imageOf(widget, R.id.ivWidgetLove));
        // Ann is a fixed 50 days old, so this love drawable does not depend on the test's date.
        assertEquals(R.drawable.love_3, imageOf(widget, R.id.ivWidgetLove));
    }

    @Test
    public void widgetAddedBeforeAnyPersonWaitsForItsConfiguration() {
        int widgetId = widgets.createWidget(BioWidget2.class, R.layout.widget2);
        // With no stored person, the title stays empty until a configuration chooses one.
        assertEquals("", Screens.text(widgets.getViewFor(widgetId), R.id.tvyourstatsfortoday));
    }

    @Test
    public void removingWidgetShowsMessage() {
        Screens.storePerson(context, "Ann", new LocalDate(1990, 5, 17));
        int widgetId = widgets.createWidget(BioWidget2.class, R.layout.widget2);
        // The broadcast is addressed to BioWidget2 explicitly, as the system does when a widget is
        // removed. It is delivered only once the looper idles.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(context, BioWidget2.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.Widgetdeleted), ShadowToast.getTextOfLatestToast());
    }
}
