/*
 * Animates the owner's header scroll from startY to targetY over duration milliseconds, one step
 * per animation frame. Each run sets the header to an interpolated position and posts itself again
 * until it reaches targetY or stop() is called, and then notifies the listener. The interpolator
 * is taken from the target at construction.
 */
package com.melbelor.airdetetor.refresh;

import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
	final PullToRefreshBase target;
	private final int startY;
	private final int targetY;
	private final Interpolator interpolator;
	private SmoothScrollFinishedListener listener;
	private int currentY = -1;
	private long startTime = -1;
	private final long duration;
	private boolean continueRunning = true;

	public SmoothScrollRunnable(PullToRefreshBase view, int fromY, int toY,
			long duration, SmoothScrollFinishedListener listener) {
		target = view;
		startY = fromY;
		targetY = toY;
		interpolator = target.scrollAnimationInterpolator;
		this.duration = duration;
		this.listener = listener;
	}

	@Override
	public void run() {
		/**
		 * 首次运行时记录开始时间
		 */
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		} else {
			/**
			 * 计算已用时间占总时长的比例(x1000),并限制在0到1000之间,
			 * 确保currentY的值一定在startY与targetY之间
			 */
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			currentY = startY - Math.round((interpolator.getInterpolation(normalizedTime / 1000f) * (startY - targetY)));
			target.setHeaderScroll(currentY);

		}
		// The first run only records the start time and leaves currentY at -1, so it posts again
		// unless targetY is -1. Once the clamped time reaches 1000, an interpolator that returns 1
		// lands exactly on targetY.
		if (continueRunning && targetY != currentY) {
			ViewApiHelper.postOnAnimationDelayed(target, this);
		}else if (null != listener){
			listener.onSmoothScrollFinished();
		}
	}

	/**
	 * Clearing the flag and dropping the queued callback means no further step runs and the
	 * listener is not called afterwards.
	 */
	public void stop() {
		continueRunning = false;
		target.removeCallbacks(this);
	}
}
