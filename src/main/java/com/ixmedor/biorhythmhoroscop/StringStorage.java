package com.ixmedor.biorhythmhoroscop;

import android.app.Application;

/**
 * Holds the selected person's name in a static field shared across the whole process. It is null
 * until setmyitem is called.
 */
public class StringStorage extends Application{
	
	private static String myitem2;
	
	public static String getmyitem()
	{
		return myitem2;
	}
	
	public static void setmyitem(String myitem)
	{
		myitem2 = myitem;
	}

}
