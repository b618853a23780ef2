/* Stand-in for the Umeng feedback SDK (com.umeng.fb): a loaded bitmap on its way to its view. */
package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageMessage {

    Bitmap bitmap;
    String path;
    ImageView view;

    ImageMessage(ImageLoader loader) {
    }
}
