// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.core.api;

public interface ATPrivacyConfig {
    String getDevImei();
    String getDevGaid();
    String getDevOaid();
}
