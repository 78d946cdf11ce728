/*
 * Checks MainActivity against the stored person and the recorded app version. An empty database
 * sends it to FirstStart. Otherwise it shows the selected person's name, birthday, the date and
 * the five reading images, which the day buttons step. Expected images are traced through the
 * cycle tables in Utils.
 */
package com.ixmedor.biorhythmhoroscop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LocalDate today = LocalDate.now();

    private String text(Activity screen, int id) {
        return Screens.text(screen, id);
    }

    private String dayLabel(LocalDate date) {
        return Screens.dayLabel(context, date);
    }

    @Test
    public void emptyDatabaseRecordsVersionAndOpensFirstStart() {
        MainActivity main = Screens.open(MainActivity.class);
        assertTrue(main.isFinishing());
        Screens.follow(main, FirstStart.class);
        SqlVersionOfApp version = new SqlVersionOfApp(context);
        version.open();
        // Opening records the version "1.6" as the only row.
        assertEquals("1.6", version.getEntryVersion());
        assertEquals(1, version.counter());
        version.close();
    }

    @Test
    public void versionChangeResetsTheRecordedVersion() {
        SqlVersionOfApp version = new SqlVersionOfApp(context);
        version.open();
        // An older version stored first must end up replaced, still as one row.
        version.createEntry("1.5");
        version.close();
        Screens.storePerson(context, "Ann", today.minusDays(50));
        Screens.open(MainActivity.class);
        // MainActivity is opened twice, and the checks use the second instance.
        MainActivity main = Screens.open(MainActivity.class);
        version.open();
        assertEquals("1.6", version.getEntryVersion());
        assertEquals(1, version.counter());
        version.close();
        assertEquals("Stats for Ann", text(main, R.id.tvStatsFor));
    }

    @Test
    public void showsTodaysReadingsOfSelectedPerson() {
        LocalDate birth = today.minusDays(50);
        Screens.storePerson(context, "Ann", birth);
        MainActivity main = Screens.open(MainActivity.class);
        assertEquals("Stats for Ann", text(main, R.id.tvStatsFor));
        assertEquals("Birthday: " + birth.getDayOfMonth() + "/" + birth.getMonthOfYear() + "/" + birth.getYear(), text(main, R.id.tvBd));
        // The expected label drops the trailing year from the day label.
        assertEquals("For " + dayLabel(today).replaceAll(" \\d+$", ""), text(main, R.id.tvcurrentday));
        // day 51 of the cycles: physical 5.5, emotional 0.5, intellectual 2.5, intuition 5.5, love 3
        assertEquals(R.drawable.smilie_phy55, Screens.imageOf(main, R.id.ivPhynew));
        assertEquals(R.drawable.smilie_emo05, Screens.imageOf(main, R.id.ivEmonew));
        assertEquals(R.drawable.smilie_int25, Screens.imageOf(main, R.id.ivIntnew));
        assertEquals(R.drawable.smilie_intui55, Screens.imageOf(main, R.id.ivIntuitionnew));
        // For love, (5.5 + 0.5 + 2.5) / 3 is about 2.83; doubled and floored that is 5, halved
        // 2.5, and plus 0.5 gives 3.
        assertEquals(R.drawable.love_3, Screens.imageOf(main, R.id.ivLovenew));
    }

    @Test
    public void dayButtonsStepTheShownDateAndReadings() {
        Screens.storePerson(context, "Ann", today.minusDays(22));
        MainActivity main = Screens.open(MainActivity.class);
        // A daysold of 22 picks the last physical entry, 3; the next day wraps to index 0, 3.5,
        // shown as phy35.
        assertEquals(R.drawable.smilie_phy3, Screens.imageOf(main, R.id.ivPhynew));
        main.findViewById(R.id.bnextday).performClick();
        assertEquals(dayLabel(today.plusDays(1)), text(main, R.id.tvcurrentday));
        assertEquals(23, main.daysold);
        assertEquals(R.drawable.smilie_phy35, Screens.imageOf(main, R.id.ivPhynew));
        main.findViewById(R.id.bpreviousday).performClick();
        main.findViewById(R.id.bpreviousday).performClick();
        assertEquals(dayLabel(today.minusDays(1)), text(main, R.id.tvcurrentday));
        // Two steps back from 23 give 21, which is yesterday.
        assertEquals(21, main.daysold);
        // 40 days on crosses at least one month end
        for (int i = 0; i < 41; i++) {
            main.findViewById(R.id.bnextday).performClick();
        }
        assertEquals(dayLabel(today.plusDays(40)), text(main, R.id.tvcurrentday));
        // 41 steps from 21 give 62 and a date 40 days after today.
        assertEquals(62, main.daysold);
    }

    @Test
    public void nextDayStepsBirthDateBackAcrossFirstOfJanuaryAndApril() {
        for (LocalDate birth : new LocalDate[] {new LocalDate(2000, 1, 1), new LocalDate(2000, 4, 1)}) {
            Screens.storePerson(context, "Ann", birth);
            MainActivity main = Screens.open(MainActivity.class);
            main.findViewById(R.id.bnextday).performClick();
            // Each next step moves the birth date back a day, so daysold counts from the day
            // before the birth. These two births make that step cross the start of a year and the
            // start of a month.
            assertEquals(Days.daysBetween(birth.minusDays(1), today).getDays(), main.daysold);
            main.findViewById(R.id.bnextday).performClick();
            assertEquals(Days.daysBetween(birth.minusDays(2), today).getDays(), main.daysold);
        }
    }

    @Test
    public void dayButtonsStepBirthDateThroughLeapFebruary() {
        Screens.storePerson(context, "Ann", new LocalDate(2000, 3, 1));
        MainActivity main = Screens.open(MainActivity.class);
        // The stepping starts from the days between 1 March 2000 and today; that birth date is the
        // day after 29 February of a leap year.
        Screens.stepThroughLeapFebruary(main, () -> main.daysold, Days.daysBetween(new LocalDate(2000, 3, 1), today).getDays());
    }

    @Test
    public void dayBeforeBirthShowsNoReadingButLowestLove() {
        // Three days before the birth, daysold is -3. Each score is then 0 and leaves its image
        // unset, which reads as 0, while love is min(6, 0 + 0.5) = 0.5, shown as love_05.
        Screens.storePerson(context, "Ann", today.plusDays(3));
        MainActivity main = Screens.open(MainActivity.class);
        assertEquals(0, Screens.imageOf(main, R.id.ivPhynew));
        assertEquals(0, Screens.imageOf(main, R.id.ivEmonew));
        assertEquals(0, Screens.imageOf(main, R.id.ivIntnew));
        assertEquals(0, Screens.imageOf(main, R.id.ivIntuitionnew));
        assertEquals(R.drawable.love_05, Screens.imageOf(main, R.id.ivLovenew));
    }
}
