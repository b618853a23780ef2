/*
 * Plain Activity subclass whose onCreate only delegates to the framework.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
