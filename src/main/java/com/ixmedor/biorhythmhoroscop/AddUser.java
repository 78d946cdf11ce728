/*
 * Lets the user enter a name and pick a birth date on three wheel pickers, then saves that person
 * and opens the main screen. A shared wheel listener calls updateDays so the day wheel's range
 * matches the chosen month and year, then copies the wheel positions into the static day, month
 * and year fields. onClick reads those fields and the name field and shows a toast for each
 * missing piece. Otherwise it writes the person to both SQL helpers, starts MainActivity and sends
 * a UserAdded analytics event. The activity also inflates the shared options menu and reports a
 * view on each resume.
 */
package com.ixmedor.biorhythmhoroscop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.ixmedor.wheelpicker.ArrayWheelAdapter;
import com.ixmedor.wheelpicker.NumericWheelAdapter;
import com.ixmedor.wheelpicker.OnWheelChangedListener;
import com.ixmedor.wheelpicker.WheelView;

import java.util.Calendar;

public class AddUser extends AppCompatActivity implements View.OnClickListener {

    /**
     * Zero means "not chosen yet". These fields are assigned only by the wheel listener below.
     * Being static, they outlive an instance of this activity, so onCreate resets them.
     */
    public static int daySelected = 0, monthSelected = 0, yearSelected = 0;
    /**
     * Text of the name field, read only when Save is pressed.
     */
    String name;


    Button bSave;
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.adduser);
        daySelected = monthSelected = yearSelected = 0;

        // Toolbar
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the logo and title are set only when a bar
        // exists.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setLogo(R.drawable.logo_actionbar);
            getSupportActionBar().setTitle(getText(R.string.app_namewithspace));
        }

        bSave = findViewById(R.id.bSave);
        etName = findViewById(R.id.etName);
        bSave.setOnClickListener(this);

        // One calendar snapshot supplies today's month, year and day for the initial wheel
        // positions.
        final Calendar c = Calendar.getInstance();
        final WheelView month = findViewById(R.id.month);
        final WheelView year = findViewById(R.id.year);
        final WheelView day = findViewById(R.id.day);

        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Recomputes the day range first, so the day index read below is already clamped
                // to the new month's length.
                updateDays(year, month, day);

                // The year index counts from 100 years ago: index 83 gives the current year minus
                // 17, and index 100 gives the current year.
                int yearTemp = year.getCurrentItem();
                int yearBday = Calendar.getInstance().get(Calendar.YEAR) - 100;
                yearBday = yearBday + yearTemp;
                yearSelected = yearBday;

                // Wheel indexes are zero-based, so adding 1 turns day index 0 into day 1 and month
                // index 0 (January) into month 1.
                daySelected = day.getCurrentItem()+1;
                monthSelected = month.getCurrentItem()+1;

                System.out.println("promenena data " + yearSelected + " " + monthSelected + " " + daySelected);

            }
        };

        int curMonth = c.get(Calendar.MONTH);
        // Month names are fixed English strings, not taken from resources or the locale.
        String months[] = new String[] {"January", "February", "March", "April", "May",
                "June", "July", "August", "September", "October", "November", "December"};
        month.setViewAdapter(new DateArrayAdapter(this, months, curMonth));
        month.setCurrentItem(curMonth);
        month.addChangingListener(listener);

        int curYear = c.get(Calendar.YEAR);
        // Covers the 101 years from curYear-100 to curYear; starting at index 83 preselects the
        // year 17 years before the current one.
        year.setViewAdapter(new DateNumericAdapter(this, curYear-100, curYear, 83));
        year.setCurrentItem(83);
        year.addChangingListener(listener);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        day.setViewAdapter(new DateNumericAdapter(this, 1, 31, currentDay));
        // Day index is zero-based, so it is today's day of month minus 1.
        day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        // Shrinks the day range to the current month's length before the listener is attached to
        // the day wheel.
        updateDays(year, month, day);
        day.addChangingListener(listener);

        // Load Ad
        AdView adView = this.findViewById(R.id.ad_AddUser);
        Utils.loadBannerAd(adView);

    }

    /**
     * Numeric wheel adapter with text size 16 in sans-serif; it keeps the passed current value and
     * records the last index it rendered.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        int currentItem;
        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Same styling and index tracking as DateNumericAdapter, applied to the month name array.
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        int currentItem;
        int currentValue;

        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            this.currentValue = current;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Rebuilds the day wheel so its items run from 1 to the number of days in the selected month
     * and year, and keeps the selected day when it still fits. Example: day 31 is selected and the
     * month moves to April, so maxDays is 30, curDay = min(30, 31) = 30, and index 29 is selected.
     */
    void updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH)-1 ;
        // start from the 1st so that setting the month cannot roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // the year wheel starts 100 years before the current year
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 100 + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        // getActualMaximum accounts for leap years: February gives 29 in a leap year and 28
        // otherwise.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, currentDay));
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.bOptionsMenu:
                openOptionsMenu();
                break;

            case R.id.bSave:

                // matches("") is true only for an empty string, so a name made only of spaces
                // passes as a name.
                name = etName.getText().toString();
                // This branch fires when the name is empty and no date was chosen.
                if (
                        name.matches("") &&
                                (daySelected == 0 ||
                                monthSelected == 0 ||
                                yearSelected == 0))
                {
                    // Shown when the name is empty and at least one of the three date fields is
                    // still zero.
                    Toast.makeText(this, getText(R.string.PleaseEnterValidBirthdateAndName), Toast.LENGTH_SHORT).show();
                }
                else if (daySelected == 0 || monthSelected == 0 || yearSelected == 0) {
                    Toast.makeText(this, getText(R.string.PleaseEnterValidBirthdate), Toast.LENGTH_SHORT).show();
                }
                else if (name.matches(""))
                {
                    // Reached when all three date fields are set but the name is empty.
                    Toast.makeText(this, getText(R.string.PleaseEnterValidName), Toast.LENGTH_SHORT).show();
                }
                else if (daySelected != 0 && monthSelected != 0 && yearSelected != 0)
                {
                    // The date is stored as day/month/year without zero padding, so day 5 and
                    // month 3 give "5/3/" followed by the four-digit year.
                    String date = daySelected + "/" + monthSelected + "/" + yearSelected;
                    String day = Integer.toString(daySelected);
                    String month = Integer.toString(monthSelected);
                    String year = Integer.toString(yearSelected);
                    //Adding user to sql DB
                    SqlStuff entry = new SqlStuff(this); // get the object of sql class
                    entry.open(); // open the database
                    entry.createEntry(name, date, day, month, year); // store name and birthdate
                    entry.close(); // close sql for resource handling
                    //Adding user as selected user
                    SqlSelectedStorage addForInstant = new SqlSelectedStorage(this);
                    addForInstant.open();
                    addForInstant.createEntry(name, day, month, year);
                    addForInstant.close();
                    //start new activity (go in MainActivity)
                    Intent Main = new Intent(AddUser.this, MainActivity.class);
                    // Both database helpers are written and closed before MainActivity is started.
                    startActivity(Main);
                    // After the toast, the analytics event detail is the name and the date string
                    // joined by a semicolon, and sendEvent escapes both.
                    Toast.makeText(this, getText(R.string.UserAddedandSelected), Toast.LENGTH_SHORT).show();
                    // send analytics
                    Analytics.sendEvent(this, "UserAdded", name + ";" + date);
                }
                break;

            default: break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.biorhythm_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item handling is delegated to Utils.OptionsMenu; returning false lets the framework
        // continue its normal processing of the item.
        Utils.OptionsMenu(this, item);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.sendView(this, getString(R.string.analytics_AddUser));
    }
}
