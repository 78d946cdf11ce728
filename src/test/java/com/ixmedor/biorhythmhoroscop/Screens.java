package com.ixmedor.biorhythmhoroscop;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDrawable;

/**
 * Test helper: stores persons as AddUser does, opens screens as a user would and follows the
 * screens they start.
 */
final class Screens {

    private Screens() {
    }

    static void storePerson(Context context, String name, LocalDate birth) {
        String day = "" + birth.getDayOfMonth(), month = "" + birth.getMonthOfYear(), year = "" + birth.getYear();
        SqlStuff people = new SqlStuff(context);
        people.open();
        people.createEntry(name, day + "/" + month + "/" + year, day, month, year);
        people.close();
        SqlSelectedStorage selected = new SqlSelectedStorage(context);
        selected.open();
        selected.createEntry(name, day, month, year);
        selected.close();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that the given one started last, with the intent it was started with. */
    static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static void tapRow(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The drawable resource an ImageView shows, 0 for none. */
    static int imageOf(Activity screen, int imageViewId) {
        Drawable drawable = ((ImageView) screen.findViewById(imageViewId)).getDrawable();
        return drawable == null ? 0 : ((ShadowDrawable) org.robolectric.shadow.api.Shadow.extract(drawable)).getCreatedFromResId();
    }

    static String text(View screen, int textViewId) {
        return ((TextView) screen.findViewById(textViewId)).getText().toString();
    }

    static String text(Activity screen, int textViewId) {
        return text(screen.getWindow().getDecorView(), textViewId);
    }

    /** A date as the day steps show it: day, month word and year. */
    static String dayLabel(Context context, LocalDate date) {
        int word = context.getResources().getIdentifier("monthcurrentword" + date.getMonthOfYear(), "string", context.getPackageName());
        return date.getDayOfMonth() + " " + context.getString(word) + " " + date.getYear();
    }

    /**
     * From a birth date of 1 March 2000: two next days reach 28 February, two previous days go
     * back through 29 February to 1 March; each press moves the age by one day.
     */
    static void stepThroughLeapFebruary(Activity screen, IntSupplier daysold, int daysFrom1March) {
        int[] buttons = {R.id.bnextday, R.id.bnextday, R.id.bpreviousday, R.id.bpreviousday};
        int[] expected = {1, 2, 1, 0};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            org.junit.Assert.assertEquals(daysFrom1March + expected[i], daysold.getAsInt());
        }
    }

    static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(100);
        }
        return true;
    }
}
