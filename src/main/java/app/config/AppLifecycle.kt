package app.config

import android.app.Application
import android.content.Context

import imageloader.ImageLoader2

interface AppLifecycle {
    fun onAppCreate(application: Application)
    fun onAppTerminate(application: Application)
    fun createNavigator(activity: Context): ImageLoader2
}
