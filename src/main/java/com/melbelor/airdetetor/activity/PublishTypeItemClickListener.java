/*
 * Applies a choice from the publish-type popup. It closes the popup, shows the chosen label on the
 * shop button, maps the label to selectedType and rewrites the content hint from the PM2.5
 * reading. It then switches between the home/company panel and type-specific select views, and
 * revalidates the input.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class PublishTypeItemClickListener implements AdapterView.OnItemClickListener {
    final PublishDateActivity activity;

    PublishTypeItemClickListener(PublishDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.typePopup.dismiss();
        // The clicked row must be a TextView, because its text is read as the type label.
        String text = ((TextView) view).getText().toString();
        activity.changeShopButton.setText(text);
        activity.selectedType = activity.getQuestionKey(text);
        // Hint choice: no reading, or "-1", gives the default sentence with the shop name. A
        // reading below 76 uses getShareText, and 76 or above uses getHintText. For example, "40"
        // takes getShareText and "120" takes getHintText.
        if (activity.pm25Value != null) {
            if (activity.pm25Value.equals("-1")) {
                String placeHolderText = "我在" + activity.shopName + activity.defaultContent;
                activity.contentEdit.setHint(placeHolderText.trim());
            } else {
                if (Integer.valueOf(activity.pm25Value) < 76) {
                    String placeHolderText = activity.getShareText(activity.shopName, activity.pm25Value, activity.selectedType).trim();
                    activity.contentEdit.setHint(placeHolderText);
                } else {
                    String placeHolderText = activity.getHintText(activity.shopName, activity.pm25Value, activity.selectedType).trim();
                    activity.contentEdit.setHint(placeHolderText);
                }
            }
        } else {
            String placeHolderText = "我在" + activity.shopName + activity.defaultContent;
            activity.contentEdit.setHint(placeHolderText.trim());
        }

        // 类型为家或公司时显示右侧布局，否则显示对应的选择项.
        if (text.equals("家") || text.equals("公司")) {
            activity.selectContainer.removeAllViews();
            // This hides the tapped list row itself; the popup was already dismissed at the start.
            view.setVisibility(View.GONE);
            activity.rightPanel.setVisibility(View.VISIBLE);
            // isHomeType is set before validateInput so validation sees the new mode.
            activity.isHomeType = true;
            activity.validateInput();
        } else {
            activity.isHomeType = false;
            activity.showSelectViews(activity.selectedType);
            activity.validateInput();
        }

    }
}
