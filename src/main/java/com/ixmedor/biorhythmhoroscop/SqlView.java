/*
 * Lists every stored person, with the name as title and the birthdate as subtitle, and makes the
 * tapped person the selected one. onCreate reads name/birthdate pairs from SqlStuff.getAllData and
 * wraps each pair in a ListViewItem for CustomListViewAdapter2. A tap stores the name in
 * StringStorage, fetches day, month and year through SqlStuff, copies them into SqlSelectedStorage
 * and opens MainActivity. The StringStorage write must come before the three lookups, because they
 * query by that stored name.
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

import java.util.ArrayList;
import java.util.List;

public class SqlView extends AppCompatActivity implements AdapterView.OnItemClickListener  {
	
	ListView lv;
	CustomListViewAdapter2 adapter;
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
		// get selected item 
		// store it as the selected user and open the main screen
	
        String SelectedTitle = (String) ((TextView) view.findViewById(R.id.txtTitle)) .getText();
        System.out.println(SelectedTitle);
        
        StringStorage.setSelectedName(SelectedTitle);
        
		// Opened only for the three lookups and closed before the other store is written.
		SqlStuff user = new SqlStuff (this);
		user.open();
		
		
		// Each call returns null when no row has the selected name. With duplicate names, each
		// takes the first row returned.
		String persons_bd_day = user.SendInfoBackDay();
		String persons_bd_month = user.SendInfoBackMonth();
		String persons_bd_year = user.SendInfoBackYear();
		
		System.out.println(persons_bd_day);
		System.out.println(persons_bd_month);
		System.out.println(persons_bd_year);				
				
		user.close();		

		
		SqlSelectedStorage userentry = new SqlSelectedStorage (this);
		userentry.open();
		
		userentry.createEntry(SelectedTitle, persons_bd_day, persons_bd_month, persons_bd_year);
        
        userentry.close();
        
		
        // This activity is not finished, so it stays on the back stack behind MainActivity.
        Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		Toast.makeText(this, getText(R.string.UserSelected), Toast.LENGTH_SHORT).show();
		Analytics.sendEvent(this, "UserSelected", SelectedTitle);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sqlviewforselect);

		// Set ToolBar
		Toolbar myToolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(myToolbar);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setLogo(R.drawable.logo_actionbar);
			getSupportActionBar().setTitle(this.getText(R.string.app_namewithspace));
		}

		lv = findViewById(R.id.listView);
		items = new ArrayList<ListViewItem>();
		
		SqlStuff user = new SqlStuff (this);
		user.open();
		// The list is built from this one snapshot and does not follow later database changes.
		List<String> results = user.getAllData();		
		user.close();
		
		// results holds name and birthdate in turn
		for (int i = 0;i <= results.size()-1;i++ )
		{
			// Each pass takes two entries: a name at i, then the birthdate after the inner i++.
			// The loop's i++ then lands on the next name. With four entries, passes start at i=0
			// and i=2. This relies on getAllData returning an even count.
			final String title = results.get(i);
			i++;
			final String subTitle = results.get(i);
			// The anonymous subclass's initializer block fills the fields, since ListViewItem has
			// no constructor that takes them.
			items.add(new ListViewItem() {
				{
				ThumbnailResource = R.drawable.icon;
				Title = title;
				SubTitle = subTitle;
				}
				} );			
			
		}
		adapter = new CustomListViewAdapter2(this, items);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		Utils.loadBannerAd(findViewById(R.id.ad_SqlView));

}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.biorhythm_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle action bar actions click
		Utils.OptionsMenu(this, item);
		// Returning false lets Android go on with its normal handling after Utils.OptionsMenu has
		// acted on the item.
		return false;
		
	}

	// Analytics
	@Override
    protected void onResume() {
        super.onResume();
    	// Runs on every resume, so a return from MainActivity is reported again.
    	Analytics.sendView(this, getString(R.string.analytics_SqlView));

    }
}
