/* Stand-in for the Umeng auto-update SDK (com.umeng.update): receives the outcome of a check. */
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
