package com.ixmedor.biorhythmhoroscop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter that draws GetBestDay.ListViewItem rows with the item_row layout: a drawable thumbnail,
 * a title and a subtitle.
 */
public class CustomListViewAdapter5 extends BaseAdapter{
    List<GetBestDay.ListViewItem> items;
    LayoutInflater inflater;
     
    public CustomListViewAdapter5(Activity act, List<GetBestDay.ListViewItem> items){
        // Holds the caller's list, not a copy, so later changes show after notifyDataSetChanged.
        // items must not be null, since getCount calls size() on it.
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
        GetBestDay.ListViewItem item=items.get(position);
        // A recycled convertView keeps the previous row's values, so each field below is set on
        // every call. A null parent means item_row's root layout params are ignored.
        if(convertView==null)
            convertView=inflater.inflate(R.layout.item_row,null);
             
        /*
            5. How are the values set?
            1st step: Get the Resource or Component of the item XML through findViewById()
            2nd step: Set the value of Resource
        */
        //items[i].ThumbnailResource will show you the image in your drawable directory
        ImageView thumbnail= convertView.findViewById(R.id.imgThumbnail);
        TextView title= convertView.findViewById(R.id.txtTitle);
        TextView subTitle= convertView.findViewById(R.id.txtSubTitle);
         
        /*
            6. Set the values for each item
        */
        thumbnail.setImageResource(item.ThumbnailResource);
        title.setText(item.Title);
        subTitle.setText(item.SubTitle);
         
        return convertView;
    }
 
    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always 0, so callers must read rows from items by position.
        return null;
    }
 
    @Override
    public long getItemId(int position) {
        return 0;
    }
 
}
