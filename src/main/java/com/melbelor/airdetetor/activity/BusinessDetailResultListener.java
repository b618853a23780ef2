/*
 * Receives the detail request's reply for BusinessInfoActivity and stops the loading indicator. On
 * success it takes the first returned post as the activity's current business, fills the recommend
 * counters and replaces the list contents. It then passes the shop's category, deal, reservation,
 * coupon, coordinates, formaldehyde value and detector flag to bindBusinessData. A failed request
 * or an empty post list only shows a toast.
 */
package com.melbelor.airdetetor.activity;

import android.util.Log;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessDetailInfo;
import com.melbelor.airdetetor.info.ShopCategory;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 功能：详情数据回调函数
 */
class BusinessDetailResultListener implements OnMyResult {
    final BusinessInfoActivity activity;
    BusinessDetailResultListener(BusinessInfoActivity activity) {
        this.activity  =  activity;
    }


    @Override
    public void onResult(boolean succeed, String msg, Map<String, Object> data) {
        // Runs first so the spinner stops on success and failure alike.
        activity.hideLoading();
        if (succeed) {
            // The reply map must hold a BusinessDetailInfo under "data"; any other type fails the
            // cast.
            BusinessDetailInfo info = (BusinessDetailInfo) data.get( "data" );
            List<Business> newList = info.getPublishes();
            List<ShopCategory> category = info.getShop_category_list();
            // With no posts the activity's business, labels and list keep their previous values.
            if (newList.size() == 0){
                ToastUtil.show( activity,"网络错误" );
            }else {

                activity.business = (newList.get( 0 ));
                activity.label1Text.setText(newList.get( 0 ).getRecommended_count());
                activity.label2Text.setText(newList.get( 0 ).getNot_recommended_count());
                String deal = info.getHas_deal();
                String reservation = info.getHas_online_reservation();
                String coupon = info.getHas_coupon();
                double logt =info.getShop_longitude();
                double lat = info.getShop_latitude();
                boolean address2l = info.isExist_2l();
                String formaldehy = info.getFormaldehyde();
                // Clearing before adding replaces the old rows instead of appending to them.
                activity.businessList.clear();
                activity.businessList.addAll(newList);
                // The first post's detector flag is stored on the activity and also handed to
                // bindBusinessData below.
                activity.isRefreshing = newList.get( 0 ).isHas_detector();
                Log.i( "tv", "//" + activity.business);
                activity.businessAdapter.addDate(activity.businessList);
                activity.bindBusinessData( activity.business,category,deal,reservation,coupon,
                        logt,lat,address2l,formaldehy,activity.distance,activity.isRefreshing);


            }
        }else {
            ToastUtil.show( activity,"网络通信异常，请稍后再试~" );
        }
    }


}
