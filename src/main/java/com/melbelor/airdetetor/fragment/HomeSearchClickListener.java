/*
 * Opens SearchActivity when the home search control is tapped. The fragment's host activity is the
 * context for the intent.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.view.View;

import com.melbelor.airdetetor.activity.SearchActivity;

// 搜索
class HomeSearchClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeSearchClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        Intent searchActivity = new Intent(homeFragment.getActivity(), SearchActivity.class);
        homeFragment.startActivity(searchActivity);
    }
}
