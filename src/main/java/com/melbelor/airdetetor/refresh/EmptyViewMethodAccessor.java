package com.melbelor.airdetetor.refresh;

import android.view.View;

/**
 * Lets the pull-to-refresh widget set the empty view on the list it wraps.
 */
public interface EmptyViewMethodAccessor {

	void setEmptyViewInternal(View emptyView);
}
