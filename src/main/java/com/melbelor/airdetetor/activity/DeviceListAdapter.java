/*
 * Feeds the activity's device list into the device picker, one row per DetectorModel. The
 * constructor deduplicates activity.devices once, and getCount and getView both read that replaced
 * list. Each row gets a name built from resource arrays plus a history marker, an image chosen by
 * the last character of the raw name, and a connect button wired to DeviceItemClickListener.
 */
package com.melbelor.airdetetor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylevik.model.DetectorModel;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.BLEdeviceModel;
import com.melbelor.airdetetor.utils.HistoryDatesManager;

class DeviceListAdapter extends BaseAdapter {
    final PublicActivityCopy activity;

    public DeviceListAdapter(PublicActivityCopy activity) {
        this.activity = activity;
        // Overwrites the shared activity.devices field with the deduplicated result, so the
        // activity and this adapter read the same list afterwards.
        activity.devices = activity.removeDuplicates(activity.devices);
    }

    @Override
    public int getCount() {
        return activity.devices.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so callers must read
     * activity.devices by position instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_item_device, null);
        }
        DetectorModel device = activity.devices.get(position);
        TextView nameTextView = (TextView) view.findViewById(R.id.device_name);
        StringBuilder nameBuilder = new StringBuilder();
        String[] array = activity.getResources().getStringArray(R.array.specialBLEName);
        // The first specialBLEName entry contained in the raw name picks the title at the same
        // index in specialBLENameTitle. For example, a match on entry 2 prefixes title 2. With no
        // match the name is just "检测器".
        for (int i = 0, length = array.length; i < length; i++)
            if (device.rawName.contains(array[i])) {
                nameBuilder.append(activity.getResources().getStringArray(R.array.specialBLENameTitle)[i]);
                break;
            }
        nameBuilder.append("检测器");
        HistoryDatesManager.getInstance(activity);
        if (HistoryDatesManager.checkHistory(device.getRawName()))
            nameBuilder.append("(已连过)");
        nameTextView.setText(nameBuilder.toString());

        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.device_image);
        // rawName must be non-empty, because its last character is passed to
        // BLEdeviceModel.formatImage to pick the row image.
        image.setImageResource(BLEdeviceModel.formatImage(device.rawName.charAt(device.rawName.length() - 1)));

        Button connectButton = (Button) view.findViewById(R.id.device_connect);
        // A fresh listener is attached on every bind, so a recycled row's button always targets
        // the device now at this position.
        connectButton.setOnClickListener(new DeviceItemClickListener(this, device));

        return view;
    }
}
