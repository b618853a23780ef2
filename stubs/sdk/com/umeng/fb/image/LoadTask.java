/* Stand-in for the Umeng feedback SDK (com.umeng.fb): decodes one image off the main thread and
   hands it to a MessageHandler for its view. */
package com.umeng.fb.image;

import android.widget.ImageView;

class LoadTask implements Runnable {

    private final ImageLoader loader;
    private final String path;
    private final int placeHolder;
    private final ImageView view;

    LoadTask(ImageLoader loader, String path, int placeHolder, ImageView view) {
        this.loader = loader;
        this.path = path;
        this.placeHolder = placeHolder;
        this.view = view;
    }

    @Override
    public void run() {
        ImageMessage image = new ImageMessage(loader);
        image.bitmap = BitmapDecoder.decodeBitmap(path, placeHolder);
        image.path = path;
        image.view = view;
        new MessageHandler(loader).obtainMessage(0, image).sendToTarget();
    }
}
