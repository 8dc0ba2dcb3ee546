// Stand-in for the statistics SDK's configuration, which can't be had here: it keeps what it is given.
package stat

object StatConfig {
    var enabled = false
        private set
    var debug = false
        private set
    var level = -1
        private set

    fun configure(enabled: Boolean, debug: Boolean, level: Int) {
        this.enabled = enabled
        this.debug = debug
        this.level = level
    }
}
