/*
 * Counts down whole seconds on a Timer thread and reports each tick and the end, through a
 * Handler, on the thread that created it. startCount schedules a Counter task that decrements the
 * shared counterPoint once a second after a one-second delay. At zero the task stops counting and
 * posts a finish message. stopCount cancels the task and restores the starting value, so a later
 * startCount builds a fresh task.
 */
package com.melbelor.airdetetor.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;
import java.util.Timer;

/**
 * <p>
 * 基于{@link Timer}和{@link Handler}编写的倒计时
 * 
 * <pre>
 * 调用{@link #startCount()}方法启动计时,并在计时结束后自动停止;
 * 调用{@link #stopCount()}方法停止计时,并重置;
 * 调用{@link #isCounting()}判断是否在计时状态
 * </pre>
 */
@SuppressLint("HandlerLeak")
@SuppressWarnings("serial")
public class CountdownTimer extends Timer {

    /**
     * @param targetSecond
     *            倒计时时间(second)
     */
    public CountdownTimer(int targetSecond) {
        this.targetSecond = targetSecond;
        counterPoint = targetSecond;
    }

    private Counter counter;
    private int targetSecond = 0;
    /**
     * Volatile because the Timer thread decrements it while stopCount, called from another thread,
     * resets it.
     */
    volatile int counterPoint = 0;

    private final int DELAY = 1000;
    private final int PERIOD = 1000;

    private final int HANDLER_MSG_COUNT = 0x01;
    private final int HANDLER_MSG_FINSH = 0x02;

    /**
     * <p>
     * 开始计时,每秒计数一次
     */
    public void startCount() {
        // A TimerTask can be scheduled only once, so stopCount must come between two startCount
        // calls. stopCount sets counter to null so that the next start builds a new task.
        if (counter == null) {
            counter = new Counter(this);
        }
        isCounting = true;
        schedule(counter, DELAY, PERIOD);
    }

    /**
     * <p>
     * 停止计时,并将剩余秒数恢复为初始值
     */
    public void stopCount() {
        if (counter != null) {
            counter.cancel();
            purge();
            counter = null;
            counterPoint = targetSecond;
            isCounting = false;
        }
    }

    private boolean isCounting;

    /**
     * 获取计时状态
     * 
     * @return <li>true 正在计时</li> <li>FALSE 计时停止或结束</li>
     */
    public boolean isCounting() {
        return isCounting;
    }

    CountDownCallback countDownCallback;

    public void setCountDownCallback(CountDownCallback countDownCallback) {
        this.countDownCallback = countDownCallback;
    }

    public interface CountDownCallback {

        public void onSecond(final int second);

        public void onFinish();
    }

    class Counter extends TimerTask {
        final CountdownTimer timer;

        Counter(CountdownTimer timer) {
            this.timer = timer;
        }

        @Override
        public void run() {
            // Nothing is decremented while no callback is set. Example with 3 seconds: the ticks
            // send 2, 1 and then 0. At 0 the count resets to 3 and the finish message follows the
            // 0 message, so onSecond(0) is delivered before onFinish.
            if (timer.countDownCallback != null) {
                int second = --timer.counterPoint;
                timer.handler.obtainMessage(HANDLER_MSG_COUNT, second, 0).sendToTarget();
                if (second <= 0) {
                    // This runs on the Timer thread and cancels this very task, so no further tick
                    // follows.
                    timer.stopCount();
                    timer.handler.sendEmptyMessage(HANDLER_MSG_FINSH);
                }
            }

        }

    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the timer must be
     * created on a thread that has one, and both callbacks run there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case HANDLER_MSG_COUNT:
                if (countDownCallback != null) {
                    countDownCallback.onSecond(msg.arg1);
                }

                break;
            case HANDLER_MSG_FINSH:
                countDownCallback.onFinish();
                break;

            default:
                break;
            }

        };
    };

}
