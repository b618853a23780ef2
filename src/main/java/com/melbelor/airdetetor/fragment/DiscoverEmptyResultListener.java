/*
 * Result callback tied to a DiscoverFragment that does nothing: onResult ignores the success flag,
 * the message and the result map.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.net.OnMyResult;

import java.util.Map;

class DiscoverEmptyResultListener implements OnMyResult
{
	final DiscoverFragment discoverFragment;

	DiscoverEmptyResultListener(DiscoverFragment discoverFragment)
	{
		this.discoverFragment = discoverFragment;
	}

	@Override
	public void onResult(boolean success, String msg, Map<String, Object> result)
	{
	}
}
