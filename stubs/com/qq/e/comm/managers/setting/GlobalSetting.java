// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.comm.managers.setting;

/** Privacy switches: the stand-in collects nothing, so they change nothing. */
public class GlobalSetting {
    public static void setPersonalizedState(int state) {}

    public static void setEnableCollectAppInstallStatus(boolean enable) {}
}
