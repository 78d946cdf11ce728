/*
 * Shows biorhythm results for the selected user against a reference date, and lets the user step
 * that date back and forth one day at a time. onCreate binds the views through LoadXML and checks
 * the user count through SqlStuff. It then reads the last stored selection from SqlSelectedStorage
 * and the reference date from the static strings on GetCritDay. From these it computes daysold
 * with Joda-Time and passes it to Utils.calculateResultsAndShowSmileys. The day buttons do not
 * move the reference date: they move the stored birthday the opposite way, so daysold changes by
 * one per click while selection tracks the offset shown.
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

public class MainActivityC extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Days from the (shifted) birthday to the reference date; recomputed after every day step and
	 * handed to Utils.
	 */
	int daysold;
	Button bnextDay, bpreviousDay, SelectUser, AddUser, bGetBestday, bGetCritday, DeleteUser;
	/**
	 * The *selected fields hold the user's birthday, shifted by the day buttons; the *current
	 * fields hold the fixed reference date; selection is the net click count, negative after
	 * "previous".
	 */
	int dayselected, monthselected, yearselected, yearcurrent, monthcurrent, daycurrent, selection = 0;
	TextView tv1, tv2, tv3, tv4, tvBd, tvStatsFor, tvCurrentDay, tvYourCriticalDay;
	/**
	 * Localized name of monthcurrent; stays null if monthcurrent is outside 1..12.
	 */
	String monthcurrentword = null;
	ImageView ivPhy, ivEmo, ivInt, ivLove, ivIntui;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivitycb);
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setLogo(R.drawable.logo_actionbar);
			getSupportActionBar().setTitle(getText(R.string.app_namewithspace));
		}
		// Must run before any view field is used, since it assigns them all, including
		// tvYourCriticalDay on the next line.
		LoadXML();
		
		tvYourCriticalDay.setText(getText(R.string.YourCriticalDay));
		
		// With no stored users this opens FirstStart and closes. The selected user's name and
		// birthday are read only when at least one user exists.
		SqlStuff entry = new SqlStuff(this);
		entry.open();
		int i = entry.counter();
		System.out.println(i);
		entry.close();
		if (i == 0) {
			startActivity(new Intent(MainActivityC.this, FirstStart.class));
			finish();
			return;
		}
		
		if (i > 0) {
			String selectedName, selectedDay, selectedMonth, selectedYear;
			// Each getter returns the matching field of the last stored row. On an empty table it
			// returns "", and parseInt would throw NumberFormatException.
			SqlSelectedStorage storage = new SqlSelectedStorage(this);
			storage.open();
			selectedName = storage.getSelectedName();
			selectedDay = storage.getSelectedDay();
			selectedMonth = storage.getSelectedMonth();
			selectedYear = storage.getSelectedYear();
			
			dayselected = Integer.parseInt(selectedDay);
			monthselected = Integer.parseInt(selectedMonth);
			yearselected = Integer.parseInt(selectedYear);
			storage.close();
			
			String statsFor = getText(R.string.Statsfor) + " " + selectedName;
			tvStatsFor.setText(statsFor);
			
			String birthday = getText(R.string.Birthday) + " " + dayselected + "/" + monthselected + "/" + yearselected;
			tvBd.setText(birthday);
			
		}
		
		// These static strings on GetCritDay must already hold numeric text when this activity is
		// created.
		yearcurrent = Integer.parseInt(GetCritDay.yearCritical);
		monthcurrent = Integer.parseInt(GetCritDay.monthCritical);
		daycurrent = Integer.parseInt(GetCritDay.dayCritical);
		
		// Maps 1..12 to its string resource; getText returns a CharSequence, hence the cast.
		if (monthcurrent == 1) {
			monthcurrentword = (String) getText(R.string.monthcurrentword1);
		}
		
		if (monthcurrent == 2) {
			monthcurrentword = (String) getText(R.string.monthcurrentword2);
		}
		if (monthcurrent == 3) {
			monthcurrentword = (String) getText(R.string.monthcurrentword3);
		}
		if (monthcurrent == 4) {
			monthcurrentword = (String) getText(R.string.monthcurrentword4);
		}
		if (monthcurrent == 5) {
			monthcurrentword = (String) getText(R.string.monthcurrentword5);
		}
		if (monthcurrent == 6) {
			monthcurrentword = (String) getText(R.string.monthcurrentword6);
		}
		if (monthcurrent == 7) {
			monthcurrentword = (String) getText(R.string.monthcurrentword7);
		}
		if (monthcurrent == 8) {
			monthcurrentword = (String) getText(R.string.monthcurrentword8);
		}
		if (monthcurrent == 9) {
			monthcurrentword = (String) getText(R.string.monthcurrentword9);
		}
		if (monthcurrent == 10) {
			monthcurrentword = (String) getText(R.string.monthcurrentword10);
		}
		if (monthcurrent == 11) {
			monthcurrentword = (String) getText(R.string.monthcurrentword11);
		}
		if (monthcurrent == 12) {
			monthcurrentword = (String) getText(R.string.monthcurrentword12);
		}
		
		String currentDay = daycurrent + " " + monthcurrentword + " " + yearcurrent;
		tvCurrentDay.setText(currentDay);
		
		// Counts whole days from birthday to reference date, positive when the birthday is
		// earlier; e.g. birthday 1/1/2000 and reference 11/1/2000 give 10.
		daysold = Days.daysBetween(new LocalDate(yearselected + "-" + monthselected + "-" + dayselected),
				new LocalDate(yearcurrent + "-" + monthcurrent + "-" + daycurrent)).getDays();
		
		AdView mAdView = findViewById(R.id.ad_MainActivityCB);
		Utils.loadBannerAd(mAdView);
		
		// Draws the results for daysold into the five image views.
		Utils.calculateResultsAndShowSmileys(this, daysold, ivPhy, ivEmo, ivInt, ivLove, ivIntui);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bSelectUserCB:
				startActivity(new Intent(MainActivityC.this, SqlView.class));
				break;
			// Moving the birthday one day later lowers daysold by one, which matches viewing the
			// day before the reference date.
			case R.id.bpreviousday:
				dayselected++;
				selection--;
				// The label is shown only when selection is back at 0, the only case where
				// daycurrent + selection equals daycurrent.
				if (Integer.toString(daycurrent + selection).equals(String.valueOf(daycurrent))) {
					tvYourCriticalDay.setVisibility(View.VISIBLE);
				} else {
					tvYourCriticalDay.setVisibility(View.INVISIBLE);
				}
				Utils.setTvCurrentDay(this, daycurrent + selection, tvCurrentDay, monthcurrentword, monthcurrent, yearcurrent);
				
				// Day 32 rolls into the next month, and 30-day months roll at 31, so 31/4 becomes
				// 1/5.
				if (dayselected == 32) {
					dayselected = 1;
					monthselected++;
				} else {
					if (monthselected == 4 || monthselected == 6 || monthselected == 9 || monthselected == 11) {
						if (dayselected == 31) {
							dayselected = 1;
							monthselected++;
						}
					}
				}
				// Runs after the day rollover so that 32/12/1999 becomes 1/13/1999 and then
				// 1/1/2000.
				if (monthselected == 13) {
					monthselected = 1;
					yearselected++;
				}
				// February rolls over after its last day, the 28th or in a leap year the 29th, so
				// 29/2/1999 and 30/2/2000 both become 1/3.
				if (monthselected == 2) {
					if (dayselected > new LocalDate(yearselected, 2, 1).dayOfMonth().getMaximumValue()) {
						dayselected = 1;
						monthselected++;
					}
				}
				// Recomputed only after normalizing, so LocalDate always gets a real calendar
				// date.
				daysold = Days.daysBetween(new LocalDate(yearselected + "-" + monthselected + "-" + dayselected),
						new LocalDate(yearcurrent + "-" + monthcurrent + "-" + daycurrent)).getDays();
				Utils.calculateResultsAndShowSmileys(this, daysold, ivPhy, ivEmo, ivInt, ivLove, ivIntui);
				break;
			// Moving the birthday one day earlier raises daysold by one, which matches viewing the
			// next day.
			case R.id.bnextday:
				dayselected--;
				selection++;
				if (Integer.toString(daycurrent + selection).equals(String.valueOf(daycurrent))) {
					tvYourCriticalDay.setVisibility(View.VISIBLE);
				} else {
					tvYourCriticalDay.setVisibility(View.INVISIBLE);
				}
				Utils.setTvCurrentDay(this, daycurrent + selection, tvCurrentDay, monthcurrentword, monthcurrent, yearcurrent);
				// January is handled first: day 0 becomes 31/12 of the year before. The day-0
				// block below then no longer fires.
				if (monthselected == 1 && dayselected == 0) {
					dayselected = 31;
					monthselected = 12;
					yearselected--;
				}
				if (dayselected == 0) {
					// the month to step back into decides the last day
					if (monthselected == 1 || monthselected == 2 || monthselected == 4 || monthselected == 6 || monthselected == 8 || monthselected == 9 || monthselected == 11) {
						dayselected = 31;
						monthselected--;
					} else {
						if (monthselected == 5 || monthselected == 7 || monthselected == 10 || monthselected == 12) {
							dayselected = 30;
							monthselected--;
						} else {
							// March steps back to the last of February, e.g. 0/3/2000 becomes 29/2/2000.
							if (monthselected == 3) {
								dayselected = new LocalDate(yearselected, 2, 1).dayOfMonth().getMaximumValue();
								monthselected--;
							}
						}
					}
					
				}
				daysold = Days.daysBetween(new LocalDate(yearselected + "-" + monthselected + "-" + dayselected),
						new LocalDate(yearcurrent + "-" + monthcurrent + "-" + daycurrent)).getDays();
				Utils.calculateResultsAndShowSmileys(this, daysold, ivPhy, ivEmo, ivInt, ivLove, ivIntui);
				break;
			// The remaining buttons only open other screens and leave this screen's state
			// untouched.
			case R.id.bAddUser:
				startActivity(new Intent(MainActivityC.this, AddUser.class));
				break;
			case R.id.bGetCritDay:
				startActivity(new Intent(MainActivityC.this, GetCritDay.class));
				break;
			case R.id.bGetBestDay:
				startActivity(new Intent(MainActivityC.this, GetBestDay.class));
				break;
			case R.id.bDeleteUser:
				startActivity(new Intent(MainActivityC.this, SqlViewForDelete.class));
				break;
		}
		
	}
	
	/**
	 * Looks up every view and registers this activity as the click listener for all seven buttons
	 * handled in onClick.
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
		bpreviousDay = findViewById(R.id.bpreviousday);
		bnextDay = findViewById(R.id.bnextday);
		SelectUser.setOnClickListener(this);
		AddUser.setOnClickListener(this);
		DeleteUser.setOnClickListener(this);
		bpreviousDay.setOnClickListener(this);
		bnextDay.setOnClickListener(this);
		bGetCritday = findViewById(R.id.bGetCritDay);
		bGetCritday.setOnClickListener(this);
		bGetBestday = findViewById(R.id.bGetBestDay);
		bGetBestday.setOnClickListener(this);
		tvYourCriticalDay = findViewById(R.id.tvYourCriticalDay);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.biorhythm_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning false lets Android carry on with normal menu handling after Utils has acted on
		// the item.
		Utils.OptionsMenu(this, item);
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sends a screen view on every resume, including returns from the screens launched in
		// onClick.
		Analytics.sendView(this, getString(R.string.analytics_MainActivityC));
	}
}
