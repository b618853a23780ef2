/*
 * Opens BusinessInfoActivity for the record whose title was tapped, passing the Business object as
 * a serialized extra under the key "business".
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.melbelor.airdetetor.adapter.RecordListAdapter;
import com.melbelor.airdetetor.info.Business;

/**
 * A record's title opens the shop page of that record.
 */
class TitleViewListener2 implements RecordListAdapter.OnTitleViewListening {

    final publishRecordActivity activity;

    TitleViewListener2(publishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void TitleViewListening(Business business) {
        Intent intent = new Intent(activity, BusinessInfoActivity.class);
        Bundle b = new Bundle();
        // The object travels serialized inside the intent, so the other screen receives a separate
        // copy.
        b.putSerializable("business", business);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
