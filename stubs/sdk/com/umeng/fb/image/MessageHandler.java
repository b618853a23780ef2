/* Stand-in for the Umeng feedback SDK (com.umeng.fb): sets a loaded bitmap on its view on the main
   looper, unless the view has been given another path since. */
package com.umeng.fb.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {

    MessageHandler(ImageLoader loader) {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        ImageMessage image = (ImageMessage) msg.obj;
        if (image.bitmap != null && image.path.equals(image.view.getTag())) {
            image.view.setImageBitmap(image.bitmap);
        }
    }
}
