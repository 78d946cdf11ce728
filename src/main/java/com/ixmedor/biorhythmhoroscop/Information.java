/*
 * Shows a single information page: the info string resource, rendered from HTML into a text view,
 * under the app toolbar and above a banner ad. The options menu is handled by Utils, and each
 * resume reports the view to Analytics.
 */
package com.ixmedor.biorhythmhoroscop;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Information extends AppCompatActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information);

		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null){
			getSupportActionBar().setLogo(R.drawable.logo_actionbar);
			getSupportActionBar().setTitle(getText(R.string.app_namewithspace));
		}

		TextView tvHoroscopes = findViewById(R.id.tvinfo);
		// Html.fromHtml turns the markup in the string resource into styled text.
		tvHoroscopes.setText(Html.fromHtml(getString(R.string.info)));
		Utils.loadBannerAd(findViewById(R.id.ad_Information));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.biorhythm_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Utils.OptionsMenu(this, item);
        return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.sendView(this, getString(R.string.analytics_Information));
	}




}
