package com.mobile.ui.crossword

/** The crossword's show callback: the ad core's show events. */
typealias AdShowListener = ad.core.AdEventListener
