/*
 * Supplies the S2S GDT app id, read again from PlatformManager on every access and empty when
 * platform 2 has no strategy.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import app.conduct.PlatformManager

/** The GDT app id the S2S bid requests carry: GDT's (platform 2) from the ad strategy. */
object GdtS2SCustomerConfig {
    val appId: String get() = PlatformManager.getInstance().getPlatformStrategy(2) ?: ""
}
