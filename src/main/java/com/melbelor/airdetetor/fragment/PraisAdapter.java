/*
 * Supplies the praise fragment's attributes list to a list view, one row per entry, showing its
 * like count, dislike count and image. The count is read live from the fragment's list, so any
 * change to that list must be followed by notifyDataSetChanged.
 */
package com.melbelor.airdetetor.fragment;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.HttpAaynClient.AttributeModel;

class PraisAdapter extends BaseAdapter {
    final PraisFragment praisFragment;

    PraisAdapter(PraisFragment fragment) {
        this.praisFragment = fragment;
    }

    @Override
    public int getCount() {
        return this.praisFragment.attributes.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return placeholders; callers index the fragment's attributes list
        // directly, as the item click listener does.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView = view;
        // The inflater comes from the fragment's activity, so the fragment must be attached while
        // rows are drawn.
        LayoutInflater inflater = LayoutInflater.from(this.praisFragment.getActivity());
        // A recycled row is reused as is, and only a missing one is inflated; in both cases its
        // texts and image are overwritten below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.model_message_praisfragment_informlayout, null, true);
        }
        // For example, an entry with win_count 3 and lost_count 1 shows 有3个赞 and 有1个踩, along with
        // the image parsed from publish_image.
        AttributeModel model = this.praisFragment.attributes.get(position);
        ((TextView) convertView.findViewById(R.id.int_up)).setText("有" + model.win_count + "个赞");
        ((TextView) convertView.findViewById(R.id.int_down)).setText("有" + model.lost_count + "个踩");
        ((SimpleDraweeView) convertView.findViewById(R.id.publish_image)).setImageURI(Uri.parse(model.publish_image));
        return convertView;
    }
}
