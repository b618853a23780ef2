/*
 * Fills the community fragment's banner carousel from a network result. It pulls the carousel
 * items out of the result map, builds a pager adapter for them and routes item clicks and page
 * changes to helper listeners. It then configures and starts the auto-scrolling pager. A null map
 * shows a network error toast, while a map with no data, a null list or an empty list leaves the
 * banner untouched.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Carouse;
import com.melbelor.airdetetor.info.CarouselDataInfo;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.melbelor.airdetetor.view.carouselview.ImageCommenityPagerAdapter;

import java.util.List;
import java.util.Map;

class CarouselDataCallback implements OnMyResult {

    final CommunityFragment owner;

    CarouselDataCallback(CommunityFragment paramCommunityFragment) {
        owner = paramCommunityFragment;
    }

    public void onResult(boolean paramBoolean, String paramString,
            Map<String, Object> paramMap) {
        // Only the map is checked for failure; the boolean flag and message string are not read.
        if (paramMap != null) {
            CarouselDataInfo localCarouselDataInfo = (CarouselDataInfo) paramMap
                    .get("data");
            if (localCarouselDataInfo != null) {
                List<Carouse> localList = localCarouselDataInfo.getResults();
                if (localList != null) {
                    int i = localList.size();
                    if (i > 0) {
                        ImageCommenityPagerAdapter localImageCommenityPagerAdapter;
                        // a single image is not looped
                        if (i == 1) {
                            localImageCommenityPagerAdapter = new ImageCommenityPagerAdapter(
                                    MyAPP.getInstance(), localList);
                        } else {
                            localImageCommenityPagerAdapter = new ImageCommenityPagerAdapter(
                                    MyAPP.getInstance(), localList).setInfiniteLoop(true);
                        }
                        // Item taps go to a listener that holds this callback, and it reaches the
                        // fragment through this callback's owner field to start the next screen.
                        localImageCommenityPagerAdapter
                                .setOnItemListening(new CarouselItemClickListener(
                                        this));
                        owner.bannerLayout.setVisibility(
                                View.VISIBLE);
                        owner.bannerPager.setAdapter(
                                localImageCommenityPagerAdapter);
                        // The page listener receives the real item count so it can map the pager's
                        // large positions back to list indexes.
                        owner.bannerPager
                                .setOnPageChangeListener(
                                        new CarouselPageChangeListener(this,
                                                i, localList));
                        // Auto-scroll waits 2000 ms between pages.
                        owner.bannerPager.setInterval(
                                2000L);
                        owner.bannerPager
                                .setSlideBorderMode(0);
                        owner.bannerPager.setCycle(true);
                        owner.bannerPager
                                .setBorderAnimation(true);
                        // Starts near position 5000 but rounded down to a multiple of the list
                        // size, so the first page shown is item 0 and there is room to swipe
                        // backwards; with 3 items, 5000 % 3 = 2, giving 4998, and 4998 % 3 = 0.
                        owner.bannerPager.setCurrentItem(
                                5000 - 5000 % localList.size());
                        // Only a list of more than one item shows the page counter and
                        // auto-scrolls; a single banner stays still with its counter hidden.
                        if (localList.size() > 1) {
                            owner.couponSubtitle.setVisibility(View.VISIBLE);
                            owner.bannerPager
                                    .startAutoScroll();
                        } else {
                            owner.couponSubtitle.setVisibility(View.GONE);
                            owner.bannerPager.stopAutoScroll();
                        }
                    }
                }
            }
        } else {
            ToastUtil.show(MyAPP.getInstance(), "网络通信异常，请稍后再试~");
        }
    }
}
