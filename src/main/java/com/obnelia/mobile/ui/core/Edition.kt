package com.obnelia.mobile.ui.core

import app.settings.ChannelManager

/** The app's edition: the channel ChannelManager was set up with. */
fun getEdition(): String = ChannelManager.getChannel()
