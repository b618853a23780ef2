/*
 * Feeds a list of PublishDateInfo bitmaps to an AdapterView, one publish_image_item row per entry.
 * Row views are recycled through a ViewHolder stored as the view tag. The list is held by
 * reference, and setPublishDateInfos swaps it and refreshes.
 */
package com.melbelor.airdetetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.PublishDateInfo;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
	
    private List<PublishDateInfo> publishDateInfos;
    private Context mContext;
	private LayoutInflater mInflater;

    public ImageAdapter(Context context, List<PublishDateInfo> mDate) {
    	this.publishDateInfos = mDate;
        mContext = context;
		mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list makes this throw.
        return publishDateInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is given; the tagged holder saves a
		// findViewById call when a view is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.publish_image_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.gallery_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.imageView.setImageBitmap(publishDateInfos.get(position).getBitmap());
        return convertView;
    }

	public List<PublishDateInfo> getPublishDateInfos() {
		return publishDateInfos;
	}

	public void setPublishDateInfos(List<PublishDateInfo> publishDateInfos) {
		this.publishDateInfos = publishDateInfos;
		// Makes the attached view redraw its rows from the new list.
		this.notifyDataSetChanged();
	}

	public final class ViewHolder {
		public ImageView imageView;
	}
    
}
