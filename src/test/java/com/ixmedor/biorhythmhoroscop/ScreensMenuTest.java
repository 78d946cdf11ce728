/*
 * Robolectric tests of the menus and the plain information screens, each starting with Ann stored.
 * Menu items must start their activities and the toolbar button must open the overflow menu.
 * Information and AboutMe must render their text, and each screen must ask its banner for an ad.
 */
package com.ixmedor.biorhythmhoroscop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensMenuTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storePerson() {
        Screens.storePerson(context, "Ann", new LocalDate(1990, 5, 17));
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        MainActivity main = Screens.open(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menuInformation);
        Screens.follow(main, Information.class);
        // follow takes the started intent off Robolectric's queue, so each click is checked
        // against the activity that click started.
        shadowOf(main).clickMenuItem(R.id.menuAboutMe);
        Screens.follow(main, AboutMe.class);
        shadowOf(main).clickMenuItem(R.id.menuMoreApps);
        // MoreApps is only checked by class name, because when built without a downloaded
        // catalogue it toasts and finishes, as WebHostJobsTest shows.
        assertEquals(MoreApps.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuButtonOpensTheOptionsMenu() {
        for (Activity screen : new Activity[] {Screens.open(MainActivity.class), Screens.open(AddUser.class), Screens.open(GetBestDay.class)}) {
            Toolbar toolbar = screen.findViewById(R.id.my_toolbar);
            assertFalse(toolbar.isOverflowMenuShowing());
            screen.findViewById(R.id.bOptionsMenu).performClick();
            // The overflow menu is shown through work posted to the main looper, so the looper is
            // idled before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.getClass().getSimpleName(), toolbar.isOverflowMenuShowing());
        }
    }

    @Test
    public void informationShowsItsMarkupAsStyledText() {
        Information information = Screens.open(Information.class);
        CharSequence text = ((TextView) information.findViewById(R.id.tvinfo)).getText();
        assertFalse(text.toString().contains("<b>"));
        // No raw tag plus at least one bold or italic span means the string was parsed as HTML
        // rather than shown verbatim.
        assertTrue(((Spanned) text).getSpans(0, text.length(), StyleSpan.class).length > 0);
    }

    @Test
    public void aboutShowsItsText() {
        AboutMe about = Screens.open(AboutMe.class);
        ArrayList<View> shown = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(shown, context.getText(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, and
        // exactly one view must carry the whole about text.
        assertEquals(1, shown.size());
    }

    @Test
    public void everyScreenAsksForABanner() {
        int[] banners = {R.id.ad_MainActivity, R.id.ad_AddUser, R.id.ad_SqlView, R.id.ad_SqlViewForDelete, R.id.ad_BestCritDayMonth, R.id.ad_Information};
        // opened is paired by index with banners, and GetCritDay's banner id is
        // ad_BestCritDayMonth.
        Activity[] opened = {Screens.open(MainActivity.class), Screens.open(AddUser.class), Screens.open(SqlView.class),
                Screens.open(SqlViewForDelete.class), Screens.open(GetCritDay.class), Screens.open(Information.class)};
        for (int i = 0; i < opened.length; i++) {
            AdView banner = opened[i].findViewById(banners[i]);
            // The AdView class used here sets this text only in loadAd, so the check proves each
            // screen requested an ad. The screen's name is the failure message.
            assertEquals(opened[i].getClass().getSimpleName(), "Ad placeholder", banner.getText().toString());
        }
    }
}
