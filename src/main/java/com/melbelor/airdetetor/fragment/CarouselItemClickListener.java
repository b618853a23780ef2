/*
 * Opens the community screen for a tapped carousel item. It passes the item's url and a flag
 * marking that the launch came from the carousel, and it reaches the fragment through the carousel
 * callback's owner field.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;

import com.melbelor.airdetetor.activity.CommunityActivity;
import com.melbelor.airdetetor.view.carouselview.ImageCommenityPagerAdapter;

class CarouselItemClickListener implements ImageCommenityPagerAdapter.OnItemListening {

    final CarouselDataCallback owner;

    CarouselItemClickListener(CarouselDataCallback paramCarouselDataCallback) {
        owner = paramCarouselDataCallback;
    }

    public void ItemListening(String url) {
        Intent localIntent = new Intent(owner.owner.getActivity(),
                CommunityActivity.class);
        localIntent.putExtra("url", url);
        localIntent.putExtra("isFromCarouse", true);
        owner.owner.startActivity(localIntent);
    }
}
