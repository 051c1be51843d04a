/*
 * Holds update details as three strings and two ints. The string getters turn null into an empty
 * string, so callers can call methods on the result without a null check.
 */
package com.brilavio.driverschool.bean;

public class UpdateInfoBean {

    String apkUrl;
    String upgradePoint;
    int upgradeType;
    int versionCode;
    String versionName;

    /**
     * Only the getter guards against null: setApkUrl(null) stores null, and getApkUrl() then
     * returns "".
     */
    public String getApkUrl() {
        if (apkUrl == null)
            return "";
        return apkUrl;
    }

    public String getUpgradePoint() {
        if (upgradePoint == null)
            return "";
        return upgradePoint;
    }

    /**
     * upgradeType and versionCode are plain ints and read 0 when never set.
     */
    public int getUpgradeType() {
        return upgradeType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        if (versionName == null)
            return "";
        return versionName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setUpgradePoint(String upgradePoint) {
        this.upgradePoint = upgradePoint;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
