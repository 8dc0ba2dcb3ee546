package app.text2

import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch

/** The Pangle plugin version-check switch the app hands the ad core. */
class CheckSwitch : ICheckPanglePluginVersionExistingSwitch
