/*
 * Declares a drawable element that reports its height and draws itself onto a canvas, given width,
 * holder height, offset and header height, returning a boolean.
 */
package com.melbelor.airdetetor.view;

import android.graphics.Canvas;

public interface Footable {
    int getHeight();
	boolean draw(Canvas canvas,int width,int holderHeight,int offset,int headerHeight);
}
