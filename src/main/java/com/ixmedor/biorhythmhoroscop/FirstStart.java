/*
 * Builds the screen shown when no person is stored. It installs the layout's toolbar as the action
 * bar with the logo and the spaced app name. It fills the list with five fixed title and
 * description rows through MyBaseAdapter, and sends a tap on the add button to AddUser, with the
 * activity acting as its own click listener.
 */
package com.ixmedor.biorhythmhoroscop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * The first screen while no person is stored: a welcome, the readings the app shows, and a button
 * that opens AddUser.
 */
public class FirstStart extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firststart);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // Guards the logo and title calls, so that with no action bar they are skipped rather than
        // throwing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setLogo(R.drawable.logo_actionbar);
            getSupportActionBar().setTitle(getText(R.string.app_namewithspace));
        }

        ArrayList<ListData> readings = new ArrayList<ListData>();
        readings.add(new ListData(getString(R.string.firststart_physical_title), getString(R.string.firststart_physical_desc)));
        readings.add(new ListData(getString(R.string.firststart_emotional_title), getString(R.string.firststart_emotional_desc)));
        readings.add(new ListData(getString(R.string.firststart_intellectual_title), getString(R.string.firststart_intellectual_desc)));
        readings.add(new ListData(getString(R.string.firststart_intuition_title), getString(R.string.firststart_intuition_desc)));
        readings.add(new ListData(getString(R.string.firststart_love_title), getString(R.string.firststart_love_desc)));
        ListView lvReadings = findViewById(R.id.lvFirstStart);
        lvReadings.setAdapter(new MyBaseAdapter(this, readings));

        findViewById(R.id.bFirstStartAddUser).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // onClick ignores which view was tapped, so any view given this listener opens AddUser;
        // FirstStart is not finished here and stays below it.
        startActivity(new Intent(this, AddUser.class));
    }
}
