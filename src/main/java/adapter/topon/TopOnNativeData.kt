package adapter.topon

/** A TopOn native ad's texts and images, as the renderers bind them. */
typealias TopOnNativeData = NativeAdData
