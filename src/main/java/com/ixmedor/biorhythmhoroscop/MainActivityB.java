/*
 * Shows the selected person's biorhythm readings for the best day chosen in GetBestDay instead of
 * today, and lets the user step around that day. onCreate sends first-time users to FirstStart and
 * returns. Otherwise it reads the birth date from SqlSelectedStorage and takes the target date
 * from GetBestDay's static yearBest, monthBest and dayBest strings, so GetBestDay must have set
 * them first. daysold is counted between the two dates. The day buttons shift the birth date the
 * other way, as in MainActivity, and the best-day label is shown only while the shown day is the
 * best day itself.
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

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class MainActivityB extends AppCompatActivity implements View.OnClickListener{
    Button SelectUser, AddUser, DeleteUser, bNextDay, bPreviousDay, bGetCritday, bGetBestday;
    ImageView ivPhy = null, ivEmo = null, ivInt = null, ivIntui = null, ivLove = null;
    /**
     * tvYourCriticalDay carries the YourBestDay text set in onCreate and is shown or hidden by the
     * day buttons.
     */
    TextView tv1 = null, tv2 = null, tv3 = null, tv4 = null, tvStatsFor = null, tvBd = null, tvCurrentDay = null, tvYourCriticalDay = null;
    /**
     * Here the current fields hold the best day, not today, and selection is the shown day's
     * offset from it.
     */
    int dayselected, monthselected, yearselected, daycurrent, monthcurrent, yearcurrent, daysold, selection = 0;
    String monthcurrentword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivitycb);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setLogo(R.drawable.logo_actionbar);
            getSupportActionBar().setTitle(getText(R.string.app_namewithspace));
        }
        LoadXML();
        // Has to come after LoadXML, which is where tvYourCriticalDay is looked up.
        tvYourCriticalDay.setText(getText(R.string.YourBestDay));
        //Check if the app was running previously
        SqlStuff db = new SqlStuff(this);
        db.open();
        int dbCounter = db.counter();
        System.out.println (dbCounter);
        db.close();
        if(dbCounter == 0){
            Intent i = new Intent(MainActivityB.this, FirstStart.class);
            // With no birth date to show, this screen closes behind FirstStart.
            startActivity(i);
            finish();
            return;
        }
        if(dbCounter >0){
            //Select Name for the bioGraphs
            SqlSelectedStorage db2 = new SqlSelectedStorage(this);
            db2.open();
            String Name = db2.getSelectedName();
            String day = db2.getSelectedDay();
            String month = db2.getSelectedMonth();
            String year = db2.getSelectedYear();
            // The stored values are strings; parseInt throws NumberFormatException if any of them
            // is not a plain number.
            dayselected = Integer.parseInt(day);
            monthselected = Integer.parseInt(month);
            yearselected  = Integer.parseInt(year);
            db2.close();
            String mNameForTVStats = getText(R.string.Statsfor) + " " + Name;
            tvStatsFor.setText(mNameForTVStats);
            String mNameForTVBd = getText(R.string.Birthday) + " " + dayselected + "/" + monthselected +"/"+ yearselected;
            tvBd.setText(mNameForTVBd);
        }
        //SetDate to show & Calculate the days old between the two significant periods
        yearcurrent = Integer.parseInt(GetBestDay.yearBest);
        // GetBestDay's static strings supply the target date; parseInt throws if one is null or
        // not numeric. The month is used as 1 to 12 directly, with no +1 as for Calendar months.
        monthcurrent = Integer.parseInt(GetBestDay.monthBest);
        daycurrent = Integer.parseInt(GetBestDay.dayBest);

        // Each of the twelve tests is separate, and a month of 1 to 12 matches exactly one of
        // them.
        if(monthcurrent ==1) {
            monthcurrentword = (String) getText(R.string.monthcurrentword1);
        }
        if(monthcurrent ==2) {
            monthcurrentword = (String) getText(R.string.monthcurrentword2);
        }
        if(monthcurrent ==3){
            monthcurrentword = (String) getText(R.string.monthcurrentword3);
        }
        if(monthcurrent ==4){
            monthcurrentword = (String) getText(R.string.monthcurrentword4);
        }
        if(monthcurrent ==5) {
            monthcurrentword = (String) getText(R.string.monthcurrentword5);
        }
        if(monthcurrent ==6) {
            monthcurrentword = (String) getText(R.string.monthcurrentword6);
        }
        if(monthcurrent ==7){
            monthcurrentword = (String) getText(R.string.monthcurrentword7);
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
            monthcurrentword = (String) getText(R.string.monthcurrentword12);
        }

        // Unlike the today screen, the full date is shown: the day, then the month name, then the
        // year.
        String daycurrentshown = daycurrent + " " + monthcurrentword + " " + yearcurrent;
        tvCurrentDay.setText(daycurrentshown);

        //Calculate days between significant timeperiods

        LocalDate startDATE = new LocalDate(yearselected+"-"+monthselected+"-"+dayselected);
        LocalDate endDATE = new LocalDate(yearcurrent + "-" + monthcurrent + "-" + daycurrent);
        // Whole days from the birth date to the best day; birth 1 Jan 2000 and best day 11 Jan
        // 2000 give 10.
        daysold = Days.daysBetween(startDATE, endDATE).getDays();
        AdView mAdView = findViewById(R.id.ad_MainActivityCB);
        Utils.loadBannerAd(mAdView);
        // Fills the smileys once for the best day itself, before any day button is pressed.
        Utils.calculateResultsAndShowSmileys(this, daysold, ivPhy, ivEmo, ivInt, ivLove, ivIntui);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bSelectUserCB:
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
                dayselected = dayselected -1;
                selection = selection + 1;
                // The text equals the best day only while selection is 0: with daycurrent 14, one
                // step forward gives 15 and hides the label, and one step back gives 14 and shows
                // it again.
                String thisday = Integer.toString(daycurrent + selection);
                if (thisday.equals(String.valueOf(daycurrent))){
                    tvYourCriticalDay.setVisibility(View.VISIBLE);
                }else{
                    tvYourCriticalDay.setVisibility(View.INVISIBLE);
                }
                int thisday1 = daycurrent + selection;
                // The offset is added to the best day's day of month without wrapping; its month
                // and year go along to Utils.setTvCurrentDay.
                Utils.setTvCurrentDay(this, thisday1, tvCurrentDay, monthcurrentword, monthcurrent, yearcurrent);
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
                        // the month before it: 0 June becomes 31 May.
                        dayselected = 31;
                        monthselected = monthselected-1;
                    }
                    //30 Days
                    else if ((monthselected== 5 ) || (monthselected== 7 ) || (monthselected== 10 ) || (monthselected== 12 )){
                        // These months follow a 30-day month, so 0 October becomes 30 September.
                        dayselected = 30;
                        monthselected = monthselected-1;
                    }
                    //February
                    else if (monthselected== 3){
                        // Leaving 1 March gives the last day of February: 29 in a leap year.
                        dayselected = new LocalDate(yearselected, 2, 1).dayOfMonth().getMaximumValue();
                        monthselected = monthselected-1;
                    }
                }
                //Calculate days between significant timeperiods
                LocalDate startDATE2 = new LocalDate(yearselected+"-"+monthselected+"-"+dayselected);
                LocalDate endDATE2 = new LocalDate(yearcurrent + "-" + monthcurrent + "-" + daycurrent);
                // Recomputed from the rolled birth date, so daysold rises by one per step forward.
                daysold = Days.daysBetween(startDATE2, endDATE2).getDays();
                Utils.calculateResultsAndShowSmileys(this, daysold, ivPhy, ivEmo, ivInt, ivLove, ivIntui);
                break;

            case R.id.bpreviousday:
                // Moving the birth date one day later lowers daysold by one, and it goes negative
                // once the birth date passes the best day.
                dayselected = dayselected +1;
                selection = selection - 1;
                int thisday2 = daycurrent + selection;

                String thisday3 = Integer.toString(daycurrent+selection);
                // The same test as in the next-day case, so the label shows again once the steps
                // cancel out.
                if(thisday3.equals(String.valueOf(daycurrent))){
                    tvYourCriticalDay.setVisibility(View.VISIBLE);
                }else{
                    tvYourCriticalDay.setVisibility(View.INVISIBLE);
                }
                Utils.setTvCurrentDay(this, thisday2, tvCurrentDay, monthcurrentword, monthcurrent, yearcurrent);
                //Past the end of a 31 day month
                if (dayselected == 32){
                    // Every month is rolled here on day 32; the shorter months are caught by the
                    // checks that follow.
                    dayselected = 1;
                    monthselected = monthselected + 1;
                }
                //30 day month
                else if (((monthselected== 4 ) ||(monthselected== 6 ) || (monthselected== 9 ) || (monthselected== 11 )) && (dayselected == 31)){
                    dayselected = 1;
                    monthselected = monthselected + 1;
                }
                //Year change
                if (monthselected == 13){
                    // Runs after the rollover above, so 31 Dec 1999 plus one ends as 1 Jan 2000.
                    monthselected = 1;
                    yearselected = yearselected + 1;
                }
                //February
                if (monthselected == 2){
                    // February rolls over to 1 March after its last day, the 28th or in a leap
                    // year the 29th.
                    if (dayselected > new LocalDate(yearselected, 2, 1).dayOfMonth().getMaximumValue()){
                        dayselected = 1;
                        monthselected = monthselected + 1;
                    }}
                //Calculate days between significant timeperiods
                LocalDate startDATE4 = new LocalDate(yearselected + "-" + monthselected + "-" + dayselected);
                LocalDate endDATE4 = new LocalDate(yearcurrent + "-" + monthcurrent + "-" + daycurrent);
                // Same day count as in onCreate, now one lower than before the click.
                daysold = Days.daysBetween(startDATE4, endDATE4).getDays();
                Utils.calculateResultsAndShowSmileys(this, daysold, ivPhy, ivEmo, ivInt, ivLove, ivIntui);
                break;
            case R.id.bGetCritDay:
                Intent i = new Intent(this, GetCritDay.class);
                startActivity(i);
                break;
            case R.id.bGetBestDay:
                Intent i2 = new Intent(this, GetBestDay.class);
                startActivity(i2);
                break;
        }
    }
    /**
     * Does the same lookups as MainActivity, but uses bSelectUserCB for the select button and also
     * binds tvYourCriticalDay; onCreate sets that label's text right after this returns.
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
        SelectUser = findViewById(R.id.bSelectUserCB);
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
        tvYourCriticalDay = findViewById(R.id.tvYourCriticalDay);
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
        // Reports a screen view under this screen's own analytics name every time the activity
        // comes to the foreground.
        Analytics.sendView(this, getString(R.string.analytics_MainActivityB));
    }
}
