/*
 * Lists stored people and deletes the tapped one from the list and the database. onCreate builds
 * the same name/birthdate items as the selection screen, here shown with CustomListViewAdapter. On
 * a tap the item at the clicked position leaves items and a new adapter is set. The name read from
 * the tapped row's title then goes to SqlStuff.deleteTitle.
 */
package com.ixmedor.biorhythmhoroscop;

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

public class SqlViewForDelete extends AppCompatActivity implements AdapterView.OnItemClickListener  {
	
	ListView lv;
	CustomListViewAdapter adapter;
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
		// open DB and delete selected item
		
		ListViewItem item = items.get(position);
		// Removing by position and setting a new adapter on the shortened list makes the row
		// disappear at once.
		items.remove(item);
		adapter = new CustomListViewAdapter(this, items);
		lv.setAdapter(adapter);
		
		
        // The tapped view still holds the deleted row's title after the adapter swap, so the name
        // is read from it.
        String SelectedTitle = (String) ((TextView) view.findViewById(R.id.txtTitle)) .getText();
        System.out.println(SelectedTitle);
				
		SqlStuff user = new SqlStuff (this);
		user.open();
		// Deletes every row with that name, but only the tapped item left the list. Other items
		// sharing the name stay on screen until onCreate runs again.
		user.deleteTitle(SelectedTitle);		
		user.close();
		Toast.makeText(this, getText(R.string.UserDeleted), Toast.LENGTH_SHORT).show();
		Analytics.sendEvent(this, "UserDeleted", SelectedTitle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sqlviewfordelete);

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
		// A single snapshot. Deletions afterwards change only the in-memory list and the database,
		// not this result.
		List<String> results = user.getAllData();		
		user.close();
		
		// results holds name and birthdate in turn
		for (int i = 0;i <= results.size()-1;i++ )
		{
			// Same pairing as the selection screen: i steps over a name and its birthdate on each
			// pass, relying on getAllData's even count.
			final String title = results.get(i);
			i++;
			final String subTitle = results.get(i);
			items.add(new ListViewItem() {
				{
				ThumbnailResource = R.drawable.icon;
				Title = title;
				SubTitle = subTitle;
				}
				} );			
			
		}
		adapter = new CustomListViewAdapter(this, items);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		Utils.loadBannerAd(findViewById(R.id.ad_SqlViewForDelete));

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
		// False leaves further menu handling to Android after Utils.OptionsMenu has run.
		return false;

		
	}
	// Analytics
	@Override
    protected void onResume() {
        super.onResume();
    	// Reported on every resume, not only on first display.
    	Analytics.sendView(this, getString(R.string.analytics_SqlViewForDelete));

    }
}
