package app.ads.overlay

import adcache.AdCache
import adcache.AdCacheManager
import storage.TimeRecorder
import app.time.TimeSync

class CacheClearCoroutine {

    suspend operator fun invoke() {
        AdCacheManager.clear(
            context = AdCache,
            callback = null
        )
        TimeRecorder.setLastTime(TimeSync.elapsedSinceBase())
    }
}
