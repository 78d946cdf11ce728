/*
 * Lets the user pick a month and finds the day in it with the highest combined biorhythm score for
 * a stored birth date. onCreate reads that birth date from SqlSelectedStorage, sets the browsed
 * year to the current one and fills a twelve-row month list, while the previous and next buttons
 * only shift that year. A tap on a month builds the list of its dates, runs four cycle scorers
 * (23, 28, 33 and 38 days) into per-day arrays, and calculateAverage merges them into x, whose
 * highest value gives the best day. That date is written to the static dayBest, monthBest and
 * yearBest fields before MainActivityB is started.
 */
package com.ixmedor.biorhythmhoroscop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Handles both button clicks (year arrows, options) and taps on month rows; the fields below are
 * the state shared between onCreate, those handlers and the scoring helpers.
 */
public class GetBestDay extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    TextView tvCurrentCyear, tvBestday;
    /**
     * dayselected, monthselected and yearselected hold the birth date read in onCreate;
     * yearcurrent is the browsed year, moved by the arrow buttons; monthcurrentint is the month of
     * the last tapped row, 1 to 12.
     */
    int dayselected, monthselected, yearselected, monthcurrentint = 0, yearcurrent, monthcurrent, daycurrent;
    String yearcurrentString;
    /**
     * Written by onItemClick just before MainActivityB starts; being static they outlive this
     * activity instance, and they stay empty until a month has been tapped.
     */
    public static String dayBest = "", monthBest = "", yearBest = "";
    CustomListViewAdapter5 adapter;
    ListView lvC;
    List<ListViewItem> items;
    /**
     * start is the birth date and daysOfMonth the dates of the tapped month; both are rebuilt on
     * every tap and must be set before any calculate method runs, since each of them reads both.
     */
    LocalDate start;
    List<LocalDate> daysOfMonth;
    /**
     * One score per day of the tapped month, index 0 being day 1; each array is reallocated to the
     * month length by its own calculate method.
     */
    double[] intuitionArray, physicalArray, emotionalArray, intellectualArray;
    /**
     * Rounded combined score per day with the same indexing; it is a long-lived field, so
     * calculateAverage clears it before refilling it.
     */
    ArrayList<Double> x = new ArrayList<Double>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bestcritdaymonth);

        //Action bar
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setLogo(R.drawable.logo_actionbar);
            getSupportActionBar().setTitle(getText(R.string.app_namewithspace));
        }

        // Must run before tvBestday and tvCurrentCyear are used below, because it is the only
        // place they are looked up.
        LoadXML();

        tvBestday.setText(getText(R.string.Bestdayfor));

        // Get the selected date from storage
        SqlSelectedStorage sqlStorage = new SqlSelectedStorage(this);
        sqlStorage.open();
        String tempdayselected = sqlStorage.getSelectedDay();
        String tempmonthselected = sqlStorage.getSelectedMonth();
        String tempyearselected = sqlStorage.getSelectedYear();
        // Integer.parseInt throws if a stored part is null or not a number, so a selected birth
        // date has to be stored before this screen opens.
        dayselected = Integer.parseInt(tempdayselected);
        monthselected = Integer.parseInt(tempmonthselected);
        yearselected = Integer.parseInt(tempyearselected);
        sqlStorage.close();

        // Get current year
        final Calendar c = Calendar.getInstance();
        yearcurrent = c.get(Calendar.YEAR);
        yearcurrentString = Integer.toString(yearcurrent);

        // In onCreate yearcurrentString is the bare number and the label is built separately;
        // onClick later stores the whole label in the same field.
        String yearShow = "" + getText(
                R.string.Year) + " " + yearcurrentString;
        tvCurrentCyear.setText(yearShow);

        // Get current date
        yearcurrent = c.get(Calendar.YEAR);
        monthcurrent = c.get(Calendar.MONTH); // add + 1 for the correct number
        monthcurrent = monthcurrent + 1;
        daycurrent = c.get(Calendar.DAY_OF_MONTH);

        lvC = findViewById(R.id.listViewMonths);

        // Each row is an anonymous subclass of ListViewItem whose initializer block sets its
        // fields; rows are added January first, so position 0 is January.
        items = new ArrayList<ListViewItem>();
        items.add(new ListViewItem() {
            {
                ThumbnailResource = R.drawable.one;
                Title = (String) getText(R.string.January);
                SubTitle = (String) getText(R.string.BestdayforJanuary);
            }
        });

        items.add(new ListViewItem() {
            {
                ThumbnailResource = R.drawable.two;
                Title = (String) getText(R.string.February);
                SubTitle = (String) getText(R.string.BestdayforFebruary);
            }
        });
        items.add(new ListViewItem() {
            {
                ThumbnailResource = R.drawable.three;
                Title = (String) getText(R.string.March);
                SubTitle = (String) getText(R.string.BestdayforMarch);
            }
        });
        items.add(new ListViewItem() {
            {
                ThumbnailResource = R.drawable.four;
                Title = (String) getText(R.string.April);
                SubTitle = (String) getText(R.string.BestdayforApril);
            }
        });
        items.add(new ListViewItem() {
            {
                ThumbnailResource = R.drawable.five;
                Title = (String) getText(R.string.May);
                SubTitle = (String) getText(R.string.BestdayforMay);
            }
        });
        items.add(new ListViewItem() {
            {
                ThumbnailResource = R.drawable.six;
                Title = (String) getText(R.string.June);
                SubTitle = (String) getText(R.string.BestdayforJune);
            }
        });
        items.add(new ListViewItem() {
            {
                ThumbnailResource = R.drawable.seven;
                Title = (String) getText(R.string.July);
                SubTitle = (String) getText(R.string.BestdayforJuly);
            }
        });
        items.add(new ListViewItem() {
            {
                ThumbnailResource = R.drawable.eight;
                Title = (String) getText(R.string.August);
                SubTitle = (String) getText(R.string.BestdayforAugust);
            }
        });
        items.add(new ListViewItem() {
            {
                ThumbnailResource = R.drawable.nine;
                Title = (String) getText(R.string.September);
                SubTitle = (String) getText(R.string.BestdayforSeptember);
            }
        });
        items.add(new ListViewItem() {
            {
                ThumbnailResource = R.drawable.ten;
                Title = (String) getText(R.string.October);
                SubTitle = (String) getText(R.string.BestdayforOctober);
            }
        });
        items.add(new ListViewItem() {
            {
                ThumbnailResource = R.drawable.eleven;
                Title = (String) getText(R.string.November);
                SubTitle = (String) getText(R.string.BestdayforNovember);
            }
        });

        items.add(new ListViewItem() {
            {
                ThumbnailResource = R.drawable.twelve;
                Title = (String) getText(R.string.December);
                SubTitle = (String) getText(R.string.BestdayforDecember);
            }
        });

        // The adapter draws rows from items; onItemClick later reads the title shown in the row's
        // txtTitle view rather than looking at items.
        adapter = new CustomListViewAdapter5(this, items);

        lvC.setAdapter(adapter);
        // Row taps go to onItemClick, which does all the scoring for the chosen month.
        lvC.setOnItemClickListener(this);

        // Ads
        Utils.loadBannerAd(findViewById(R.id.ad_BestCritDayMonth));

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bpreviousCBday:
                // Only the browsed year and its label change here; nothing is recomputed until a
                // month is tapped, and that tap uses this year both for the dates and for
                // February's length.
                yearcurrent = yearcurrent - 1;
                yearcurrentString = getText(R.string.Year) + " "
                        + Integer.toString(yearcurrent);
                tvCurrentCyear.setText(yearcurrentString);
                break;
            case R.id.bnextCBday:
                yearcurrent = yearcurrent + 1;
                yearcurrentString = getText(R.string.Year) + " "
                        + Integer.toString(yearcurrent);
                tvCurrentCyear.setText(yearcurrentString);
                break;
            case R.id.bOptionsMenu:
                openOptionsMenu();
                break;

            default:
                break;
        }

    }

    /**
     * Identifies the month from the tapped row's title, scores every day of that month against the
     * birth date, shows and stores the best day, then opens MainActivityB.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        String selected = (String) ((TextView) view.findViewById(R.id.txtTitle)).getText();

        int days[] = {};
        // Each branch checks the title against one month's string resource and sets
        // monthcurrentint to that month's number, 1 for January through 12 for December.
        if (selected == getText(R.string.January)) {
            int button_array[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
                    14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28,
                    29, 30, 31};
            days = button_array;
            monthcurrentint = 1;
        }

        if (selected == getText(R.string.February)) {
            // Worked: for 2024 the maximum day of February is 29, so copyOf keeps all 29 entries;
            // for 2023 it truncates to 28.
            int button_array[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29};
            // 28 days, or 29 in a leap year
            days = Arrays.copyOf(button_array, new LocalDate(yearcurrent, 2, 1).dayOfMonth().getMaximumValue());
            monthcurrentint = 2;
        }

        if (selected == getText(R.string.March)) {
            int button_array[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
            days = button_array;
            monthcurrentint = 3;
        }

        if (selected == getText(R.string.April)) {
            int button_array[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
            days = button_array;
            monthcurrentint = 4;
        }

        if (selected == getText(R.string.May)) {
            int button_array[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
            days = button_array;
            monthcurrentint = 5;
        }
        if (selected == getText(R.string.June)) {
            int button_array[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
            days = button_array;
            monthcurrentint = 6;
        }

        if (selected == getText(R.string.July)) {
            int button_array[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
            days = button_array;
            monthcurrentint = 7;
        }
        if (selected == getText(R.string.August)) {
            int button_array[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
            days = button_array;
            monthcurrentint = 8;
        }
        if (selected == getText(R.string.September)) {
            int button_array[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
            days = button_array;
            monthcurrentint = 9;
        }

        if (selected == getText(R.string.October)) {
            int button_array[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
            days = button_array;
            monthcurrentint = 10;
        }

        if (selected == getText(R.string.November)) {
            int button_array[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
            days = button_array;
            monthcurrentint = 11;
        }

        if (selected == getText(R.string.December)) {
            int button_array[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
            days = button_array;
            monthcurrentint = 12;
        }
        // Start date is the selected birth date; daysOfMonth holds every day of the chosen month
        String startdate = yearselected + "-" + monthselected + "-" + dayselected;
        start = new LocalDate(startdate);
        // Only the length of the chosen array is used, so it fixes how many days are scored.
        // February gives 29 in a leap year. If no title matches, the length is 0, x gets no new
        // values and Collections.max throws NoSuchElementException.
        int daysinMonth = days.length;

        daysOfMonth = new ArrayList<LocalDate>();
        // One LocalDate per day in the browsed year and chosen month, so index i holds day i + 1;
        // this is why the best day is later taken as index + 1.
        for (int d = 1; d <= daysinMonth; d++) {
            String currentdate = yearcurrent + "-" + monthcurrentint + "-" + d;
            daysOfMonth.add(new LocalDate(currentdate));
        }

        // Now we can do the average of the x days
        calculatePhysical(daysinMonth);
        calculateEmotional(daysinMonth);
        calculateIntellectual(daysinMonth);
        calculateIntuitions(daysinMonth);
        // calculateAverage reads all four arrays, so it must come after the four scorers; their
        // own order does not matter because each only reads start and daysOfMonth.
        calculateAverage(daysinMonth);
        // Find the highest day
        Double max = Collections.max(x);
        // indexOf returns the first match, so when several days share the top rounded score the
        // earliest of them wins; the half-step rounding in calculateAverage makes such ties
        // common.
        int bestday = x.indexOf(max) + 1;

        // Now we show on a Toast the best day of the month
        Toast.makeText(this, getText(R.string.YourBestDay) + " " + bestday,
                Toast.LENGTH_LONG).show();

        // We save the day, month and year of the best day
        dayBest = Integer.toString(bestday);
        monthBest = Integer.toString(monthcurrentint);
        yearBest = Integer.toString(yearcurrent);

        // The static fields are already set when this intent is sent, so they hold this month's
        // result when MainActivityB opens.
        Intent bestdayIntent = new Intent(this, MainActivityB.class);
        startActivity(bestdayIntent);

    }

    /**
     * Scores each day of the month on the 38-day cycle into intuitionArray; the other three
     * calculate methods repeat the same position steps with their own cycle length and table.
     */
    private void calculateIntuitions(int daysinMonth) {
        double intuition;
        // Formulate the array
        intuitionArray = new double[daysinMonth];
        for (int i = 0; i <= daysinMonth - 1; i++) {
            // Whole days from the birth date to day i; this is negative for dates before the birth
            // date.
            double difference = Days.daysBetween(start, daysOfMonth.get(i)).getDays();
            // Number of elapsed 38-day cycles
            double before = difference / 38;
            // The string round trip strips a trailing .0, and the int cast plus the
            // DecimalFormat("##") pass keep only the whole part, so z ends up as before truncated
            // toward zero; e.g. 50 days gives 50 / 38 = 1.3157..., so z = 1.
            String string1 = Double.toString(before);
            string1 = string1.replaceAll("\\.0*$", "");
            double y = Double.parseDouble(string1);
            int toMinus = (int) y;
            DecimalFormat formatter = new DecimalFormat("##");
            String string2 = formatter.format(toMinus);
            int intvar = Integer.parseInt(string2);
            double z = intvar;
            // Position of the day within the current cycle (1-based)
            double xdays = before - z;
            xdays = xdays * 38;
            // The fraction times 38 recovers the difference modulo 38 up to floating error, which
            // Math.round removes, and + 1 makes the position 1-based. Continuing the example,
            // 0.3157... × 38 = 12, so position 13 and a score of 5.5. A negative difference that
            // is not a multiple of 38 gives a position below 1 and therefore the final else value
            // 0.
            intvar = (int) Math.round(xdays) + 1;
            int intuit = intvar;
            // Scores go from 0.5 to 6: 6 for positions 8 to 12, 3 at positions 20 and 38, 0.5 for
            // positions 26 to 32. Every position from 1 to 38 is listed, so the else branch only
            // catches values outside that range.
            if ((intuit == 20) || (intuit == 38)) {
                intuition = 3;
            } else if ((intuit == 1) || (intuit == 19)) {
                intuition = 3.5;
            } else if ((intuit == 2) || (intuit == 18)) {
                intuition = 4;
            } else if ((intuit == 3) || (intuit == 17)) {
                intuition = 4.5;
            } else if ((intuit == 4) || (intuit == 16)) {
                intuition = 5;
            } else if ((intuit == 5) || (intuit == 6) || (intuit == 14)
                    || (intuit == 15) || (intuit == 7) || (intuit == 13)) {
                intuition = 5.5;
            } else if ((intuit == 12) || (intuit == 11) || (intuit == 10)
                    || (intuit == 9) || (intuit == 8)) {
                intuition = 6;
            } else if ((intuit == 21) || (intuit == 37)) {
                intuition = 2.5;
            } else if ((intuit == 22) || (intuit == 36)) {
                intuition = 2;
            } else if ((intuit == 23) || (intuit == 35)) {
                intuition = 1.5;
            } else if ((intuit == 24) || (intuit == 25) || (intuit == 33)
                    || (intuit == 34)) {
                intuition = 1;
            } else if ((intuit == 26) || (intuit == 27) || (intuit == 28)
                    || (intuit == 29) || (intuit == 30) || (intuit == 31)
                    || (intuit == 32)) {
                intuition = 0.5;
            } else {
                intuition = 0;
            }

            // Populate the array with the result
            intuitionArray[i] = intuition;
        }

    }

    /**
     * Fills physicalArray using the same position steps as calculateIntuitions, with a 23-day
     * cycle.
     */
    private void calculatePhysical(int daysinMonth) {
        double physical;
        // Formulate the array
        physicalArray = new double[daysinMonth];
        for (int i = 0; i <= daysinMonth - 1; i++) {
            double difference = Days.daysBetween(start, daysOfMonth.get(i)).getDays();
            // Number of elapsed 23-day cycles
            double before = difference / 23;
            String string1 = Double.toString(before);
            string1 = string1.replaceAll("\\.0*$", "");
            double y = Double.parseDouble(string1);
            int toMinus = (int) y;
            DecimalFormat formatter = new DecimalFormat("##");
            String string2 = formatter.format(toMinus);
            int intvar = Integer.parseInt(string2);
            double z = intvar;
            // Position of the day within the current cycle (1-based)
            double xdays = before - z;
            xdays = xdays * 23;
            // Worked: 50 days gives 50 / 23 = 2.17..., z = 2, and 0.17... × 23 = 4, so position 5,
            // which scores 5.5.
            intvar = (int) Math.round(xdays) + 1;
            int physics = intvar;
            // Compose the number
            if ((physics == 12) || (physics == 23)) {
                physical = 3;
            } else if ((physics == 1) || (physics == 11)) {
                physical = 3.5;
            } else if ((physics == 2) || (physics == 10)) {
                physical = 4;
            } else if ((physics == 3) || (physics == 9)) {
                physical = 4.5;
            } else if ((physics == 4) || (physics == 8)) {
                physical = 5;
            } else if ((physics == 5) || (physics == 7)) {
                physical = 5.5;
            } else if (physics == 6) {
                physical = 6;
            } else if ((physics == 13) || (physics == 22)) {
                physical = 2.5;
            } else if (physics == 14) {
                physical = 2;
            } else if ((physics == 15) || (physics == 21)) {
                physical = 1.5;
            } else if ((physics == 16) || (physics == 20)) {
                physical = 1;
            } else if ((physics == 17) || (physics == 19) || (physics == 18)) {
                physical = 0.5;
            } else {
                physical = 0;
            }
            // Populate the array with the result
            physicalArray[i] = physical;
        }

    }

    /**
     * Fills emotionalArray using the same position steps as calculateIntuitions, with a 28-day
     * cycle.
     */
    private void calculateEmotional(int daysinMonth) {
        double emotional;
        // Formulate the array
        emotionalArray = new double[daysinMonth];
        for (int i = 0; i <= daysinMonth - 1; i++) {
            double difference = Days.daysBetween(start, daysOfMonth.get(i)).getDays();
            // Number of elapsed 28-day cycles
            double before = difference / 28;
            String string1 = Double.toString(before);
            string1 = string1.replaceAll("\\.0*$", "");
            double y = Double.parseDouble(string1);
            int toMinus = (int) y;
            DecimalFormat formatter = new DecimalFormat("##");
            String string2 = formatter.format(toMinus);
            int intvar = Integer.parseInt(string2);
            double z = intvar;
            // Position of the day within the current cycle (1-based)
            double xdays = before - z;
            xdays = xdays * 28;
            // Worked: 50 days gives 50 / 28 = 1.7857..., z = 1, and 0.7857... × 28 = 22, so
            // position 23, which scores 0.5.
            intvar = (int) Math.round(xdays) + 1;
            int emotions = intvar;
            // Test to find out to which day it belongs in the cycle
            if ((emotions == 1) || (emotions == 14) || (emotions == 28)) {
                emotional = 3;
            } else if ((emotions == 2) || (emotions == 13)) {
                emotional = 3.5;
            } else if ((emotions == 3) || (emotions == 12)) {
                emotional = 4;
            } else if ((emotions == 4) || (emotions == 11)) {
                emotional = 4.5;
            } else if ((emotions == 5) || (emotions == 10)) {
                emotional = 5;
            } else if ((emotions == 6) || (emotions == 9)) {
                emotional = 5.5;
            } else if ((emotions == 7) || (emotions == 8)) {
                emotional = 6;
            } else if ((emotions == 15) || (emotions == 27)) {
                emotional = 2.5;
            } else if ((emotions == 16) || (emotions == 26)) {
                emotional = 2;
            } else if ((emotions == 17) || (emotions == 25)) {
                emotional = 1.5;
            } else if ((emotions == 18) || (emotions == 19) || (emotions == 24)) {
                emotional = 1;
            } else if ((emotions == 20) || (emotions == 21) || (emotions == 22)
                    || (emotions == 23)) {
                emotional = 0.5;
            } else {
                emotional = 0;
            }

            // Populate the array with the result
            emotionalArray[i] = emotional;
        }

    }

    /**
     * Fills intellectualArray using the same position steps as calculateIntuitions, with a 33-day
     * cycle.
     */
    private void calculateIntellectual(int daysinMonth) {
        double intellect;

        // Formulate the array
        intellectualArray = new double[daysinMonth];

        for (int i = 0; i <= daysinMonth - 1; i++) {

            double difference = Days.daysBetween(start, daysOfMonth.get(i)).getDays();

            // Number of elapsed 33-day cycles
            double before = difference / 33;
            String string1 = Double.toString(before);
            string1 = string1.replaceAll("\\.0*$", "");
            double y = Double.parseDouble(string1);
            int toMinus = (int) y;
            DecimalFormat formatter = new DecimalFormat("##");
            String string2 = formatter.format(toMinus);
            int intvar = Integer.parseInt(string2);
            double z = intvar;
            // Position of the day within the current cycle (1-based)
            double xdays = before - z;
            xdays = xdays * 33;
            // Worked: 50 days gives 50 / 33 = 1.5151..., z = 1, and 0.5151... × 33 = 17, so
            // position 18, which scores 2.5.
            intvar = (int) Math.round(xdays) + 1;
            int intel = intvar;
            // Test to find out to which day it belongs in the cycle
            if ((intel == 1) || (intel == 16) || (intel == 17) || (intel == 33)) {
                intellect = 3;
            } else if ((intel == 2) || (intel == 15)) {
                intellect = 3.5;
            } else if ((intel == 3) || (intel == 14)) {
                intellect = 4;
            } else if ((intel == 4) || (intel == 13)) {
                intellect = 4.5;
            } else if ((intel == 5) || (intel == 12) || (intel == 6)) {
                intellect = 5;
            } else if ((intel == 7) || (intel == 8) || (intel == 10)
                    || (intel == 11)) {
                intellect = 5.5;
            } else if (intel == 9) {
                intellect = 6;
            } else if ((intel == 18) || (intel == 31) || (intel == 32)) {
                intellect = 2.5;
            } else if ((intel == 19) || (intel == 20) || (intel == 30)) {
                intellect = 2;
            } else if ((intel == 21) || (intel == 29)) {
                intellect = 1.5;
            } else if ((intel == 22) || (intel == 28)) {
                intellect = 1;
            } else if ((intel == 23) || (intel == 24) || (intel == 25)
                    || (intel == 26) || (intel == 27)) {
                intellect = 0.5;
            } else {
                intellect = 0;
            }
            // Populate the array with the result
            intellectualArray[i] = intellect;
        }

    }

    /**
     * Combines the four per-day scores into one rounded value per day in x. Worked with the 50-day
     * examples above: 5.5 + 0.5 + 2.5 + 5.5 = 14, a mean of 3.5, which falls in the 3.5 to 4 band
     * and is stored as 4.
     */
    private void calculateAverage(int daysinMonth) {
        double average;
        // Without this clear, scores from a previously tapped month would stay in front, and max
        // and indexOf would count them and shift the day number.
        x.clear();
        for (int i = 0; i <= daysinMonth - 1; i++) {
            double avcombined = physicalArray[i] + emotionalArray[i]
                    + intellectualArray[i] + intuitionArray[i];
            double temporary = avcombined / 4;

            // Each band of width 0.5 maps to its upper end, so a mean of exactly 3.5 becomes 4 and
            // 3.4 becomes 3.5. Every score is at least 0, so the mean is too, and the final else,
            // which keeps the raw mean, is only reached by negative or NaN values.
            if (temporary >= 5.5) {
                average = 6;
            } else if ((temporary >= 5) && (temporary < 5.5)) {
                average = 5.5;
            } else if ((temporary >= 4.5) && (temporary < 5)) {
                average = 5;
            } else if ((temporary >= 4) && (temporary < 4.5)) {
                average = 4.5;
            } else if ((temporary >= 3.5) && (temporary < 4)) {
                average = 4;
            } else if ((temporary >= 3) && (temporary < 3.5)) {
                average = 3.5;
            } else if ((temporary >= 2.5) && (temporary < 3)) {
                average = 3;
            } else if ((temporary >= 2) && (temporary < 2.5)) {
                average = 2.5;
            } else if ((temporary >= 1.5) && (temporary < 2)) {
                average = 2;
            } else if ((temporary >= 1) && (temporary < 1.5)) {
                average = 1.5;
            } else if ((temporary >= 0.5) && (temporary < 1)) {
                average = 1;
            } else if ((temporary >= 0) && (temporary < 0.5)) {
                average = 0.5;
            } else {
                average = temporary;
            }
            // Populate x with the result
            x.add(average);
        }

    }

    /**
     * Stores the two labels that onCreate and onClick write to and registers only the two year
     * arrows with onClick.
     */
    private void LoadXML() {

        tvCurrentCyear = findViewById(R.id.tvCBYear);
        tvBestday = findViewById(R.id.tvBestorCritday);
        Button bpreviousyear = findViewById(R.id.bpreviousCBday);
        bpreviousyear.setOnClickListener(this);
        Button bnextyear = findViewById(R.id.bnextCBday);
        bnextyear.setOnClickListener(this);

    }

    /**
     * Returning to this screen, for example by going back from MainActivityB, replaces it with a
     * fresh instance. onCreate therefore rereads the stored birth date and the browsed year goes
     * back to the current year; finish() takes the old instance off the back stack.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Intent bestcritrestart = new Intent(this, GetBestDay.class);
        startActivity(bestcritrestart);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.biorhythm_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is passed to Utils.OptionsMenu, and false is returned whatever that call
        // does.
        Utils.OptionsMenu(GetBestDay.this, item);
        return false;
    }

    /**
     * Row data for the month list: a drawable id, the month name that onItemClick matches on, and
     * a subtitle. As a non-static inner class, each instance also holds a reference to the
     * activity.
     */
    class ListViewItem {
        public int ThumbnailResource;
        public String Title;
        public String SubTitle;
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, not only on first creation, so a screen view is
        // reported each time.
        super.onResume();

        // Analytics screen view
        Analytics.sendView(this, getString(R.string.analytics_GetBestDay));

    }
}
