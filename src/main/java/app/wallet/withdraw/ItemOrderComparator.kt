package app.wallet.withdraw

import app.text2.StringDecoder

/**
 * Compares wallet items by their sort order (the last segment of the additional data's flag)
 */
class ItemOrderComparator : Comparator<WalletItemData?> {
    override fun compare(item1: WalletItemData?, item2: WalletItemData?): Int {

        val order1 = item1?.additional
            ?.flag?.split(StringDecoder.decode("", ""))
            ?.last()?.toIntOrNull()
        val order2 = item2?.additional
            ?.flag?.split(StringDecoder.decode("", ""))
            ?.last()?.toIntOrNull()

        return compareValues(order1, order2)
    }
}
