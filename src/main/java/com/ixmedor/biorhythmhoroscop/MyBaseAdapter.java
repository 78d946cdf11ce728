/*
 * ListView adapter that shows the title and description of each ListData entry in the list given
 * to its constructor. getView inflates a row only when no recycled view is passed in, and keeps a
 * holder in the view's tag.
 */
package com.ixmedor.biorhythmhoroscop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyBaseAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this empty list with the caller's list.
	 */
	ArrayList<ListData> myList = new ArrayList<ListData>();
	Context context;
	LayoutInflater inflater;

	public MyBaseAdapter(Context context, ArrayList<ListData> apps) {
		this.myList = apps;
		this.context = context;
		inflater = LayoutInflater.from(this.context);

	}

	@Override
	public int getCount() {
		return myList.size();
	}

	@Override
	public ListData getItem(int pos) {
		return myList.get(pos);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}




	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MyViewHolder mViewHolder;
		// A recycled row already carries its holder in its tag, so only new rows are inflated and
		// tagged.
		if(view == null) {
			view = inflater.inflate(R.layout.layout_list_item, null);
		mViewHolder = new MyViewHolder();
			view.setTag(mViewHolder);
	} else {
			mViewHolder = (MyViewHolder) view.getTag();
	}
		// detail looks up the TextView, sets its text and returns it to be stored in the holder.
		mViewHolder.tvTitle = detail(view, R.id.tvTitle, myList.get(position).getTitle());
		mViewHolder.tvDesc = detail(view, R.id.tvDesc, myList.get(position).getDescription());
		return view;
}

	private TextView detail(View view, int id, String text) {
		TextView mTV = view.findViewById(id);
		mTV.setText(text);
		return mTV;
	}

	private class MyViewHolder {
		TextView tvTitle, tvDesc;
	}
	}
