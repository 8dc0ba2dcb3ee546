// Stand-in for Bugly crash reporting (com.tencent.bugly.crashreport), a crash-report service that cannot be had here.
// It keeps what the app hands it (strategy, app key, device and user ids); no report leaves the device.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private static UserStrategy strategy;
    private static String appId;
    private static String deviceId;
    private static String userId;
    private static boolean developmentDevice;

    private CrashReport() {
    }

    /**
     * It only stores its arguments and installs no crash handler, so crashes reach the platform's
     * default handler, unlike Bugly, which catches and records them.
     */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void setDeviceId(Context context, String deviceId) {
        CrashReport.deviceId = deviceId;
    }

    public static void setUserId(Context context, String userId) {
        CrashReport.userId = userId;
    }

    /** What the reports are tagged with. */
    public static class UserStrategy {
        private String deviceModel;
        private String appChannel;
        private String appVersion;
        private String appPackageName;

        public UserStrategy(Context context) {
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }
    }
}
