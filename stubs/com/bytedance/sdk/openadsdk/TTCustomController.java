// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk;

/** What the SDK may read from the device; the app overrides every answer. */
public abstract class TTCustomController {
    public boolean alist() { return true; }

    public String getAndroidId() { return null; }

    public String getDevImei() { return null; }

    public String getDevOaid() { return null; }

    public String getMacAddress() { return null; }

    public boolean isCanUseLocation() { return true; }

    public boolean isCanUsePhoneState() { return true; }

    public boolean isCanUseWifiState() { return true; }

    public boolean isCanUseWriteExternal() { return true; }
}
