/* Stand-in for the Umeng auto-update SDK (com.umeng.update, not served by any registry): the
   outcome of an update check handed to UmengUpdateListener.onUpdateReturned. 0 means a newer
   version exists; the app's UpdateReturnedListener treats 1, 2 and 3 as "no update to install". */
package com.umeng.update;

public class UpdateStatus {

    public static final int Yes = 0;
    public static final int No = 1;
    public static final int NoneWifi = 2;
    public static final int Timeout = 3;
}
