/*
 * Common abstract parent of the banner and native adapters; it adds no members.
 */
package ads.gdt

import ad.core.AdSlot2
import ad.core.FlyweightAd

abstract class GdtBaseAdapter(adInfo: AdSlot2):FlyweightAd(adInfo) {
}
