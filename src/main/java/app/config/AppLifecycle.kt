/*
 * Declares app-level hooks: work on create, service setup, and building an ImageLoader2 from a
 * Context.
 */
package app.config

import android.app.Application
import android.content.Context

import imageloader.ImageLoader2

interface AppLifecycle {
    fun onAppCreate(application: Application)
    fun initServices(application: Application)
    fun createImageLoader(activity: Context): ImageLoader2
}
