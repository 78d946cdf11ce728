/*
 * Lists other apps read from Utils and opens the store page of the tapped one. onCreate first asks
 * Utils to download the data. If Utils.moreAppsDownloaded is still false, it shows a toast and
 * finishes. Otherwise it builds one ListViewItem per entry of Utils.moreApps, matched by index
 * with Utils.moreAppsImagePaths. Each entry holds title, subtitle, price and package name at
 * positions 0 to 3.
 */
package com.ixmedor.biorhythmhoroscop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MoreApps extends AppCompatActivity implements AdapterView.OnItemClickListener {
	List<ListViewItem> items;
	ListView lv;
	CustomMoreAppsLVAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapps);
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setLogo(R.drawable.logo_actionbar);
			getSupportActionBar().setTitle(" More of my Apps");
		}
		// The flag checked next is read straight after this call returns.
		Utils.tryDownloadMoreApps(this);
		
		if (Utils.moreAppsDownloaded) {
			AdView mAdView = findViewById(R.id.ad_MoreApps);
			Utils.loadBannerAd(mAdView);
			lv = findViewById(R.id.lVMoreApps);
			items = new ArrayList<>();
			System.out.println(Utils.moreAppsImagePaths.toString());
			// moreAppsImagePaths needs at least as many entries as moreApps, since both are read
			// by the same index.
			for (int i = 0; i < Utils.moreApps.size(); i++) {
				final int itemIndex = i;
				// Double-brace initialization: an anonymous subclass whose initializer fills the
				// fields, capturing the final itemIndex.
				items.add(new ListViewItem() {{
					ThumbnailPath = Utils.moreAppsImagePaths.get(itemIndex);
					Title = Utils.moreApps.get(itemIndex).get(0);
					SubTitle = Utils.moreApps.get(itemIndex).get(1);
					String price = Utils.moreApps.get(itemIndex).get(2);
					// A price of "0" shows as "Free"; any other value gets a "$" prefix, e.g.
					// "1.99" becomes "$1.99".
					if (price.equals("0")) {
						Price = "Free";
					} else {
						Price = "$" + price;
					}
				}});
			}
			adapter = new CustomMoreAppsLVAdapter(this, items);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(this);
		} else {
			Toast.makeText(this, "No internet Connection!", Toast.LENGTH_SHORT).show();
			finish();
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg3) {
		System.out.println(index);
		Analytics.sendEvent(this, "moreApps", Utils.moreApps.get(index).get(0));
		String packageName = Utils.moreApps.get(index).get(3);
		try {
			// Tries the store app's market scheme first and falls back to the web page when no
			// activity can handle it.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW,
			                         Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}
	
	/**
	 * Holds the four strings shown for one row by CustomMoreAppsLVAdapter.
	 */
	class ListViewItem {
		public String ThumbnailPath, Title, SubTitle, Price;
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.sendView(this, getString(R.string.analytics_MoreApps));
	}
}
