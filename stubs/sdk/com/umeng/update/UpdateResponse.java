/* Stand-in for the Umeng auto-update SDK (com.umeng.update): the newer version the service
   offers, handed to the listener with UpdateStatus.Yes. */
package com.umeng.update;

public class UpdateResponse {

    public String version;
}
