/*
 * One lazily made QuizService plays each effect once, and a new effect stops the one before it.
 */
package media

/** Short sound effects of the game screens (a wheel's prize, a wrong answer), one at a time. */
object SoundEffects {
    private val player by lazy { QuizService() }

    fun play(resId: Int) = player.play(resId, 0)
}
