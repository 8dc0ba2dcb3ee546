package app.wallet.withdraw

import app.text2.StringDecoder as Strings
import kotlinx.coroutines.flow.FlowCollector
import androidx.core.app.proto.Response

// The rest of WalletRepository (its other members are in WalletRepository.kt); waits on WalletEntry, written nowhere.

// Orders entries by the number after the last separator in their id
internal val walletEntryComparator = Comparator<WalletEntry?> { first, second ->
    compareValues(
        first?.info?.id?.split(Strings.decode("", ""))?.last()?.toInt(),
        second?.info?.id?.split(Strings.decode("", ""))?.last()?.toInt(),
    )
}

private object NoOpStringCollector : FlowCollector<String> {
    override suspend fun emit(value: String) = consume(value)
    suspend fun consume(value: String) = Unit
}

private object NoOpErrorHandler {
    suspend fun handle(collector: FlowCollector<Response.CommonResponse>, t: Throwable) = Unit
}
