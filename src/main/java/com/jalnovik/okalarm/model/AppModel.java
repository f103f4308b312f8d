/*
 * Plain data holder for an app's version details, package name, channel and device type.
 */
package com.jalnovik.okalarm.model;

public class AppModel {
    public int appID;
    public String versionName;
    public int versionCode;
    public String releaseNotes;
    public String packageName;
    public String channel;
    public String deviceType;
}
