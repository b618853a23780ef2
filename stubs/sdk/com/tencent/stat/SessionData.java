/* Stand-in for Tencent MTA (com.tencent.stat): who the events come from. The user id is made on
   the first run and kept; the user type is 0 for a new user (id made in this run), 1 otherwise;
   the machine id is the device's ANDROID_ID. */
package com.tencent.stat;

public class SessionData {

    private final String userId;
    private final int userType;
    private final String machineId;

    SessionData(String userId, int userType, String machineId) {
        this.userId = userId;
        this.userType = userType;
        this.machineId = machineId;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getMachineId() {
        return machineId;
    }
}
