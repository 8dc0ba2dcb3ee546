// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.splashad.api;

/** Details of how a splash was dismissed; the app reads none. */
public class ATSplashAdExtraInfo {}
