package com.melbelor.airdetetor.utils;

/**
 * Actions of the app's local broadcasts (LocalBroadcastManager).
 */
public class SampleGattAttributes {

    /** A user has logged in. */
    public static final String ACTION_BROADCAST_LOGIN_FINISHED =
            "com.melbelor.airdetetor.ACTION_BROADCAST_LOGIN_FINISHED";

    /** The user has logged out. */
    public static final String ACTION_BROADCAST_LOGOUT_FINISHED =
            "com.melbelor.airdetetor.ACTION_BROADCAST_LOGOUT_FINISHED";

    /** A shot or picked picture has been processed and is ready to publish. */
    public static final String ACTION_BROADCAST_PICTURE_PROCESS_FINISHED =
            "com.melbelor.airdetetor.ACTION_BROADCAST_PICTURE_PROCESS_FINISHED";
}
