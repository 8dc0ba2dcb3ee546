package app.image.request

/** A failed load: the error result of [app.image.ImageLoaders.execute]. */
class ImageError(val throwable: Throwable)
