/*
 * Gives the adapters two process-wide thread targets: a cached pool for background work and the
 * main looper. The remaining method names are plain aliases of execute and runOnMainThread.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The S2S adapters' threads: bid requests on a background pool, SDK calls on the main thread. */
object S2SThreadUtils {
    private val pool = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic fun execute(task: Runnable) = pool.execute(task)
    @JvmStatic fun runOnBackground(task: Runnable) = execute(task)
    @JvmStatic fun <T> submit(task: Callable<T>): Future<T> = pool.submit(task)

    @JvmStatic fun runOnMainThread(task: Runnable) {
        // On the main thread the task runs at once, synchronously, before this call returns. On
        // any other thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }
    @JvmStatic fun runOnMain(task: Runnable) = runOnMainThread(task)
    @JvmStatic fun executeOnMain(task: Runnable) = runOnMainThread(task)
}
