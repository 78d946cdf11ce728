/*
 * Checks the month lists of best and critical days and the day screens they open, MainActivityB
 * and MainActivityC, for a stored person. Each test checks the toast naming the day, the label and
 * date shown, and daysold. The year is read from today once per test instance, so expected dates
 * follow the year of the run.
 */
package com.ixmedor.biorhythmhoroscop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BestAndCriticalDayTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final int year = LocalDate.now().getYear();

    private String text(Activity screen, int id) {
        return Screens.text(screen, id);
    }

    // Born 5012 days before 1 January: January scores its best (5.5) first on the 7th and its
    // lowest (2) only on the 23rd, whatever the year.
    private void storePersonBorn5012DaysBeforeNewYear() {
        Screens.storePerson(context, "Ann", new LocalDate(year, 1, 1).minusDays(5012));
    }

    @Test
    public void bestDayOfMonthOpensItsReadings() {
        storePersonBorn5012DaysBeforeNewYear();
        GetBestDay months = Screens.open(GetBestDay.class);
        Screens.tapRow(months, R.id.listViewMonths, 0);
        assertEquals("Your best day 7", ShadowToast.getTextOfLatestToast());
        MainActivityB bestDay = (MainActivityB) Screens.follow(months, MainActivityB.class);
        assertEquals("Your best day", text(bestDay, R.id.tvYourCriticalDay));
        assertEquals("7 January " + year, text(bestDay, R.id.tvcurrentday));
        // The 5012 days to 1 January plus the 6 days to the 7th give 5018.
        assertEquals(5018, bestDay.daysold);
    }

    @Test
    public void bestDayInAnotherYear() {
        storePersonBorn5012DaysBeforeNewYear();
        GetBestDay months = Screens.open(GetBestDay.class);
        months.findViewById(R.id.bnextCBday).performClick();
        months.findViewById(R.id.bnextCBday).performClick();
        // Two steps forward and one back leave the list on next year.
        months.findViewById(R.id.bpreviousCBday).performClick();
        assertEquals("Year " + (year + 1), text(months, R.id.tvCBYear));
        Screens.tapRow(months, R.id.listViewMonths, 11);
        MainActivityB bestDay = (MainActivityB) Screens.follow(months, MainActivityB.class);
        // The December day is taken from the toast, so the check holds whatever day that year
        // picks.
        String day = ShadowToast.getTextOfLatestToast().replace("Your best day ", "");
        assertEquals(day + " December " + (year + 1), text(bestDay, R.id.tvcurrentday));
    }

    @Test
    public void bestDayScreenStepsDaysAcrossFirstOfJanuary() {
        Screens.storePerson(context, "Ann", new LocalDate(2000, 1, 1));
        GetBestDay months = Screens.open(GetBestDay.class);
        Screens.tapRow(months, R.id.listViewMonths, 4);
        MainActivityB bestDay = (MainActivityB) Screens.follow(months, MainActivityB.class);
        // GetBestDay.dayBest holds the day chosen by the tap, here in May.
        LocalDate shown = new LocalDate(year, 5, Integer.parseInt(GetBestDay.dayBest));
        bestDay.findViewById(R.id.bnextday).performClick();
        // Next day moves the birth date back one day rather than moving the shown date forward. So
        // daysold counts from 31 December 1999, across the year start, while the label shows the
        // day after.
        assertEquals(Days.daysBetween(new LocalDate(1999, 12, 31), shown).getDays(), bestDay.daysold);
        // Leaving the best day hides its label; the step back shows it again and restores the
        // count from 1 January 2000.
        assertEquals(View.INVISIBLE, bestDay.findViewById(R.id.tvYourCriticalDay).getVisibility());
        assertEquals(Screens.dayLabel(context, shown.plusDays(1)), text(bestDay, R.id.tvcurrentday));
        bestDay.findViewById(R.id.bpreviousday).performClick();
        assertEquals(View.VISIBLE, bestDay.findViewById(R.id.tvYourCriticalDay).getVisibility());
        assertEquals(Days.daysBetween(new LocalDate(2000, 1, 1), shown).getDays(), bestDay.daysold);
    }

    @Test
    public void bestAndCriticalDayScreensStepBirthDateThroughLeapFebruary() {
        // A birth on 1 March 2000 lies just after 29 February of a leap year, so stepping the
        // birth date back crosses that day; both day screens are checked from their opening
        // daysold.
        Screens.storePerson(context, "Ann", new LocalDate(2000, 3, 1));
        GetBestDay bestMonths = Screens.open(GetBestDay.class);
        Screens.tapRow(bestMonths, R.id.listViewMonths, 0);
        MainActivityB bestDay = (MainActivityB) Screens.follow(bestMonths, MainActivityB.class);
        Screens.stepThroughLeapFebruary(bestDay, () -> bestDay.daysold, bestDay.daysold);
        GetCritDay criticalMonths = Screens.open(GetCritDay.class);
        Screens.tapRow(criticalMonths, R.id.listViewMonths, 0);
        MainActivityC criticalDay = (MainActivityC) Screens.follow(criticalMonths, MainActivityC.class);
        Screens.stepThroughLeapFebruary(criticalDay, () -> criticalDay.daysold, criticalDay.daysold);
    }

    @Test
    public void bestAndCriticalDayScreensOpenFirstStartWithNoPersonStored() {
        // With no person stored, the static day fields are set by hand so both day screens can be
        // opened directly; each finishes and opens FirstStart.
        GetBestDay.dayBest = GetCritDay.dayCritical = "7";
        GetBestDay.monthBest = GetCritDay.monthCritical = "1";
        GetBestDay.yearBest = GetCritDay.yearCritical = "" + year;
        MainActivityB bestDay = Screens.open(MainActivityB.class);
        assertTrue(bestDay.isFinishing());
        Screens.follow(bestDay, FirstStart.class);
        MainActivityC criticalDay = Screens.open(MainActivityC.class);
        assertTrue(criticalDay.isFinishing());
        Screens.follow(criticalDay, FirstStart.class);
    }

    @Test
    public void criticalDayOfMonthOpensItsReadings() {
        storePersonBorn5012DaysBeforeNewYear();
        GetCritDay months = Screens.open(GetCritDay.class);
        // The subtitle of the first row names its month.
        assertEquals("Critical day for January", Screens.text(months.findViewById(R.id.listViewMonths), R.id.txtSubTitle));
        Screens.tapRow(months, R.id.listViewMonths, 0);
        assertEquals("Your critical day 23", ShadowToast.getTextOfLatestToast());
        MainActivityC criticalDay = (MainActivityC) Screens.follow(months, MainActivityC.class);
        assertEquals("Your critical day", text(criticalDay, R.id.tvYourCriticalDay));
        assertEquals("23 January " + year, text(criticalDay, R.id.tvcurrentday));
        // The 5012 days plus the 22 days to the 23rd give 5034.
        assertEquals(5034, criticalDay.daysold);
    }
}
