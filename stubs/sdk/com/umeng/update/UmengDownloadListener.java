/* Stand-in for the Umeng auto-update SDK (com.umeng.update): the listener for the download of a
   newer version. The service here never offers one, so no download starts and nothing calls it. */
package com.umeng.update;

public interface UmengDownloadListener {
}
