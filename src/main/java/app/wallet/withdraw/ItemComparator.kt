/*
 * Orders CacheEntry items by ascending sortKey through compareValues, which puts nulls first.
 */
package app.wallet.withdraw

class ItemComparator : Comparator<CacheEntry> {
    override fun compare(o1: CacheEntry, o2: CacheEntry): Int = compareValues(o1.sortKey, o2.sortKey)
}
