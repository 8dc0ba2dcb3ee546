/*
 * Holds a fixed novice flag, read as a field or through isNovice.
 */
package app.dialog

class NoviceFlag(
    novice: Boolean
) {
    
    @JvmField
    val novice : Boolean
    
    init {
        this.novice = novice
    }
    
    fun isNovice() : Boolean {
        return this.novice
    }
}
