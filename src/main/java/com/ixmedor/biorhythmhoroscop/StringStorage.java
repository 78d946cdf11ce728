package com.ixmedor.biorhythmhoroscop;

import android.app.Application;

/**
 * Holds the selected person's name in a static field shared across the whole process. It is null
 * until setSelectedName is called.
 */
public class StringStorage extends Application{
	
	private static String selectedName;
	
	public static String getSelectedName()
	{
		return selectedName;
	}
	
	public static void setSelectedName(String name)
	{
		selectedName = name;
	}

}
