/*
 * Shows the about screen from the aboutme layout and reports a view to Analytics each time the
 * screen comes to the foreground.
 */
package com.ixmedor.biorhythmhoroscop;

import android.app.Activity;
import android.os.Bundle;

public class AboutMe extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutme);

    }

    @Override
    protected void onResume() {

        super.onResume();
        Analytics.sendView(this, getString(R.string.analytics_AboutMe));

    }
}
