package app.permission

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

/** Ticker flows: [tickerFlow] emits 0 until [max], one value every [period]. */
object FlowTimer {
    fun tickerFlow(period: Duration, max: Int): Flow<Int> = flow {
        for (tick in 0 until max) {
            delay(period)
            emit(tick)
        }
    }
}
