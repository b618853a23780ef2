/*
 * Keeps the banner's counter and title text in step with the selected carousel page.
 */
package com.melbelor.airdetetor.fragment;

import android.support.v4.view.ViewPager;

import com.melbelor.airdetetor.info.Carouse;

import java.util.List;

class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {

    final CarouselDataCallback owner;
    final int pageCount;
    final List carouses;

    CarouselPageChangeListener(CarouselDataCallback paramCarouselDataCallback,
            int paramInt, List paramList) {
        owner = paramCarouselDataCallback;
        pageCount = paramInt;
        carouses = paramList;
    }

    public void onPageScrollStateChanged(int paramInt) {
    }

    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    /**
     * Pager positions grow past the item count in looping mode, so the modulus maps them back to
     * list indexes. The addition runs before the string is built. With 3 items, position 4999
     * gives index 1, so the counter reads 2/3 and the title shows the second item's description.
     */
    public void onPageSelected(int paramInt) {
        owner.owner.couponSubtitle.setText(
                1 + paramInt % pageCount + "/" + pageCount);
        owner.owner.couponTitle.setText(
                ((Carouse) carouses.get(paramInt % pageCount))
                        .getDescriptions());
    }
}
