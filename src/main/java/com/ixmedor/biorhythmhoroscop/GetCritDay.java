/*
 * Finds, for a month the user taps, the day of that month in the displayed year with the lowest
 * combined score of four repeating cycles, counted from a date loaded from SqlSelectedStorage.
 * onCreate loads that date, shows the current year and fills a twelve-row month list. The next and
 * previous buttons only change yearcurrent and its label. onItemClick builds daysOfMonth, then the
 * four calculate methods each fill one score array, and calculateAverage must run last because it
 * reads all four into x. The lowest entry of x gives the day, which is shown in a toast and stored
 * in the static strings before MainActivityC is started.
 */
package com.ixmedor.biorhythmhoroscop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
 * Acts as the click listener for the year buttons (wired in LoadXML) and as the item listener for
 * the month list (wired in onCreate), so both callbacks share the fields below.
 */
@SuppressWarnings("deprecation")
public class GetCritDay extends AppCompatActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Reference date from which every day count is measured; rebuilt from the stored selected day,
	 * month and year on each month tap.
	 */
	LocalDate start;
	/**
	 * Every date of the tapped month in order, so index i holds day i+1; each calculate method
	 * walks it by that index.
	 */
	List<LocalDate> daysOfMonth;
	/**
	 * The selected date parts read from storage in onCreate, plus the month number (1 to 12)
	 * chosen in onItemClick.
	 */
	int dayselected,monthselected, yearselected,monthcurrentint=0;
	/**
	 * One bucketed average per day of the tapped month, index i for day i+1; calculateAverage
	 * clears and refills it on each tap.
	 */
	List<Double> x = new ArrayList<Double>(); 
	TextView tvCritday,tvCurrentCyear;
	/**
	 * Result of the last month tap, as strings; static, so the values outlive this activity
	 * instance.
	 */
	public static String dayCritical="",monthCritical="",yearCritical="";
	/**
	 * The four per-day score arrays are each sized to the month length and replaced on every tap;
	 * entries run from 0 to 6 in half steps.
	 */
	double [] physicalArray ;
	double [] emotionalArray ;
	double [] intellectualArray ;
	double [] intuitionArray;
	/**
	 * Twelve month rows in calendar order, handed to CustomListViewAdapter4.
	 */
	List<ListViewItem> items;
	CustomListViewAdapter4 adapter;
	ListView lvC;
	/**
	 * yearcurrent is the year the month list works on: it starts as today's year in onCreate and
	 * moves by one per next or previous press, and yearcurrentString mirrors it for the label and
	 * for yearCritical.
	 */
	String yearcurrentString;
	int yearcurrent,monthcurrent,daycurrent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bestcritdaymonth);
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null){
			getSupportActionBar().setLogo(R.drawable.logo_actionbar);
			getSupportActionBar().setTitle(getText(R.string.app_namewithspace));
			}
		// Must run before the setText calls below, because it assigns tvCritday and
		// tvCurrentCyear.
		LoadXML();
		tvCritday.setText(getText(R.string.Criticaldayfor));

		// The stored date comes back as three strings; Integer.parseInt throws
		// NumberFormatException if any of them is not a plain integer.
		SqlSelectedStorage myDb = new SqlSelectedStorage(this);
		myDb.open();
		String day = myDb.getSelectedDay();
		String month = myDb.getSelectedMonth();
		String year = myDb.getSelectedYear();
		dayselected = Integer.parseInt(day);
		monthselected = Integer.parseInt(month);
		yearselected = Integer.parseInt(year);
		myDb.close();
		// Only the year from this calendar feeds the calculation; the year label starts from it
		// and the buttons move it from there.
		Calendar calendar = Calendar.getInstance();
		yearcurrent = calendar.get(Calendar.YEAR);
		yearcurrentString=Integer.toString(yearcurrent);
		String year2 = getText(R.string.Year)+" " + yearcurrentString;
		tvCurrentCyear.setText(year2);

		yearcurrent = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0), hence the +1 to get 1 to 12.
		monthcurrent = calendar.get(Calendar.MONTH); 
		monthcurrent = monthcurrent + 1;
		daycurrent = calendar.get(Calendar.DAY_OF_MONTH);
		lvC = findViewById(R.id.listViewMonths);
		items = new ArrayList<ListViewItem>();

		// Each row is an anonymous ListViewItem subclass whose instance initializer sets the
		// fields; onItemClick compares a row title against these same month string resources.
		items.add(new ListViewItem() {
			{
				ThumbnailResource = R.drawable.one;
				Title = (String) getText(R.string.January);
				SubTitle = (String) getText(R.string.CriticaldayforJanuary);
			}
		});
		items.add(new ListViewItem() {
			{
				ThumbnailResource = R.drawable.two;
				Title = (String) getText(R.string.February);
				SubTitle = (String) getText(R.string.CriticaldayforFebruary);
			}
		});
		items.add(new ListViewItem() {
			{
				ThumbnailResource = R.drawable.three;
				Title = (String) getText(R.string.March);
				SubTitle = (String) getText(R.string.CriticaldayforMarch);
			}
		});
		items.add(new ListViewItem() {
			{
				ThumbnailResource = R.drawable.four;
				Title = (String) getText(R.string.April);
				SubTitle = (String) getText(R.string.CriticaldayforApril);
			}
		});
		items.add(new ListViewItem() {
			{
				ThumbnailResource = R.drawable.five;
				Title = (String) getText(R.string.May);
				SubTitle = (String) getText(R.string.CriticaldayforMay);
			}
		});
		items.add(new ListViewItem() {
			{
				ThumbnailResource = R.drawable.six;
				Title = (String) getText(R.string.June);
				SubTitle = (String) getText(R.string.CriticaldayforJune);
			}
		});
		items.add(new ListViewItem() {
			{
				ThumbnailResource = R.drawable.seven;
				Title = (String) getText(R.string.July);
				SubTitle = (String) getText(R.string.CriticaldayforJuly);
			}
		});
		items.add(new ListViewItem() {
			{
				ThumbnailResource = R.drawable.eight;
				Title = (String) getText(R.string.August);
				SubTitle = (String) getText(R.string.CriticaldayforAugust);
			}
		});
		items.add(new ListViewItem() {
			{
				ThumbnailResource = R.drawable.nine;
				Title = (String) getText(R.string.September);
				SubTitle = (String) getText(R.string.CriticaldayforSeptember);
			}
		});
		items.add(new ListViewItem() {
			{
				ThumbnailResource = R.drawable.ten;
				Title = (String) getText(R.string.October);
				SubTitle = (String) getText(R.string.CriticaldayforOctober);
			}
		});
		items.add(new ListViewItem() {
			{
				ThumbnailResource = R.drawable.eleven;
				Title = (String) getText(R.string.November);
				SubTitle = (String) getText(R.string.CriticaldayforNovember);
			}
		});
		items.add(new ListViewItem() {
			{
				ThumbnailResource = R.drawable.twelve;
				Title = (String) getText(R.string.December);
				SubTitle = (String) getText(R.string.CriticaldayforDecember);
			}
		});
		// The activity handles row taps itself, so onItemClick runs for every month tapped.
		adapter = new CustomListViewAdapter4(this, items);
		lvC.setAdapter(adapter);
		lvC.setOnItemClickListener(this);

		Utils.loadBannerAd(findViewById(R.id.ad_BestCritDayMonth));
	}

	/**
	 * Next and previous only shift yearcurrent by one and relabel it; nothing is recomputed until
	 * a month is tapped, and that tap then uses the new year.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.bnextCBday:
			yearcurrent = yearcurrent+1;
			yearcurrentString=Integer.toString(yearcurrent);
			String year2 = getText(R.string.Year)+" " + yearcurrentString;
			tvCurrentCyear.setText(year2);
			break;

		case R.id.bpreviousCBday:
			yearcurrent = yearcurrent-1;
			yearcurrentString=Integer.toString(yearcurrent);
			String year = getText(R.string.Year)+" " + yearcurrentString;
			tvCurrentCyear.setText(year);
			break;
		case R.id.bOptionsMenu:
			openOptionsMenu();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The month is identified from the row's title text, not from position, by comparing it
		// with each month string resource below.
		TextView tv = view.findViewById(R.id.txtTitle);
		String title = (String) tv.getText();
		System.out.println(""+ monthcurrent +" "+ yearcurrentString);
		// Starts empty; if no title below matches, daysinMonth is 0, x ends up empty and
		// Collections.min throws NoSuchElementException.
		int [] day = new int [0];
		
		if (title == (getText(R.string.January))) {
			// Only the length of each day array is used, as daysinMonth; monthcurrentint records
			// which month matched.
			day = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
			monthcurrentint = 1;
		}
		if (title == (getText(R.string.February))) {
			// 28 days, or 29 in a leap year
			day = Arrays.copyOf(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29},
					new LocalDate(yearcurrent, 2, 1).dayOfMonth().getMaximumValue());
			monthcurrentint = 2;
		}
		if (title == (getText(R.string.March))) {
			day = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
			monthcurrentint = 3;
		}
		if (title == (getText(R.string.April))) {
			day = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
			monthcurrentint = 4;
		}
		if (title == (getText(R.string.May))) {
			day = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
			monthcurrentint = 5;
		}
		if (title == (getText(R.string.June))) {
			day = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
			monthcurrentint = 6;
		}
		if (title == (getText(R.string.July))) {
			day = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
			monthcurrentint = 7;
		}
		if (title == (getText(R.string.August))) {
			day = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
			monthcurrentint = 8;
		}
		if (title == (getText(R.string.September))) {
			day = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
			monthcurrentint = 9;
		}
		if (title == (getText(R.string.October))) {
			day = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
			monthcurrentint = 10;
		}
		if (title == (getText(R.string.November))) {
			day = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
			monthcurrentint = 11;
		}
		if (title == (getText(R.string.December))) {
			day = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
			monthcurrentint = 12;
		}

		// Built from a year-month-day string; the day counts below run from this date to each day
		// of the tapped month.
		start = new LocalDate( yearselected+"-"+ monthselected +"-"+dayselected);
		int daysinMonth = day.length;
		daysOfMonth	= new ArrayList<LocalDate>();

		// Builds dates for days 1 to daysinMonth of monthcurrentint in yearcurrent; for example,
		// February in a leap year gives 29 entries.
		for (int i = 1; i <= daysinMonth; i++)
		{
			LocalDate localDate = new LocalDate(yearcurrent+"-"+monthcurrentint+"-"+i);
			daysOfMonth.add(localDate);
		}
		//Physical
		calculatePhysical(daysinMonth);
		//Emotional
		calculateEmotional(daysinMonth);
		//Intellectual
		calculateIntellectual(daysinMonth);
		//Intuitions
		calculateIntuitions(daysinMonth);
		//calculate average
		calculateAverage(daysinMonth);
		//find critical day
		Object number = Collections.min(x);
		// indexOf returns the first position holding the minimum, so when several days tie the
		// earliest one wins; index 0 is day 1, hence the +1.
		int index = x.indexOf(number);
		int criticalDay = index+1;
		//Show critical day in toast
		Toast.makeText(GetCritDay.this, getText(R.string.YourCriticalDay)+" "+criticalDay,
				Toast.LENGTH_LONG).show();

		dayCritical = Integer.toString(criticalDay);
		monthCritical = Integer.toString(monthcurrentint);
		// yearCritical takes the displayed year, which the buttons may have moved away from
		// today's year.
		yearCritical = yearcurrentString;

		Intent mainpage=new Intent(GetCritDay.this,MainActivityC.class);
		startActivity(mainpage);
	}

	/**
	 * Scores each day on a 38-day cycle: rDay is the 1-based position within the current cycle
	 * counted from start, and the table maps it to a score.
	 */
	private void calculateIntuitions(int daysinMonth) {
		double cycle_length_wholeInt=0,cycle_length_wholeInt2;
		int d_cycle2 = 0;
		intuitionArray = new double [daysinMonth];
		for (int i = 0; i <= daysinMonth-1; i++)
		{
			// Days between start and this day; negative when the day falls before start.
			long diff = Days.daysBetween(start, daysOfMonth.get(i)).getDays();
			double di = diff;
			double cycle_length = di/38;

			String cycle_length_whole = Double.toString(cycle_length);
			cycle_length_whole.replaceAll("\\.0*$", "");
			// Keeps only the whole cycles completed; the cast truncates toward zero, and the
			// DecimalFormat round trip below gives back that same whole number.
			cycle_length_wholeInt = (int) Double.parseDouble(cycle_length_whole);

			DecimalFormat noDecimal = new DecimalFormat("##");
			String NoDecimal = noDecimal.format(cycle_length_wholeInt);
			d_cycle2 = Integer.parseInt(NoDecimal);
			cycle_length_wholeInt2 = d_cycle2;
			// Remainder days inside the current cycle; rounding absorbs floating error, and the +1
			// makes rDay 1 on a cycle's first day. Example: 100 days gives 100/38 = 2.63, 2 whole
			// cycles, 38*0.63 = 24, so rDay is 25.
			cycle_length_wholeInt = 38 * ( cycle_length - cycle_length_wholeInt2 );
			int rDay = (int) Math.round(cycle_length_wholeInt)+1;

			double q =0;

			// Every rDay from 1 to 38 has a branch: peak 6 at 8 to 12, 3 at 20 and 38, lowest 0.5
			// at 26 to 32. Any other rDay keeps q at 0, and rDay 25 scores 1.
			if (rDay == 20 || rDay == 38 ){
				q = 3; 
			} else
				if (rDay == 1 || rDay == 19 ){
					q = 3.5; 
				} else
					if (rDay == 2 || rDay == 18 ){
						q = 4; 
					} else
						if (rDay == 3 || rDay == 17 ){
							q = 4.5; 
						} else
							if (rDay == 4 || rDay == 16 ){
								q = 5; 
							} else
								if (rDay == 5 || rDay == 6 || rDay == 14 || rDay == 15 || rDay == 7 || rDay == 13){
									q = 5.5; 
								} else
									if (rDay == 12 || rDay == 11 || rDay == 10 || rDay == 9 || rDay == 8){
										q = 6; 
									} else
										if (rDay == 21 || rDay == 37 ){
											q = 2.5; 
										} else
											if (rDay == 22 || rDay == 36 ){
												q = 2; 
											} else
												if (rDay == 23 || rDay == 35 ){
													q = 1.5; 
												} else
													if (rDay == 24 || rDay == 25 || rDay == 33 || rDay == 34 ){
														q = 1; 
													} else
														if (rDay == 26 || rDay == 27 || rDay == 28 || rDay == 29|| rDay == 30 || rDay == 31|| rDay == 32){
															q = 0.5; 
														}
			intuitionArray[i] =  q;
		}


	}

	/**
	 * Same steps as calculateIntuitions on a 23-day cycle, filling physicalArray.
	 */
	private void calculatePhysical(int daysinMonth) {
		double cycle_length_wholeInt=0,cycle_length_wholeInt2;
		int d_cycle = 0;
		physicalArray = new double [daysinMonth];
		for (int i = 0; i <= daysinMonth-1; i++)
		{
			long diff = Days.daysBetween(start, daysOfMonth.get(i)).getDays();
			double di = diff;
			double cycle_length = di/23;

			String cycle_length_whole = Double.toString(cycle_length);
			cycle_length_whole.replaceAll("\\.0*$", "");
			cycle_length_wholeInt = (int) Double.parseDouble(cycle_length_whole);

			DecimalFormat noDecimal = new DecimalFormat("##");
			String NoDecimal = noDecimal.format(cycle_length_wholeInt);
			d_cycle = Integer.parseInt(NoDecimal);
			cycle_length_wholeInt2 = d_cycle;
			cycle_length_wholeInt = 23 * ( cycle_length - cycle_length_wholeInt2 );
			// Example: 100 days after start gives 100/23 = 4.35, 4 whole cycles, 23*0.35 = 8, so
			// rDay is 9.
			int rDay = (int) Math.round(cycle_length_wholeInt)+1;

			double p =0;
			// Covers every rDay from 1 to 23: peak 6 at 6, 3 at 12 and 23, 0.5 at 17 to 19, and
			// rDay 9 scores 4.5. Any other rDay leaves p at 0.
			if (rDay == 12 || rDay == 23) {
				p = 3; 
			} else
				if (rDay == 1|| rDay == 11) {
					p = 3.5; 
				} else
					if (rDay == 2 || rDay == 10) {
						p = 4; 
					} else
						if (rDay == 3|| rDay == 9) {
							p = 4.5; 

						} else 
							if (rDay == 4 || rDay == 8) {
								p = 5; 
							} else
								if (rDay == 5 || rDay == 7) {
									p = 5.5; 
								} else
									if (rDay == 6) {
										p = 6; 
									} else
										if (rDay == 13 || rDay == 22) {
											p = 2.5; 
										} else
											if (rDay == 14) {
												p = 2; 
											} else
												if (rDay == 15 || rDay == 21) {
													p = 1.5; 
												} else 
													if (rDay == 16 || rDay == 20) {
														p = 1; 
													} else 
														if (rDay == 17 || rDay == 19 || rDay == 18) {
															p = 0.5; 
														} 

			physicalArray[i] = p;
		}
	}

	/**
	 * Same steps on a 28-day cycle, filling emotionalArray.
	 */
	private void calculateEmotional(int daysinMonth) {
		double cycle_length_wholeInt=0,cycle_length_wholeInt2;
		int d_cycle2 = 0;
		emotionalArray = new double [daysinMonth]; 
		for (int i = 0; i <= daysinMonth-1; i++)
		{

			long diff = Days.daysBetween(start, daysOfMonth.get(i)).getDays();
			double di = diff;
			double cycle_length = di/28;

			String cycle_length_whole = Double.toString(cycle_length);
			cycle_length_whole.replaceAll("\\.0*$", "");
			cycle_length_wholeInt = (int) Double.parseDouble(cycle_length_whole);

			DecimalFormat noDecimal = new DecimalFormat("##");
			String NoDecimal = noDecimal.format(cycle_length_wholeInt);

			d_cycle2 = Integer.parseInt(NoDecimal);
			cycle_length_wholeInt2 = d_cycle2;
			cycle_length_wholeInt = 28 * ( cycle_length - cycle_length_wholeInt2 );

			// Example: 100 days gives 100/28 = 3.57, 3 whole cycles, 28*0.57 = 16, so rDay is 17.
			int rDay = (int) Math.round(cycle_length_wholeInt)+1;

			double e =0;

			// Covers every rDay from 1 to 28: peak 6 at 7 and 8, 3 at 1, 14 and 28, 0.5 at 20 to
			// 23, and rDay 17 scores 1.5. Any other rDay leaves e at 0.
			if (rDay == 1 || rDay == 14 || rDay == 28 ){
				e = 3;

			}else 
				if (rDay == 2 || rDay == 13 ){
					e = 3.5; 
				} else 
					if (rDay == 3 || rDay == 12 ){
						e = 4; 
					}else
						if (rDay == 4 || rDay == 11 ){
							e = 4.5; }
						else 
							if (rDay == 5 || rDay == 10 ){
								e = 5; }
							else 
								if (rDay == 6 || rDay == 9 ){
									e = 5.5; }
								else 
									if (rDay == 7 || rDay == 8){
										e = 6; 
									} else
										if (rDay == 15 || rDay == 27 ){
											e = 2.5; }
										else
											if (rDay == 16 || rDay == 26 ){
												e = 2; }
											else
												if (rDay == 17 || rDay == 25){
													e = 1.5; }
												else
													if (rDay == 18 || rDay == 19 || rDay == 24){
														e = 1; }
													else 
														if (rDay == 20 || rDay == 21 || rDay == 22|| rDay == 23){
															e = 0.5; 
														}

			emotionalArray[i] = e;
		}
	}

	/**
	 * Same steps on a 33-day cycle, filling intellectualArray.
	 */
	private void calculateIntellectual(int daysinMonth) {
		double cycle_length_wholeInt=0,cycle_length_wholeInt2;
		int d_cycle2 = 0;
		intellectualArray = new double [daysinMonth];
		for (int i = 0; i <= daysinMonth-1; i++)
		{
			long diff = Days.daysBetween(start, daysOfMonth.get(i)).getDays();
			double di = diff;
			double cycle_length = di/33;

			String cycle_length_whole = Double.toString(cycle_length);
			cycle_length_whole.replaceAll("\\.0*$", "");
			cycle_length_wholeInt = (int) Double.parseDouble(cycle_length_whole);

			DecimalFormat noDecimal = new DecimalFormat("##");
			String NoDecimal = noDecimal.format(cycle_length_wholeInt);

			d_cycle2 = Integer.parseInt(NoDecimal);
			cycle_length_wholeInt2 = d_cycle2;
			cycle_length_wholeInt = 33 * ( cycle_length - cycle_length_wholeInt2 );
			// Example: 100 days gives 100/33 = 3.03, 3 whole cycles, 33*0.03 = 1, so rDay is 2.
			int rDay = (int) Math.round(cycle_length_wholeInt) +1;

			double l =0;
			// Covers every rDay from 1 to 33: peak 6 at 9, 3 at 1, 16, 17 and 33, 0.5 at 23 to 27,
			// and rDay 2 scores 3.5. Any other rDay leaves l at 0.
			if (rDay == 1 || rDay == 16 || rDay == 17|| rDay == 33 ){
				l = 3; }
			else
				if (rDay == 2 || rDay == 15 ){
					l = 3.5; }
				else
					if (rDay == 3 || rDay == 14 ){
						l = 4; }
					else
						if (rDay == 4 || rDay == 13 ){
							l = 4.5; }
						else
							if (rDay == 5 || rDay == 12 || rDay == 6 ){
								l = 5; }
							else
								if (rDay == 7 || rDay == 8 ||  rDay == 10 || rDay == 11 ){
									l = 5.5; }
								else
									if (rDay == 9 ){
										l = 6; }
									else
										if (rDay == 18 || rDay == 31 || rDay == 32 ){
											l = 2.5; }
										else
											if (rDay == 19 || rDay == 20 || rDay == 30 ){
												l = 2; }
											else
												if (rDay == 21 || rDay == 29 ){
													l = 1.5; }
												else
													if (rDay == 22 || rDay == 28 ){
														l = 1; }
													else
														if (rDay == 23 || rDay == 24 || rDay == 25 || rDay == 26|| rDay == 27 ){
															l = 0.5; }

			intellectualArray[i] = l;
		}

	}

	/**
	 * Averages the four scores of each day and raises the mean to a half-step band, so many days
	 * can share a value. All four arrays must already be filled for the same daysinMonth.
	 */
	private void calculateAverage(int daysinMonth) {
		// x is a field reused across taps; without clearing it, values from an earlier month would
		// stay in the list and could win the minimum.
		x.clear();
		for (int i = 0; i <= daysinMonth-1; i++)
		{
			double average = physicalArray[i] + emotionalArray[i] + intellectualArray[i] + intuitionArray[i];
			double average2;
			average = average/4;
			{
				// Each band [k, k+0.5) maps to k+0.5, and 5.5 or more maps to 6. Example: scores
				// 4.5, 1.5, 3.5 and 1 give 10.5/4 = 2.625, which falls in [2.5, 3.0) and becomes
				// 3; a mean of exactly 3.0 becomes 3.5.
				average2 = 4;
				if (average >= 5.5)
				{ average2 = 6;}  else 
				{
					if (average >= 5.0 && average <5.5)
					{ average2 = 5.5; } else
					{
						if (average >= 4.5 && average < 5.0)
						{ average2 = 5; } else
						{
							if (average >= 4.0 && average < 4.5)
							{ average2 = 4.5; } else
							{
								if (average >= 3.5 && average < 4.0)
								{ average2 = 4; } else 
								{
									if (average >= 3.0 && average < 3.5)
									{ average2 = 3.5; } else 
									{
										if (average >= 2.5 && average < 3.0)
										{ average2 = 3; } else 
										{
											if (average >= 2.0 && average < 2.5)
											{ average2 = 2.5; } else
											{
												if (average >= 1.5 && average < 2.0)
												{ average2 = 2; } else
												{
													if (average >= 1.0 && average < 1.5)
													{ average2 = 1.5; } else
													{
														if (average >= 0.5 && average < 1.0)
														{ average2 = 1; } else
														{
															// Scores are never below 0, so this is the lowest
															// band reached; the final else would keep a negative
															// mean unchanged.
															if (average >= 0 && average < 0.5)
															{ average2 = 0.5; } else
															{ average2 = average; }		}	}	}	}	}	}	}	}	}	}	}	}	
			x.add(average2);
		}

	}

	/**
	 * Looks up the two text views and wires the previous and next year buttons to onClick.
	 */
	private void LoadXML() {
		tvCritday = findViewById(R.id.tvBestorCritday);
		tvCurrentCyear = findViewById(R.id.tvCBYear);
		findViewById(R.id.bpreviousCBday).setOnClickListener(this);
		findViewById(R.id.bnextCBday).setOnClickListener(this);
	}

	/**
	 * Replaces itself with a fresh instance on return, so onCreate reloads the stored date and the
	 * year resets to the current calendar year.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Intent intent = new Intent(GetCritDay.this, GetCritDay.class);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.biorhythm_menu, menu);
		return true;
	}

	/**
	 * Passes the item to Utils.OptionsMenu and returns false whatever that call does.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Utils.OptionsMenu(this, item);
        return false;
	}

	/**
	 * Reports this screen to Analytics each time it comes to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.sendView(this, getString(R.string.analytics_GetCritDay));
	}

	/**
	 * Data for one month row: thumbnail drawable id, month title and subtitle text. As an inner
	 * class, each instance keeps a reference to the activity.
	 */
	class ListViewItem{
		public int ThumbnailResource;
		public String Title;
		public String SubTitle;
	}

}
