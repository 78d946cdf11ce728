/*
 * Refreshes every placed instance of the home-screen widget with four scores for the person stored
 * as selected. The whole days from that person's birth date to today are reduced to a position in
 * cycles of 23, 28 and 33 days, and each position is looked up in a fixed table of half-point
 * scores; the mean of the three becomes a fourth score. onUpdate reads the selection from
 * SqlSelectedStorage, computes every score once, then pushes the same texts and images to each
 * widget id. onDeleted only shows a message. The date fields are written and read within the same
 * onUpdate call.
 */
package com.ixmedor.biorhythmhoroscop;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class BioWidget2 extends AppWidgetProvider {
TextView tvCurrentDate;
/**
 * Birth date parts parsed from storage, with the month counted from 1 as stored; overwritten on
 * every update.
 */
int dayselected;
int monthselected;
int yearselected;
/**
 * Today's date parts; monthcurrent is shifted to count from 1 before it is used in the date string
 * and the displayed date.
 */
int daycurrent;
int monthcurrent;
int yearcurrent; 
RelativeLayout rlWidget2;
ImageView widgetEmo;
ImageView widgetInt;
ImageView widgetPhy;
ImageView widgetLove;
/**
 * Whole days from the selected date to today, recomputed on each update and shared by all three
 * cycle calculations.
 */
int daysold = 0;
	/**
	 * The scores depend only on the stored selection and today's date, so they are computed once,
	 * before the loop, and are identical for every id in appWidgetIds.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
	    
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// The storage is opened, all four values are read, and it is closed again before any
		// parsing or calculation starts.
		SqlSelectedStorage ss = new SqlSelectedStorage(context);
		ss.open();
		String namestring = ss.getSelectedName();
		String daystring = ss.getSelectedDay();
		String monthstring = ss.getSelectedMonth();
		String yearstring = ss.getSelectedYear();
		ss.close();
		// Before anyone is selected the parts are empty, and the widget waits for WidgetConfig.
		if (daystring.isEmpty()) {
			return;
		}
		// parseInt throws NumberFormatException for an empty or non-numeric part; only the day
		// part is checked for emptiness above.
		dayselected = Integer.parseInt(daystring);
		monthselected = Integer.parseInt(monthstring);
		yearselected = Integer.parseInt(yearstring);
		
		Calendar cal = Calendar.getInstance();
		yearcurrent = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0 (January is 0), so the next step adds one to match the
		// stored month and the day/month/year text shown on the widget.
		monthcurrent = cal.get(Calendar.MONTH);
		daycurrent = cal.get(Calendar.DAY_OF_MONTH);
		
		monthcurrent = monthcurrent + 1;
		
		// Both dates are built as year-month-day strings with unpadded parts, for example
		// 1990-3-7, and handed to Joda's LocalDate string constructor.
		LocalDate start = new LocalDate(yearselected + "-" + monthselected + "-" + dayselected);
		LocalDate end = new LocalDate(yearcurrent + "-" + monthcurrent + "-" + daycurrent);
		// daysBetween counts whole days from start to end: a start of 2000-1-1 and an end of
		// 2000-1-31 give 30.
		daysold = Days.daysBetween(start, end).getDays();
		
		double doublestats = 0;
		double statsresult = 0;
		
		// Each cycle: day position within the cycle (1-based) is mapped to a score from 0.5 to 6
		//Phy-----------------------------------------------------------------------------------------------------------------------------------
		statsresult = daysold;
        // For the 23-day cycle, 100 days old gives 100 / 23 = 4.3478..., whose integer part is the
        // number of completed cycles.
        doublestats = statsresult / 23;
        String stringstats = Double.toString(doublestats); 
        // Double.toString of a whole quotient ends in .0 (for example 5.0). The regex strips that
        // so the string reparses to the same value; non-whole strings pass through unchanged.
        String newstringstats = stringstats.replaceAll ("\\.0*$", "");
        double roundoffparse = Double.parseDouble(newstringstats);
        // The int cast truncates toward zero and keeps the count of completed cycles, 4 in the
        // example.
        int roundoff = (int) roundoffparse;
        DecimalFormat noDecimal = new DecimalFormat ("##");

        // Formatting the int with the ## pattern and parsing it back yields the same whole number,
        // here 4, held as a double.
        double doublestats2 = Integer.parseInt(noDecimal.format(roundoff));
        // Subtracting leaves the fraction 0.3478..., and multiplying by 23 turns it into the day
        // offset within the current cycle, about 8.0.
        statsresult = doublestats - doublestats2;
        statsresult = statsresult * 23;

        // Rounding absorbs floating-point error from the division, and adding one makes the
        // position count from 1. In the example 8 becomes 9, which scores 4.5 below; a remainder
        // of 0 gives position 1.
        int roundoff2 = (int) Math.round(statsresult);
        roundoff2 = roundoff2 + 1;

        // Reset so that a position matching no branch leaves the score at 0.
        statsresult = 0;
        // Positions 1 to 23 each match exactly one branch. The score climbs from 3.5 on day 1 to
        // 6.0 on day 6, falls to 3.0 on day 12, stays at 0.5 on days 17 to 19, and returns to 3.0
        // on day 23.
        if(roundoff2 == 23)
        {
        	statsresult = 3.0;
        }
        if(roundoff2 == 12)
        {
        	statsresult = 3.0;
        }        		
        if(roundoff2 == 1)
        {
        	statsresult = 3.5;
        }
        if(roundoff2 == 11)
        {
        	statsresult = 3.5;
        }        
        if(roundoff2 == 2)
        {
        	statsresult = 4.0;
        }
        if(roundoff2 == 10)
        {
        	statsresult = 4.0;
        }        		
        if(roundoff2 == 3)
        {
        	statsresult = 4.5;
        }
        if(roundoff2 == 9)
        {
        	statsresult = 4.5;
        }        
        if(roundoff2 == 4)
        {
        	statsresult = 5.0;
        }
        if(roundoff2 == 8)
        {
        	statsresult = 5.0;
        }        		
        if(roundoff2 == 5)
        {
        	statsresult = 5.5;
        }
        if(roundoff2 == 7)
        {
        	statsresult = 5.5;
        }        
        if(roundoff2 == 6)
        {
        	statsresult = 6.0;
        }
        if(roundoff2 == 13)
        {
        	statsresult = 2.5;
        }
        if(roundoff2 == 22)
        {
        	statsresult = 2.5;
        }        
        if(roundoff2 == 14)
        {
        	statsresult = 2.0;
        }
        if(roundoff2 == 15)
        {
        	statsresult = 1.5;
        }
        if(roundoff2 == 21)
        {
        	statsresult = 1.5;
        }        
        if(roundoff2 == 16)
        {
        	statsresult = 1.0;
        }
        if(roundoff2 == 20)
        {
        	statsresult = 1.0;
        }
        if(roundoff2 == 17)
        {
        	statsresult = 0.5;
        }
        if(roundoff2 == 19)
        {
        	statsresult = 0.5;
        }        		
        if(roundoff2 == 18)
        {
        	statsresult = 0.5;
        }
        
        // The score is copied out here because statsresult is reused by the next cycle.
        double phybionum = statsresult;
        //Phy-----------------------------------------------------------------------------------------------------------------------------------------------

        
        //Emo----------------------------------------------------------------------------------------------------------------------------------------------
        statsresult = daysold;
        // The same reduction with a 28-day cycle: 100 days gives 3.5714..., so 3 completed cycles;
        // the fraction times 28 is 16.0, giving position 17 and score 1.5.
        doublestats = statsresult / 28;
        stringstats = Double.toString(doublestats); 
        newstringstats = stringstats.replaceAll ("\\.0*$", "");
        roundoffparse = Double.parseDouble(newstringstats);
        roundoff = (int) roundoffparse;
        noDecimal = new DecimalFormat ("##");
        doublestats2 = Integer.parseInt(noDecimal.format(roundoff));
        statsresult = doublestats - doublestats2;
        statsresult = statsresult * 28;

        roundoff2 = (int) Math.round(statsresult);
        roundoff2 = roundoff2 + 1;

        statsresult = 0;
        // All 28 positions are covered: 3.0 on days 1, 14 and 28, a peak of 6.0 on days 7 and 8,
        // and 0.5 on days 20 to 23.
        if(roundoff2 == 28)
        {
        	statsresult = 3.0;
        }
        if(roundoff2 == 1)
        {
        	statsresult = 3.0;
        }        		
        if(roundoff2 == 14)
        {
        	statsresult = 3.0;
        }
        if(roundoff2 == 2)
        {
        	statsresult = 3.5;
        }
        if(roundoff2 == 13)
        {
        	statsresult = 3.5;
        }          		
        if(roundoff2 == 3)
        {
        	statsresult = 4.0;
        }
        if(roundoff2 == 12)
        {
        	statsresult = 4.0;
        }        		
        if(roundoff2 == 4)
        {
        	statsresult = 4.5;
        }
        if(roundoff2 == 11)
        {
        	statsresult = 4.5;
        }        
        if(roundoff2 == 5)
        {
        	statsresult = 5.0;
        }
        if(roundoff2 == 10)
        {
        	statsresult = 5.0;
        }        		
        if(roundoff2 == 6)
        {
        	statsresult = 5.5;
        }
        if(roundoff2 == 9)
        {
        	statsresult = 5.5;
        }
        if(roundoff2 == 7)
        {
        	statsresult = 6.0;
        }
        if(roundoff2 == 8)
        {
        	statsresult = 6.0;
        }                	
        if(roundoff2 == 15)
        {
        	statsresult = 2.5;
        }
        if(roundoff2 == 27)
        {
        	statsresult = 2.5;
        }                
        if(roundoff2 == 16)
        {
        	statsresult = 2.0;
        }
        if(roundoff2 == 26)
        {
        	statsresult = 2.0;
        }
        if(roundoff2 == 17)
        {
        	statsresult = 1.5;
        }
        if(roundoff2 == 25)
        {
        	statsresult = 1.5;
        }                
        if(roundoff2 == 18)
        {
        	statsresult = 1.0;
        }
        if(roundoff2 == 19)
        {
        	statsresult = 1.0;
        }        		
        if(roundoff2 == 24)
        {
        	statsresult = 1.0;
        }
        if(roundoff2 == 20)
        {
        	statsresult = 0.5;
        }
        if(roundoff2 == 21)
        {
        	statsresult = 0.5;
        }        		
        if(roundoff2 == 22)
        {
        	statsresult = 0.5;
        }
        if(roundoff2 == 23)
        {
        	statsresult = 0.5;
        }        		        
        
        double emobionum = statsresult;
        //Emo----------------------------------------------------------------------------------------------------------------------------------------------

        
        //Int----------------------------------------------------------------------------------------------------------------------------------------------
        statsresult = daysold;
        // The same reduction with a 33-day cycle: 100 days gives 3.0303..., so 3 completed cycles;
        // the fraction times 33 is 1.0, giving position 2 and score 3.5.
        doublestats = statsresult / 33;
        stringstats = Double.toString(doublestats); 
        newstringstats = stringstats.replaceAll ("\\.0*$", "");
        roundoffparse = Double.parseDouble(newstringstats);
        roundoff = (int) roundoffparse;
        noDecimal = new DecimalFormat ("##");
        doublestats2 = Integer.parseInt(noDecimal.format(roundoff));
        statsresult = doublestats - doublestats2;
        statsresult = statsresult * 33;
        
        roundoff2 = (int) Math.round(statsresult);
        roundoff2 = roundoff2 + 1;
        
        statsresult = 0;
        // All 33 positions are covered: 3.0 on days 1, 16, 17 and 33, 5.0 on days 5, 6 and 12, a
        // single 6.0 on day 9, and 0.5 on days 23 to 27.
        if(roundoff2 == 33)
        {
        	statsresult = 3.0;
        }
        if(roundoff2 == 1)
        {
        	statsresult = 3.0;
        }        		
        if(roundoff2 == 16)
        {
        	statsresult = 3.0;
        }
        if(roundoff2 == 17)
        {
        	statsresult = 3.0;
        }        
        if(roundoff2 == 2)
        {
        	statsresult = 3.5;
        }
        if(roundoff2 == 15)
        {
        	statsresult = 3.5;
        }        		
        if(roundoff2 == 3)
        {
        	statsresult = 4.0;
        }
        if(roundoff2 == 14)
        {
        	statsresult = 4.0;
        }        
        if(roundoff2 == 4)
        {
        	statsresult = 4.5;
        }
        if(roundoff2 == 13)
        {
        	statsresult = 4.5;
        }        		
        if(roundoff2 == 5)
        {
        	statsresult = 5.0;
        }
        if(roundoff2 == 12)
        {
        	statsresult = 5.0;
        }        
        if(roundoff2 == 6)
        {
        	statsresult = 5.0;
        }
        if(roundoff2 == 7)
        {
        	statsresult = 5.5;
        }
        if(roundoff2 == 8)
        {
        	statsresult = 5.5;
        }
        if(roundoff2 == 9)
        {
        	statsresult = 6.0;
        }
        if(roundoff2 == 10)
        {
        	statsresult = 5.5;
        }
        if(roundoff2 == 11)
        {
        	statsresult = 5.5;
        }
        if(roundoff2 == 18)
        {
        	statsresult = 2.5;
        }
        if(roundoff2 == 31)
        {
        	statsresult = 2.5;
        }
        if(roundoff2 == 32)
        {
        	statsresult = 2.5;
        }
        if(roundoff2 == 19)
        {
        	statsresult = 2.0;
        }
        if(roundoff2 == 30)
        {
        	statsresult = 2.0;
        }
        if(roundoff2 == 20)
        {
        	statsresult = 2.0;
        }
        if(roundoff2 == 21)
        {
        	statsresult = 1.5;
        }
        if(roundoff2 == 29)
        {
        	statsresult = 1.5;
        }
        if(roundoff2 == 22)
        {
        	statsresult = 1.0;
        }
        if(roundoff2 == 28)
        {
        	statsresult = 1.0;
        }
        if(roundoff2 == 23)
        {
        	statsresult = 0.5;
        }
        if(roundoff2 == 24)
        {
        	statsresult = 0.5;
        }
        if(roundoff2 == 25)
        {
        	statsresult = 0.5;
        }
        if(roundoff2 == 26)
        {
        	statsresult = 0.5;
        }
        if(roundoff2 == 27)
        {
        	statsresult = 0.5;
        }                                                      
        
        double intnum = statsresult;
        //Int----------------------------------------------------------------------------------------------------------------------------------------------

      
        
        //LoveIt----------------------------------------------------------------------------------------------------------------------------------------------
        double loveitresult = 0;
		// The fourth score is the mean of the three cycle scores. In the 100-day example, 4.5, 1.5
		// and 3.5 give 9.5 / 3 = 3.1667.
		double phyemoint = (phybionum + emobionum + intnum) / 3;
	    System.out.println(phyemoint);
		// The bands are disjoint and half-open, and each one rounds the mean up to the next half
		// point: 3.1667 lies in [3, 3.5) and becomes 3.5, and an exact 4.0 becomes 4.5. The cycle
		// scores are never negative, so exactly one band matches any mean from 0 to 6.
		if(phyemoint >= 5.5)
		{
			loveitresult = 6;
		}
		if(phyemoint >= 5 && phyemoint < 5.5)
		{
			loveitresult = 5.5;
		}		
		if(phyemoint >= 4.5 && phyemoint < 5)
		{
			loveitresult = 5;
		}
		if(phyemoint >= 4 && phyemoint < 4.5)
		{
			loveitresult = 4.5;
		}		
		if(phyemoint >= 3.5 && phyemoint < 4)
		{
			loveitresult = 4;
		}
		if(phyemoint >= 3 && phyemoint < 3.5)
		{
			loveitresult = 3.5;
		}		
		if(phyemoint >= 2.5 && phyemoint < 3)
		{
			loveitresult = 3;
		}
		if(phyemoint >= 2 && phyemoint < 2.5)
		{
			loveitresult = 2.5;
		}		
		if(phyemoint >= 1.5 && phyemoint < 2)
		{
			loveitresult = 2;
		}
		if(phyemoint >= 1 && phyemoint < 1.5)
		{
			loveitresult = 1.5;
		}		
		if(phyemoint >= 0.5 && phyemoint < 1)
		{
			loveitresult = 1;
		}
		if(phyemoint >= 0 && phyemoint < 0.5)
		{
			loveitresult = 0.5;
		}		
		//LoveIt----------------------------------------------------------------------------------------------------------------------------------------------

		
 	    DecimalFormat scoreFormat = new DecimalFormat ();
		scoreFormat.setDecimalSeparatorAlwaysShown (false);

		String phynumprint = scoreFormat.format(phybionum);
		String emonumprint = scoreFormat.format(emobionum);
		String intnumprint = scoreFormat.format(intnum);		
		String loveitprint = scoreFormat.format(loveitresult);

		
		// Each widget id gets its own freshly built RemoteViews filled from the same computed
		// values.
		for(int j = 0; j < appWidgetIds.length; j++)
		{
			// get instance of remoteviews and associate it with widget2.xml
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget2);
            // update remote views
            remoteViews.setTextViewText(R.id.tvyourstatsfortoday, context.getString(R.string.Statsfor) + " " + namestring);
            // The date is shown as unpadded day/month/year, using the month already shifted to
            // count from 1.
            remoteViews.setTextViewText(R.id.tvWidgetCurrentDate2, "" + daycurrent + "/" + monthcurrent + "/" + yearcurrent);
            
            // Exact double comparison works because every score is assigned from one of these
            // literal half-point values. A score of 0 matches no branch, so no image resource is
            // set on that view.
            if(phybionum == 0.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetPhy, R.drawable.smilie_phy05);
            }
            if(phybionum == 1.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetPhy, R.drawable.smilie_phy1);
            }
            if(phybionum == 1.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetPhy, R.drawable.smilie_phy15);
            }
            if(phybionum == 2.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetPhy, R.drawable.smilie_phy2);
            }
            if(phybionum == 2.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetPhy, R.drawable.smilie_phy25);
            }
            if(phybionum == 3.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetPhy, R.drawable.smilie_phy3);
            }
            if(phybionum == 3.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetPhy, R.drawable.smilie_phy35);
            }
            if(phybionum == 4.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetPhy, R.drawable.smilie_phy4);
            }
            if(phybionum == 4.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetPhy, R.drawable.smilie_phy45);
            }
            if(phybionum == 5.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetPhy, R.drawable.smilie_phy5);
            }
            if(phybionum == 5.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetPhy, R.drawable.smilie_phy55);
            }
            if(phybionum == 6.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetPhy, R.drawable.smilie_phy6);
            }
            
            
            // Same twelve-way mapping for the 28-day score, using the emo drawables.
            if(emobionum == 0.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetEmo, R.drawable.smilie_emo05);
            }
            if(emobionum == 1.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetEmo, R.drawable.smilie_emo1);
            }
            if(emobionum == 1.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetEmo, R.drawable.smilie_emo15);
            }
            if(emobionum == 2.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetEmo, R.drawable.smilie_emo2);
            }
            if(emobionum == 2.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetEmo, R.drawable.smilie_emo25);
            }
            if(emobionum == 3.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetEmo, R.drawable.smilie_emo3);
            }
            if(emobionum == 3.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetEmo, R.drawable.smilie_emo35);
            }
            if(emobionum == 4.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetEmo, R.drawable.smilie_emo4);
            }
            if(emobionum == 4.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetEmo, R.drawable.smilie_emo45);
            }
            if(emobionum == 5.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetEmo, R.drawable.smilie_emo5);
            }
            if(emobionum == 5.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetEmo, R.drawable.smilie_emo55);
            }
            if(emobionum == 6.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetEmo, R.drawable.smilie_emo6);
            }            
            
            
            // Same mapping for the 33-day score, using the int drawables.
            if(intnum == 0.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetInt, R.drawable.smilie_int05);
            }
            if(intnum == 1.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetInt, R.drawable.smilie_int1);
            }
            if(intnum == 1.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetInt, R.drawable.smilie_int15);
            }
            if(intnum == 2.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetInt, R.drawable.smilie_int2);
            }
            if(intnum == 2.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetInt, R.drawable.smilie_int25);
            }
            if(intnum == 3.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetInt, R.drawable.smilie_int3);
            }
            if(intnum == 3.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetInt, R.drawable.smilie_int35);
            }
            if(intnum == 4.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetInt, R.drawable.smilie_int4);
            }
            if(intnum == 4.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetInt, R.drawable.smilie_int45);
            }
            if(intnum == 5.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetInt, R.drawable.smilie_int5);
            }
            if(intnum == 5.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetInt, R.drawable.smilie_int55);
            }
            if(intnum == 6.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetInt, R.drawable.smilie_int6);
            } 
            
            // Same mapping for the averaged score, using the love drawables; after the banding
            // above it always holds one of these twelve values.
            if(loveitresult == 0.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetLove, R.drawable.love_05);
            }
            if(loveitresult == 1.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetLove, R.drawable.love_1);
            }
            if(loveitresult == 1.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetLove, R.drawable.love_15);
            }
            if(loveitresult == 2.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetLove, R.drawable.love_2);
            }
            if(loveitresult == 2.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetLove, R.drawable.love_25);
            }
            if(loveitresult == 3.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetLove, R.drawable.love_3);
            }
            if(loveitresult == 3.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetLove, R.drawable.love_35);
            }
            if(loveitresult == 4.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetLove, R.drawable.love_4);
            }
            if(loveitresult == 4.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetLove, R.drawable.love_45);
            }
            if(loveitresult == 5.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetLove, R.drawable.love_5);
            }
            if(loveitresult == 5.5)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetLove, R.drawable.love_55);
            }
            if(loveitresult == 6.0)
            {
            	remoteViews.setImageViewResource(R.id.ivWidgetLove, R.drawable.love_6);
            }            

            // update widget
            appWidgetManager.updateAppWidget(appWidgetIds[j], remoteViews);	
		}
	    // Writes the name and today's date digits, run together without separators, to standard
	    // output.
	    System.out.println("name: " + namestring + daycurrent + monthcurrent + yearcurrent);
	}
	
	/**
	 * Called when widget instances are removed. It passes the ids to the superclass and shows a
	 * short toast with the Widgetdeleted string; the stored selection is left as it is.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		Toast.makeText(context, context.getString(R.string.Widgetdeleted), Toast.LENGTH_SHORT).show();
	}
}
