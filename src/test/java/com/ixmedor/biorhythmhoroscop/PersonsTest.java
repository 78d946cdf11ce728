/*
 * Robolectric tests of the person screens. Before each test, Ann and then Bob are stored through
 * Screens.storePerson, which writes each person both to the SqlStuff list and to
 * SqlSelectedStorage, so Bob, stored last, starts as the selection. Each test opens a screen and
 * taps a row, then either follows the activity it starts or checks the stored rows.
 */
package com.ixmedor.biorhythmhoroscop;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;

import java.util.Arrays;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storeTwoPersons() {
        Screens.storePerson(context, "Ann", new LocalDate(1990, 5, 17));
        Screens.storePerson(context, "Bob", new LocalDate(1985, 12, 3));
    }

    @Test
    public void firstStartListsReadingsAndLeadsToAddUser() {
        FirstStart first = Screens.open(FirstStart.class);
        ListView readings = first.findViewById(R.id.lvFirstStart);
        // FirstStart's list holds five readings. Row 4 is built with getView, so its title can be
        // read without the row being laid out on screen.
        assertEquals(5, readings.getAdapter().getCount());
        assertEquals("Physical", ((ListData) readings.getAdapter().getItem(0)).getTitle());
        assertEquals("Love", Screens.text(readings.getAdapter().getView(4, null, readings), R.id.tvTitle));
        first.findViewById(R.id.bFirstStartAddUser).performClick();
        Screens.follow(first, AddUser.class);
    }

    @Test
    public void tappingPersonSelectsItAndOpensMainScreen() {
        SqlView persons = Screens.open(SqlView.class);
        // Child 1 is Bob, stored second. His date shows as day/month/year without zero padding, as
        // storePerson builds it.
        assertEquals("3/12/1985", Screens.text(((ListView) persons.findViewById(R.id.listView)).getChildAt(1), R.id.txtSubTitle));
        // Cy, stored after the list was built, becomes the stored selection, so seeing Ann on the
        // main screen proves the tap replaces it.
        Screens.storePerson(context, "Cy", new LocalDate(2001, 2, 3));
        Screens.tapRow(persons, R.id.listView, 0);
        assertEquals(context.getString(R.string.UserSelected), ShadowToast.getTextOfLatestToast());
        MainActivity main = (MainActivity) Screens.follow(persons, MainActivity.class);
        assertEquals("Stats for Ann", Screens.text(main, R.id.tvStatsFor));
        assertEquals("Birthday: 17/5/1990", Screens.text(main, R.id.tvBd));
    }

    @Test
    public void tappingPersonDeletedMeanwhileKeepsTheSelection() {
        SqlView persons = Screens.open(SqlView.class);
        SqlStuff people = new SqlStuff(context);
        people.open();
        people.deleteTitle("Ann");
        people.close();
        // Row 0 still shows Ann, who is gone from SqlStuff, and the test expects the earlier
        // selection, Bob, to survive the tap.
        Screens.tapRow(persons, R.id.listView, 0);
        MainActivity main = (MainActivity) Screens.follow(persons, MainActivity.class);
        assertEquals("Stats for Bob", Screens.text(main, R.id.tvStatsFor));
    }

    @Test
    public void tappingPersonDeletesIt() {
        SqlViewForDelete persons = Screens.open(SqlViewForDelete.class);
        Screens.tapRow(persons, R.id.listView, 0);
        assertEquals(context.getString(R.string.UserDeleted), ShadowToast.getTextOfLatestToast());
        ListView list = persons.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        SqlStuff people = new SqlStuff(context);
        people.open();
        // After Ann's row is deleted, getAllData must hold only Bob's name and date string.
        assertEquals(Arrays.asList("Bob", "3/12/1985"), people.getAllData());
        people.close();
    }
}
