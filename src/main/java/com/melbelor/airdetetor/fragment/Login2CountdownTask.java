/*
 * One countdown tick for Login2Fragment: it lowers countdownSeconds by one, then sends message 3
 * to the fragment's countdownHandler, which decides what the tick shows.
 */
package com.melbelor.airdetetor.fragment;

class Login2CountdownTask implements Runnable {
    final Login2Fragment fragment;

    Login2CountdownTask(Login2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.countdownSeconds--;
        this.fragment.countdownHandler.sendEmptyMessage(3);
    }
}
