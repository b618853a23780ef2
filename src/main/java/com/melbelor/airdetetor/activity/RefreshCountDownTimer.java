/*
 * Countdown that drives the live-data display of BusinessInfoActivity. Each second it updates a
 * ticker text, and at four seconds left it requests fresh data once. When it finishes, it shows
 * the latest readings and starts a new 11-second timer of its own, so the cycle repeats by itself.
 * When all four readings equal "-1", both callbacks show only a hardware-off message.
 */
package com.melbelor.airdetetor.activity;

import android.os.CountDownTimer;
import android.util.Log;

import com.melbelor.airdetetor.net.UserRequest;

class RefreshCountDownTimer extends CountDownTimer {
        final BusinessInfoActivity activity;

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public RefreshCountDownTimer(BusinessInfoActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            if("-1".equals(activity.realTimePm25) && "-1".equals(activity.realTimePm10) && "-1".equals(activity.realTimeNo2) && "-1".equals(activity.realTimeCo)){
                activity.realTimeDataView.setTimeTicker("检测硬件暂未开启,无法更新数据");
            }else{
                activity.realTimeDataView.setRealTimeData2(activity.realTimePm25, activity.realTimePm10,activity.realTimeNo2,activity.realTimeCo);
            }
            // The new instance replaces the finished one in activity.countDownTimer, so cancelling
            // through that field stops the running cycle.
            activity.countDownTimer = new RefreshCountDownTimer(activity, 11000, 1000);
            activity.countDownTimer.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i("tv", millisUntilFinished/1000 + "");
            if("-1".equals(activity.realTimePm25) && "-1".equals(activity.realTimePm10) && "-1".equals(activity.realTimeNo2) && "-1".equals(activity.realTimeCo)){
                activity.realTimeDataView.setTimeTicker("检测硬件暂未开启,无法更新数据");
            }else{
                // The displayed value is one less than the whole seconds left. With
                // millisUntilFinished 9500, 9500/1000 is 9 and the text shows 8.
                activity.realTimeDataView.setTimeTicker(activity.highlightText(String.valueOf(millisUntilFinished / 1000 - 1), "距下一次数据刷新时间还有 " + (millisUntilFinished / 1000 - 1) + " 秒", "red"));


            }
            // Fires on the tick where the whole seconds left equal 4. This class only ever sets
            // dataLoaded to true, so the request runs at most once unless something else resets
            // the flag.
            if(millisUntilFinished / 1000 == 4 && !activity.dataLoaded){
                UserRequest.getTVData(activity.shopId, activity.shopDataCallback);
                activity.dataLoaded = true;
            }
        }
    }
