package com.b.w.ad.pangle.gather

/** Set in AdConfig and handed to GatherEntry: whether the Pangle plugin version check is on (no member is called). */
interface ICheckPanglePluginVersionExistingSwitch
