/*
 * Realm record holding a single device identifier string, with no primary key.
 */
package com.evrozo.osmanli.realm;

import io.realm.RealmObject;

public class DeviceInfo extends RealmObject {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
