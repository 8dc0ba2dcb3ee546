/*
 * One channel source, tagged with its Platform; get may return null.
 */
package app.settings

interface ChannelReader2 {

    val platform: Platform
    fun get(): String?

}
