/*
 * Single callback that SmoothScrollRunnable fires once its scroll animation ends.
 */
package com.melbelor.airdetetor.refresh;

interface SmoothScrollFinishedListener {
	void onSmoothScrollFinished();
}
