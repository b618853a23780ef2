/*
 * Drives the text of the register fragment's code-request button during a countdown; each tick
 * shows the remaining seconds, e.g. 42 becomes "42s后重新获取".
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.utils.CountdownTimer.CountDownCallback;

 class CountdownTextCallback implements CountDownCallback {

	 final NewDialogRegistFragment fragment;

	 CountdownTextCallback(NewDialogRegistFragment registfragment) {
		 fragment = registfragment;
	 }

	 public void onSecond(int i) {
		 fragment.requestCodeButton.setText((new StringBuilder()).append(i).append("s后重新获取").toString());
	 }

	 /**
	  * Finishing restores the retry text and makes the button clickable again.
	  */
	 public void onFinish() {
		 fragment.requestCodeButton.setText("重新获取");
		 fragment.requestCodeButton.setClickable(true);
	 }
}
