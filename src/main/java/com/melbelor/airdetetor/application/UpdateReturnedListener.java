/*
 * Reacts to the result of the Umeng update check set up in onCreate. For status 1, 2 or 3 it
 * reruns MyAPP.initServices; any other status does nothing.
 */
package com.melbelor.airdetetor.application;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateReturnedListener implements UmengUpdateListener {
    final MyAPP app;
    UpdateReturnedListener(MyAPP app){
        this.app=app;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 1:

                app.initServices();
                break;
            case 2:

                app.initServices();
                break;

            case 3:
                app.initServices();
                break;
        }
    }
}
