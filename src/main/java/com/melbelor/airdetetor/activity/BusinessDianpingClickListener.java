/*
 * Click handler that logs an analytics event and then opens the business URL through an
 * ACTION_VIEW intent, so the system chooses an app to display it.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melbelor.airdetetor.info.Business;
import com.umeng.analytics.MobclickAgent;

class BusinessDianpingClickListener implements View.OnClickListener{
        final BusinessInfoActivity activity;
        final Business business;

        BusinessDianpingClickListener(BusinessInfoActivity activity, Business business){
            this.activity = activity;
            this.business = business;
        }

        @Override
        public void onClick(View view) {
            MobclickAgent.onEvent(activity, "APP_COUNT_SITE_TO_DIANPING_WEB");
            // The URL string is taken as stored on the Business at click time; Uri.parse does not
            // check its form.
            Uri reportUri = Uri
                    .parse(business.getBusiness_url());
            Intent intent = new Intent(Intent.ACTION_VIEW, reportUri);
            activity.startActivity(intent);
        }
    }
