package com.ixmedor.biorhythmhoroscop;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter that draws MoreApps.ListViewItem rows with moreapps_row: an image read from a file path,
 * plus a title, a subtitle and a price.
 */
public class CustomMoreAppsLVAdapter extends BaseAdapter{
    List<MoreApps.ListViewItem> items;
    LayoutInflater inflater;
     
    public CustomMoreAppsLVAdapter(Activity act, List<MoreApps.ListViewItem> items){
        // Holds the caller's list, not a copy. items must be non-null, because getCount calls
        // size() on it.
        this.items=items;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /*
            1. Check whether the View is created or recycled
            2. If created, create a new View
            3. If recycled, do nothing
            4. Set the View values
        */
        MoreApps.ListViewItem item=items.get(position);
        // Every field below is set on each call because a recycled view shows another row. The
        // image file is decoded on every call, on the UI thread. A file that cannot be decoded
        // gives null, which clears the image.
        if(convertView==null)
            convertView=inflater.inflate(R.layout.moreapps_row,null);
             
        /*
            5. How are the values set?
            1st step: Get the Resource or Component of the item XML through findViewById()
            2nd step: Set the value of Resource
        */
        //items[i].ThumbnailPath holds the path of the image file to show
        ImageView thumbnail= convertView.findViewById(R.id.ivMoreApps);
        TextView title= convertView.findViewById(R.id.tvMoreAppsTitle);
        TextView subTitle= convertView.findViewById(R.id.tvMoreAppsSubTitle);
        TextView price= convertView.findViewById(R.id.tvMoreAppsPrice);
         
        /*
            6. Set the values for each item
        */
        thumbnail.setImageBitmap(BitmapFactory.decodeFile(item.ThumbnailPath));
        title.setText(item.Title);
        subTitle.setText(item.SubTitle);
        price.setText(item.Price);
        return convertView;
    }
 
    @Override
    public Object getItem(int position) {
        // Null for every position, and getItemId returns 0, so callers must use items by position.
        return null;
    }
 
    @Override
    public long getItemId(int position) {
        return 0;
    }
 
}
