/*
 * TimerTask that posts an empty message with the chosen what to a Handler when the timer fires.
 * cancel clears the enabled flag before cancelling, so a run that starts afterwards sends nothing.
 */
package com.cylevik.blemanagers;

import android.os.Handler;

import java.util.TimerTask;

public class DelayedMessageTask extends TimerTask {

	protected DelayedMessageTask() {

	}

	private boolean enabled = true;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * The no-arg constructor leaves handler null, so setHandler must come before scheduling.
	 */
	public DelayedMessageTask(Handler handler, int what) {
		this();
		setHandler(handler);
		setWhat(what);
	}

	private Handler handler;
	private int what;

	public void setWhat(int what) {
		this.what = what;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public boolean cancel() {
		setEnabled(false);
		return super.cancel();
	}

	@Override
	public long scheduledExecutionTime() {

		return super.scheduledExecutionTime();
	}

	@Override
	public void run() {
		if (enabled) {
			handler.sendEmptyMessage(what);
		}
	}
}
