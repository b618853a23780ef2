/*
 * One countdown tick for Login3Fragment: it lowers countdownSeconds by one and sends message 3 to
 * the fragment's countdownHandler, which decides whether another tick follows.
 */
package com.melbelor.airdetetor.fragment;

class Login3CountdownTask implements Runnable {
    final Login3Fragment fragment;

    Login3CountdownTask(Login3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.countdownSeconds--;
        this.fragment.countdownHandler.sendEmptyMessage(3);
    }
}
