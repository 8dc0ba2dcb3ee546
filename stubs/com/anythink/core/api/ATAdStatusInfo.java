// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.core.api;

/** The state of a placement: its top (ready) ad, or null while none is loaded. */
public class ATAdStatusInfo {
    /** Also read as a field by the app. */
    public final ATAdInfo aTTopAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) { aTTopAdInfo = topAdInfo; }

    public ATAdInfo getATTopAdInfo() { return aTTopAdInfo; }
}
