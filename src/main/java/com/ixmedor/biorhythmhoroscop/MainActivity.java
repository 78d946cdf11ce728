/*
 * Shows the selected person's biorhythm readings for today and lets the user step the shown day
 * forward or back. onCreate first syncs a stored version entry, wiping the database when it
 * differs from APP_VERSION. It then sends first-time users to FirstStart; otherwise it reads the
 * selected person's birth date, counts the days from it to today into daysold and hands that to
 * Utils.calculateResultsAndShowSmileys. The day buttons keep today fixed and shift the birth date
 * fields the opposite way, so daysold changes by one per click, while selection tracks the shown
 * day's offset from today. The remaining buttons start other activities or open the options menu.
 */
package com.ixmedor.biorhythmhoroscop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import java.util.Calendar;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Compared in onCreate with the version saved through SqlVersionOfApp; changing this value
     * wipes the database on the next start.
     */
    String APP_VERSION = "1.6";
    Button SelectUser,AddUser,DeleteUser,bNextDay,bPreviousDay,bGetCritday,bGetBestday;
    ImageView ivPhy = null, ivEmo = null, ivInt = null, ivIntui = null, ivLove = null;
    TextView tv1 = null, tv2 = null, tv3 = null, tv4 = null, tvStatsFor = null, tvBd = null, tvCurrentDay = null;
    /**
     * The selected fields hold the birth date as shifted by the day buttons, not the stored one;
     * the current fields hold today with a 1-based month; selection is the shown day's offset from
     * today, and daysold is the day count passed to the smileys.
     */
    int dayselected, monthselected, yearselected, daycurrent, monthcurrent, yearcurrent, daysold, selection = 0;
    /**
     * Localized name of the current month, set once in onCreate and passed along to
     * Utils.setTvCurrentDay on every day step.
     */
    String monthcurrentword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Stored app version; the database is reset when it differs from APP_VERSION
        SqlVersionOfApp dbVersion = new SqlVersionOfApp(this);
        dbVersion.open();
        int versionCounter = dbVersion.counter();
        // A count of zero means no version has been stored yet, so the current one is recorded
        // without any reset.
        if(versionCounter == 0){
            //Create entry
            dbVersion.createEntry(APP_VERSION);
            String storedVersion = dbVersion.getEntryVersion();
            System.out.println("THE CURRENT VERSION OF THE APP IS: " + storedVersion);
        }if(versionCounter >0){
            // versionCounter is a local that does not change, so exactly one of the two branches
            // runs for any count of zero or more.
            String storedVersion = dbVersion.getEntryVersion();
            // Any mismatch, newer or older, triggers the reset; writing the fresh entry right
            // after it keeps the next start from resetting again.
            if(!APP_VERSION.equals(storedVersion)){
                //DELETE SQL Data and Entry
                dbVersion.DeleteDatabase();
                dbVersion.createEntry(APP_VERSION);
                storedVersion = dbVersion.getEntryVersion();
            }
            System.out.println("THE CURRENT VERSION OF THE APP IS: " + storedVersion);
        }
        dbVersion.close();
        setContentView(R.layout.mainactivity);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setLogo(R.drawable.logo_actionbar);
            getSupportActionBar().setTitle(getText(R.string.app_namewithspace));
        }
        // Must follow setContentView, because LoadXML looks up views in the mainactivity layout
        // and every later step writes to those fields.
        LoadXML();
        //Check if the app was running previously
        SqlStuff db = new SqlStuff(this);
        db.open();
        // An empty SqlStuff table means no person has been entered yet, so there is no birth date
        // to read.
        int dbCounter = db.counter();
        db.close();
        if(dbCounter == 0){
            Intent i = new Intent(MainActivity.this, FirstStart.class);
            startActivity(i);
            finish();
        }
        if(dbCounter >0){
            //Select Name for the bioGraphs
            SqlSelectedStorage db2 = new SqlSelectedStorage(this);
            db2.open();
            String Name = db2.getSelectedName();
            String day = db2.getSelectedDay();
            String month = db2.getSelectedMonth();
            String year = db2.getSelectedYear();
            // The stored day, month and year come back as strings; parseInt throws
            // NumberFormatException if any of them is not a plain number.
            dayselected = Integer.parseInt(day);
            monthselected = Integer.parseInt(month);
            yearselected  = Integer.parseInt(year);
            db2.close();
            String mNameForTVStats = getText(R.string.Statsfor) + " " + Name;
            tvStatsFor.setText(mNameForTVStats);
            // Shown as day/month/year without zero padding, for example 5/3/1990.
            String mNameForTVBd = getText(R.string.Birthday) + " " + dayselected + "/" + monthselected + "/" + yearselected;
            tvBd.setText(mNameForTVBd);
            //Set Current Date
            final Calendar cal= Calendar.getInstance();
            yearcurrent=cal.get(Calendar.YEAR);
            monthcurrent=cal.get(Calendar.MONTH);
            daycurrent=cal.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from 0, so March comes back as 2 and this makes it 3, the form
            // the month tests and the date strings below expect.
            monthcurrent = monthcurrent +1;
            // Each of the twelve tests is separate, and a month of 1 to 12 matches exactly one of
            // them.
            if(monthcurrent ==1) {
                monthcurrentword = (String) getText(R.string.monthcurrentword1);
            }
            if(monthcurrent ==2) {
                monthcurrentword = (String) getText(R.string.monthcurrentword2);
            }
            if(monthcurrent ==3){
                monthcurrentword =(String) getText(R.string.monthcurrentword3);
            }
            if(monthcurrent ==4){
                monthcurrentword =(String) getText(R.string.monthcurrentword4);
            }
            if(monthcurrent ==5) {
                monthcurrentword = (String) getText(R.string.monthcurrentword5);
            }
            if(monthcurrent ==6) {
                monthcurrentword =(String) getText(R.string.monthcurrentword6);
            }
            if(monthcurrent ==7){
                monthcurrentword =(String) getText(R.string.monthcurrentword7);
            }
            if(monthcurrent ==8){
                monthcurrentword = (String) getText(R.string.monthcurrentword8);
            }
            if(monthcurrent ==9){
                monthcurrentword = (String) getText(R.string.monthcurrentword9);
            }
            if(monthcurrent ==10) {
                monthcurrentword = (String) getText(R.string.monthcurrentword10);
            }
            if(monthcurrent ==11) {
                monthcurrentword = (String) getText(R.string.monthcurrentword11);
            }
            if(monthcurrent ==12){
                monthcurrentword =(String) getText(R.string.monthcurrentword12);
            }

            String daycurrentshown = getText(R.string.Forfirstletterbig) + " " + daycurrent + " " + monthcurrentword;
            tvCurrentDay.setText(daycurrentshown);

            //Calculate days between significant timeperiods
            LocalDate startDATE = new LocalDate(yearselected + "-" + monthselected +"-"+dayselected);
            LocalDate endDATE = new LocalDate(yearcurrent + "-" + monthcurrent + "-" + daycurrent);
            // Whole days from the birth date to today, for example birth 1 Jan 2000 and today 31
            // Jan 2000 give 30; every reading on the screen is derived from this number.
            daysold = Days.daysBetween(startDATE, endDATE).getDays();
        }
        // Passes the day count and the five image views to the shared helper that fills them.
        Utils.calculateResultsAndShowSmileys(this, daysold, ivPhy, ivEmo, ivInt, ivLove, ivIntui);
        AdView mAdView = findViewById(R.id.ad_MainActivity);
        Utils.loadBannerAd(mAdView);
        Utils.tryDownloadMoreApps(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bSelectUser:
                Intent iSelectUser = new Intent(this, SqlView.class);
                startActivity(iSelectUser);
                break;
            case R.id.bAddUser:
                Intent iAddUser = new Intent(this, AddUser.class);
                startActivity(iAddUser);
                break;
            case R.id.bDeleteUser:
                Intent iDeleteUser = new Intent(this, SqlViewForDelete.class);
                startActivity(iDeleteUser);
                break;
            case R.id.bnextday:
                // Showing the next day keeps today fixed and moves the birth date one day earlier,
                // so the recomputed daysold is one higher.
                dayselected = dayselected - 1;
                selection = selection + 1;
                // The offset is added to today's day of month without wrapping; today's month and
                // year go along to Utils.setTvCurrentDay, which builds the label from them.
                int thisday = daycurrent + selection;
                Utils.setTvCurrentDay(this, thisday, tvCurrentDay, monthcurrentword, monthcurrent, yearcurrent);
                //Stepping back past the first day of January
                if((monthselected== 1 ) && (dayselected == 0)){
                    // 0 January becomes 31 December of the year before, so the dayselected == 0
                    // block below is not reached for January.
                    dayselected = 31;
                    monthselected = 12;
                    yearselected = yearselected-1;
                }
                //MONTH CHANGE, recalculate days
                if (dayselected == 0){
                    //31 Days
                    if ((monthselected== 1 ) || (monthselected== 2 ) || (monthselected== 4 ) || (monthselected== 6 ) || (monthselected== 8 ) || (monthselected== 9 ) || (monthselected== 11 )){
                        // The test names the month being left, and the new day is the length of
                        // the month before it: 0 August becomes 31 July, 0 February becomes 31
                        // January.
                        dayselected = 31;
                        monthselected = monthselected-1;
                    }
                    //30 Days
                    else if ((monthselected== 5 ) || (monthselected== 7 ) || (monthselected== 10 ) || (monthselected== 12 )){
                        // These months follow a 30-day month, so 0 May becomes 30 April and 0
                        // December becomes 30 November.
                        dayselected = 30;
                        monthselected = monthselected-1;
                    }
                    //February
                    else if (monthselected== 3){
                        // Leaving 1 March lands on the last day of February: 29 in a leap year.
                        dayselected = new LocalDate(yearselected, 2, 1).dayOfMonth().getMaximumValue();
                        monthselected = monthselected-1;
                    }
                }
                LocalDate startDATE3 = new LocalDate(yearselected+"-"+monthselected+"-"+dayselected);
                LocalDate endDATE3 = new LocalDate(yearcurrent + "-" + monthcurrent + "-" + daycurrent);
                // Recomputed from the rolled birth date rather than incremented, so the date must
                // be valid; birth 1 Mar 2001 steps to 28 Feb 2001 and daysold rises by one.
                daysold = Days.daysBetween(startDATE3, endDATE3).getDays();
                Utils.calculateResultsAndShowSmileys(this, daysold, ivPhy, ivEmo, ivInt, ivLove, ivIntui);
                break;

            case R.id.bpreviousday:
                // Showing the previous day moves the birth date one day later, so daysold falls by
                // one and turns negative once the birth date passes today.
                dayselected = dayselected + 1;
                selection = selection - 1;
                int thisday2 = daycurrent + selection;
                Utils.setTvCurrentDay(this, thisday2, tvCurrentDay, monthcurrentword, monthcurrent, yearcurrent);
                //Past the end of a 31 day month
                if (dayselected == 32) {
                    // Every month is rolled here on day 32; the shorter months are caught by the
                    // 30-day test and the February check below.
                    dayselected = 1;
                    monthselected = monthselected + 1;
                }
                //30 day month
                else if (((monthselected == 4) || (monthselected == 6) || (monthselected == 9) || (monthselected == 11)) && (dayselected == 31)) {
                    dayselected = 1;
                    monthselected = monthselected + 1;
                }
                //Year change
                if (monthselected == 13) {
                    // Runs after the rollover above, so 31 Dec 1999 plus one becomes 32 Dec, then
                    // day 1 of month 13, then 1 Jan 2000.
                    monthselected = 1;
                    yearselected = yearselected + 1;
                }
                //February
                if (monthselected == 2) {
                    // February rolls over after its last day, the 28th or in a leap year the 29th.
                    if (dayselected > new LocalDate(yearselected, 2, 1).dayOfMonth().getMaximumValue()) {
                        dayselected = 1;
                        // For example 28 Feb 2001 plus one gives 29, which exceeds that year's
                        // maximum of 28, so the date becomes 1 Mar 2001.
                        monthselected = monthselected + 1;
                    }
                }
                //Calculate days between significant timeperiods
                LocalDate startDATE4 = new LocalDate(yearselected + "-" + monthselected + "-" + dayselected);
                LocalDate endDATE4 = new LocalDate(yearcurrent + "-" + monthcurrent + "-" + daycurrent);
                // Same day count as in onCreate, now one lower than before the click.
                daysold = Days.daysBetween(startDATE4, endDATE4).getDays();
                Utils.calculateResultsAndShowSmileys(this, daysold, ivPhy, ivEmo, ivInt, ivLove, ivIntui);
                break;
            case R.id.bGetCritDay:
                Intent iCritDay = new Intent (this, GetCritDay.class);
                startActivity(iCritDay);
                break;
            case R.id.bGetBestDay:
                Intent iBestDay = new Intent (this, GetBestDay.class);
                startActivity(iBestDay);
                break;
            case R.id.bOptionsMenu:
                // Opens the same menu that the action bar shows through onCreateOptionsMenu.
                this.openOptionsMenu();
                break;
        }  //end GUI methods
    } //end ONCLICK

    /**
     * Binds the mainactivity views to fields and registers this activity as the click listener of
     * seven buttons; onCreate calls it after setContentView and before any of these fields is
     * read.
     */
    private void LoadXML() {
        ivPhy = findViewById(R.id.ivPhynew);
        ivEmo = findViewById(R.id.ivEmonew);
        ivInt = findViewById(R.id.ivIntnew);
        ivLove = findViewById(R.id.ivLovenew);
        ivIntui = findViewById(R.id.ivIntuitionnew);
        tv1 = findViewById(R.id.tv1new);
        tv2 = findViewById(R.id.tv2new);
        tv3 = findViewById(R.id.tv3new);
        tv4 = findViewById(R.id.tv4new);
        tvStatsFor = findViewById(R.id.tvStatsFor);
        tvBd = findViewById(R.id.tvBd);
        tvCurrentDay = findViewById(R.id.tvcurrentday);
        SelectUser = findViewById(R.id.bSelectUser);
        AddUser = findViewById(R.id.bAddUser);
        DeleteUser = findViewById(R.id.bDeleteUser);
        bPreviousDay = findViewById(R.id.bpreviousday);
        bNextDay = findViewById(R.id.bnextday);
        SelectUser.setOnClickListener(this);
        AddUser.setOnClickListener(this);
        DeleteUser.setOnClickListener(this);
        bPreviousDay.setOnClickListener(this);
        bNextDay.setOnClickListener(this);
        bGetCritday = findViewById(R.id.bGetCritDay);
        bGetCritday.setOnClickListener(this);
        bGetBestday = findViewById(R.id.bGetBestDay);
        bGetBestday.setOnClickListener(this);
    }

    //Default methods----------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.biorhythm_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Utils.OptionsMenu acts on the chosen item; returning false lets Android's normal menu
        // handling continue.
        Utils.OptionsMenu(this, item);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view every time the activity comes to the foreground, not only when it
        // is first created.
        Analytics.sendView(this, getString(R.string.analytics_MainActivity));
    }
}
