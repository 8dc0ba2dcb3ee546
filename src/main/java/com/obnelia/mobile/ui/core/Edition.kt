package com.obnelia.mobile.ui.core

import app.settings.ChannelManager

/** The app's edition: the channel ChannelManager was set up with. */
fun getEdition(): String = ChannelManager.getChannel()

/** The same edition under the name the novice notification reads it by. */
val currentEdition: String get() = getEdition()
