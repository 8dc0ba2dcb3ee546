package adapter.topon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.conduct.AppContext

abstract class NativeAdRenderer {

    val primaryViews = mutableListOf<View>()

    val secondaryViews = mutableListOf<View>()

    fun inflateInto(rootView: ViewGroup, nativeData: TopOnNativeData) {
        val inflatedView =
            LayoutInflater.from(AppContext.instance.context).inflate(getLayoutId(), rootView)
        bindAdView(inflatedView, nativeData)
    }

    abstract fun getLayoutId(): Int

    abstract fun createAdView(): View

    abstract fun bindAdView(container: View?, topOnNativeData: TopOnNativeData?)

}
