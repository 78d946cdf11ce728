package com.ixmedor.biorhythmhoroscop;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration screen for a new widget. It picks a person, stores them as selected, wires the
 * widget tap to MainActivity and reports the widget id back.
 */
public class WidgetConfig extends Activity implements AdapterView.OnItemClickListener {
	AppWidgetManager appWidgetManager;
	int appWidgetId;
	Context context;

	ListView lv;
	CustomListViewAdapter3 adapter;
	List<ListViewItem> items;

	// Class that contain basic data for list
	class ListViewItem {
		public int ThumbnailResource;
		public String Title;
		public String SubTitle;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		String SelectedTitle = (String) ((TextView) view.findViewById(R.id.txtTitle))
				.getText();
		System.out.println(SelectedTitle);

		// Must come before the SendInfoBack* calls, which look the person up by this stored name.
		StringStorage.setSelectedName(SelectedTitle);

		SqlStuff user = new SqlStuff(this);
		user.open();

		String persons_bd_day = user.SendInfoBackDay();
		String persons_bd_month = user.SendInfoBackMonth();
		String persons_bd_year = user.SendInfoBackYear();

		System.out.println(persons_bd_day);
		System.out.println(persons_bd_month);
		System.out.println(persons_bd_year);

		user.close();

		SqlSelectedStorage userentry = new SqlSelectedStorage(this);
		userentry.open();

		userentry.createEntry(SelectedTitle, persons_bd_day, persons_bd_month,
				persons_bd_year);
		userentry.close();

		Toast.makeText(this, "Widget Added!", Toast.LENGTH_SHORT).show();

		RemoteViews views;
		// context is assigned in onCreate, so it is set before any item can be tapped.
		views = new RemoteViews(context.getPackageName(), R.layout.widget2);
		Intent intent = new Intent(context, MainActivity.class);
		views.setOnClickPendingIntent(R.id.rlWidget2,
				PendingIntent.getActivity(context, 0, intent, 0));
		appWidgetManager.updateAppWidget(appWidgetId, views);
		// Asks BioWidget2 to draw its content now, after the selected person has been stored.
		UpdateBioWidget();
		// Make sure we pass back the original appWidgetId
		Intent resultValue = new Intent();
		// The host only keeps the widget when it gets RESULT_OK with this same id back.
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		setResult(RESULT_OK, resultValue);
		finish();
	}

	// Sends a broadcast asking BioWidget2 to update this widget
	private void UpdateBioWidget() {
		// Explicitly targets BioWidget2 and lists only this widget's id, so other instances are not
		// updated by this broadcast.
		Intent intent = new Intent(this, BioWidget2.class);
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		int[] ids = { appWidgetId };
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		sendBroadcast(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the select screen's layout, so the list and its txtTitle rows match SqlView.
		setContentView(R.layout.sqlviewforselect);

		lv = findViewById(R.id.listView);
		items = new ArrayList<ListViewItem>();

		SqlStuff user = new SqlStuff(this);
		user.open();
		List<String> results = user.getAllData();
		user.close();

		// results holds name and birthdate in turn
		for (int i = 0; i <= results.size() - 1; i++) {
			final String title = results.get(i);
			i++;
			final String subTitle = results.get(i);
			items.add(new ListViewItem() {
				{
					ThumbnailResource = R.drawable.icon;
					Title = title;
					SubTitle = subTitle;
				}
			});

		}
		adapter = new CustomListViewAdapter3(this, items);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		// Find the widget id from the intent.
		context = WidgetConfig.this;
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Extras without an id set appWidgetId to INVALID_APPWIDGET_ID. With no extras at all it
		// stays 0 and the activity finishes.
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		} else {
			// If they gave us an intent without the widget id, just bail.
			finish();
		}
		// Taps can only arrive after onCreate returns, so appWidgetManager is set by the time
		// onItemClick uses it.
		appWidgetManager = AppWidgetManager.getInstance(context);
	}

}
