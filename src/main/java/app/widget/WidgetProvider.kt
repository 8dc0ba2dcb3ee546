/*
 * Drives a home-screen widget whose image and click target come from the widget config in
 * AppConfigManager. onUpdate runs updateWidget for each id, which clears the widget when
 * shouldShowAds is false. Otherwise it pushes a placeholder with a click PendingIntent at once,
 * then swaps in a bitmap that loadBitmap fetches on the IO dispatcher. Clicks reach handleClick
 * through bind, which reports an event and counts clicks per widget id in WidgetConfigStore until
 * timeLimit empties the widget; clearWidget and onDeleted both drop those records.
 */
package app.widget

import analytics.EventReporter
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.AppConfigManager
import app.config.LifecycleScopeHelper
import app.config.WidgetConfigData
import app.image.ImageLoaders
import app.image.request.ImageError
import app.image.request.ImageRequest
import app.image.request.TimeUtils
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WidgetProvider : AppWidgetProvider() {

    companion object {
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            val config = AppConfigManager.getConfig()?.widgetConfig
            
            // The ads check comes before the config null check, so a widget is cleared whenever
            // shouldShowAds is false. With ads allowed but no config, the widget is left
            // untouched.
            if (!AppConfigManager.shouldShowAds()) {
                clearWidget(context, appWidgetId)
                return
            }

            if (config != null) {
                val views = RemoteViews(context.packageName, R.layout.widget_layout)
                // The request code appWidgetId keeps one PendingIntent per widget.
                // FLAG_UPDATE_CURRENT replaces the extras of an existing one, so a changed config
                // reaches an already placed widget.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    appWidgetId,
                    createIntent(context, config, appWidgetId),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                views.setOnClickPendingIntent(R.id.widget_container, pendingIntent)
                views.setImageViewResource(R.id.widget_image, R.mipmap.widget_placeholder)
                appWidgetManager.updateAppWidget(appWidgetId, views)

                // 异步加载配置的图片后再刷新 Widget
                val owner = ProcessLifecycleOwner.get()
                val lifecycleScope = LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner)
                lifecycleScope.launch(Dispatchers.Main) {
                    val bitmap = loadBitmap(config.img, context)
                    // updateAppWidget replaces the whole RemoteViews rather than merging, so the
                    // click intent must be set again here or the widget loses its click handler
                    // once the image arrives.
                    val asyncViews = RemoteViews(context.packageName, R.layout.widget_layout)
                    asyncViews.setImageViewBitmap(R.id.widget_image, bitmap)
                    asyncViews.setOnClickPendingIntent(R.id.widget_container, pendingIntent)
                    appWidgetManager.updateAppWidget(appWidgetId, asyncViews)
                }
            }
        }

        // 在 IO 线程加载图片并转为 Bitmap，失败时返回 null
        suspend fun loadBitmap(url: String?, context: Context): Bitmap? = withContext(Dispatchers.IO) {
            try {
                val loader = ImageLoaders.getInstance(context)
                val builder = ImageRequest.ImageRequestBuilder(context)
                builder.url = url
                builder.listener = object : ImageRequest.RequestListener {
                    override fun onSuccess(request: ImageRequest, result: TimeUtils) {
                        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }

                    override fun onStart(request: ImageRequest) {}

                    override fun onCancel(request: ImageRequest) {}

                    override fun onError(request: ImageRequest, error: ImageError) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                }
                val request = builder
                    .setCacheEnabled(false)
                    .build()

                // The returned result, not the listener, decides the outcome; the listener only
                // logs. A non-TimeUtils result or any thrown exception yields null.
                val result = loader.execute(request)
                if (result is TimeUtils) {
                    result.drawable.toBitmap()
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /** A screen opened from the widget (BaseScreenActivity) hands its widget id here. */
        fun bind(context: Context, appWidgetId: Int) = handleClick(context, appWidgetId)

        /**
         * 上报 Widget 点击，并在达到点击次数上限时清空 Widget
         */
        fun handleClick(context: Context, appWidgetId: Int) {
            val config = AppConfigManager.getConfig()?.widgetConfig
            // The target goes into a string template, so the event is still sent when config is
            // null, named widget_click_null.
            EventReporter.recordEvent("widget_click_${config?.target}")
            
            if (config != null && appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                val configStore = WidgetConfigStore(context)
                val maxClicks = config.timeLimit
                
                // A timeLimit of zero or below turns off counting and the cap. Example: with
                // timeLimit 3, the click for which incrementClickCount returns 3 clears the
                // widget, and earlier clicks leave it showing.
                if (maxClicks > 0) {
                    val currentClicks = configStore.incrementClickCount(appWidgetId)
                    if (currentClicks >= maxClicks) {
                        // 达到最大点击次数，清空 Widget
                        clearWidget(context, appWidgetId)
                    }
                }
            }
        }

        /**
         * Drops the stored record, then pushes a layout with every child of the container removed,
         * leaving the widget blank. Failures are printed and swallowed.
         */
        fun clearWidget(context: Context, appWidgetId: Int) {
            try {
                val configStore = WidgetConfigStore(context)
                configStore.clearWidget(appWidgetId)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val views = RemoteViews(context.packageName, R.layout.widget_layout)
                views.removeAllViews(R.id.widget_container)
                appWidgetManager.updateAppWidget(appWidgetId, views)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun createIntent(context: Context, config: WidgetConfigData, widgetId: Int): Intent {
            // Only when launchMode matches the StringDecoder value does target pick the action.
            // Example: package com.example and target shop give com.example.action.SHOP.
            val intent = if (config.launchMode == StringDecoder.decode("", "")) {
                // 按 target 拼接 action
                Intent("${context.packageName}.action.${config.target.uppercase()}")
            } else {
                // 默认启动 Launcher
                Intent("${context.packageName}.action.LAUNCHER")
            }
            
            intent.addCategory(StringDecoder.decode("", ""))
            // NEW_TASK lets the activity start from a widget click outside any activity task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_FORWARD_RESULT
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), widgetId) // 传递 widgetId
            
            // 注入配置中的附加参数
            config.extraFlags.forEach { (key, value) ->
                intent.putExtra(key, value)
            }
            
            // extraFlags are applied after the fixed extras, so a config key equal to one of
            // theirs overwrites it.
            return intent
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Widget 被删除时清理对应的存储记录
        val configStore = WidgetConfigStore(context)
        // Dropping the records here stops click counts from outliving deleted widgets.
        for (id in appWidgetIds) {
            configStore.clearWidget(id)
        }
    }
}
