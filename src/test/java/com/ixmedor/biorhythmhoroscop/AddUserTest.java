/*
 * Exercises AddUser as a user would: real touch events turn its year, month and day wheels, and a
 * click on save submits the typed name. The results are read back from the toast, the
 * selected-person and person tables, the logged event and the screen that follows. openScreen
 * gives each test a fresh AddUser.
 */
package com.ixmedor.biorhythmhoroscop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ixmedor.wheelpicker.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddUserTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private AddUser addUser;

    @Before
    public void openScreen() {
        addUser = Screens.open(AddUser.class);
    }

    private WheelView wheel(int id) {
        return addUser.findViewById(id);
    }

    /** Drags a wheel up by the given number of rows (down for a negative number). */
    private void drag(WheelView wheel, int rows) {
        // The drag starts mid-wheel and moves one third of the height plus one pixel per row;
        // WheelView steps one item per full third, so the spare pixel makes each row count. With
        // height 300 and rows 2, the drag ends 202 pixels up: two steps, with 2 pixels left over.
        float y = wheel.getHeight() / 2f;
        float to = y - rows * (wheel.getHeight() / 3f + 1);
        long time = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A single move carries the whole distance, so WheelView's loops step every row at once.
        // Steps past either end are ignored, which is why -20 on the month wheel stops at January.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 10, to, 0));
    }

    private void save(String name) {
        ((EditText) addUser.findViewById(R.id.etName)).setText(name);
        addUser.findViewById(R.id.bSave).performClick();
    }

    private int storedPersons() {
        SqlStuff people = new SqlStuff(context);
        people.open();
        int count = people.counter();
        people.close();
        return count;
    }

    @Test
    public void turningWheelsAndSavingStoresAndSelectsPerson() throws Exception {
        drag(wheel(R.id.year), 1);
        drag(wheel(R.id.month), -20);
        // Subtracting the current index lands the day wheel on index 20, which is day 21.
        drag(wheel(R.id.day), 20 - wheel(R.id.day).getCurrentItem());
        // The year wheel starts on index 83, 17 years back, so one step up gives index 84, 16
        // years back.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 16;
        assertEquals(84, wheel(R.id.year).getCurrentItem());
        assertEquals(0, wheel(R.id.month).getCurrentItem());
        assertEquals(20, wheel(R.id.day).getCurrentItem());
        save("Ann");
        assertEquals(context.getString(R.string.UserAddedandSelected), ShadowToast.getTextOfLatestToast());
        SqlSelectedStorage selected = new SqlSelectedStorage(context);
        selected.open();
        assertEquals("Ann", selected.getSelectedName());
        assertEquals("21/1/" + year, selected.getSelectedDay() + "/" + selected.getSelectedMonth() + "/" + selected.getSelectedYear());
        selected.close();
        assertEquals(1, storedPersons());
        String event = "name=UserAdded detail=Ann;21/1/" + year;
        // Polls until the log shown by WebHostJobsTest holds the event naming the person and the
        // date, with 20 as the limit passed to waitFor.
        assertTrue(event, Screens.waitFor(() -> WebHostJobsTest.log().contains(event), 20));
        MainActivity main = (MainActivity) Screens.follow(addUser, MainActivity.class);
        assertEquals("Stats for Ann", ((android.widget.TextView) main.findViewById(R.id.tvStatsFor)).getText().toString());
        // a second person with untouched wheels has no date chosen yet
        addUser = Screens.open(AddUser.class);
        save("Bob");
        assertEquals(context.getString(R.string.PleaseEnterValidBirthdate), ShadowToast.getTextOfLatestToast());
        // The refused save leaves the person count at one.
        assertEquals(1, storedPersons());
    }

    @Test
    public void dayWheelFollowsTheMonthsLength() {
        drag(wheel(R.id.month), -20);
        drag(wheel(R.id.day), 40);
        // January has 31 days, so the 40-row drag stops at index 30.
        assertEquals(30, wheel(R.id.day).getCurrentItem());
        // February of the year shown first, 17 years ago: the day is cut to its last day
        int year = Calendar.getInstance().get(Calendar.YEAR) - 17;
        int lastOfFebruary = new GregorianCalendar().isLeapYear(year) ? 29 : 28;
        drag(wheel(R.id.month), 1);
        assertEquals(lastOfFebruary - 1, wheel(R.id.day).getCurrentItem());
        drag(wheel(R.id.day), 5);
        assertEquals(lastOfFebruary - 1, wheel(R.id.day).getCurrentItem());
        drag(wheel(R.id.month), 1);
        drag(wheel(R.id.day), 5);
        // Index 2 is March, whose 31 days let the day wheel reach index 30 again.
        assertEquals(30, wheel(R.id.day).getCurrentItem());
    }

    @Test
    public void savingWithoutNameOrDateIsRefused() {
        save("Ann");
        assertEquals(context.getString(R.string.PleaseEnterValidBirthdate), ShadowToast.getTextOfLatestToast());
        save("");
        assertEquals(context.getString(R.string.PleaseEnterValidBirthdateAndName), ShadowToast.getTextOfLatestToast());
        // One step down on the year wheel chooses a date, so only the empty name is left to
        // refuse.
        drag(wheel(R.id.year), -1);
        save("");
        assertEquals(context.getString(R.string.PleaseEnterValidName), ShadowToast.getTextOfLatestToast());
        assertEquals(0, storedPersons());
        // No save succeeded, so nothing was stored and no screen was started.
        assertNull(shadowOf(addUser).getNextStartedActivity());
    }
}
