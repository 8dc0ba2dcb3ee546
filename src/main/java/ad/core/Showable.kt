package ad.core

/** A showing ad the caller can close (GDT interstitial): [AdCloseable] under the name it imports. */
typealias Showable = AdCloseable

/** Marks a full-screen video ad (GDT interstitial video). */
interface VideoShowable

/** Marks a full-screen video ad (GroMore full-screen video). */
interface AdDisplayable

/** Marks a full-screen ad (Kuaishou full-screen video). */
interface FullScreenAdShowable

/** The banner marker ([AdMarkerA]) under the name the GroMore banner imports. */
typealias ShowableAd = AdMarkerA
