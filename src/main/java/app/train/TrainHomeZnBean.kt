/*
 * Immutable holder for an icon, a title and a URL, all strings.
 */
package app.train

data class TrainHomeZnBean(
        val trainIcon: String,
        val trainTitle: String,
        val trainUrl: String
)
