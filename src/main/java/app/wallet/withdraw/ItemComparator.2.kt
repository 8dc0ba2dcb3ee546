package app.wallet.withdraw

class ItemComparator : Comparator<CacheEntry> {
    override fun compare(a: CacheEntry, b: CacheEntry): Int {
        return compareValues(a.sortKey, b.sortKey)
    }
}
