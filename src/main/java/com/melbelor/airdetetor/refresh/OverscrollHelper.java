package com.melbelor.airdetetor.refresh;

/**
 * Pulls the header or footer out when the list is flung past one of its ends.
 */
final class OverscrollHelper {

	static void overScrollBy(PullToRefreshListView view, int deltaX, int scrollX, int deltaY, int scrollY,
			boolean isTouchEvent) {
		// Touch drags are handled by the widget itself; only a fling past an end shows the edge.
		if (isTouchEvent || deltaY == 0 || view.isRefreshing()) {
			return;
		}
		if (deltaY < 0 && view.isReadyForPullStart() && view.getMode().showHeader()) {
			view.bounce(deltaY);
		} else if (deltaY > 0 && view.isReadyForPullEnd() && view.getMode().showFooter()) {
			view.bounce(deltaY);
		}
	}
}
