package app.reward2

import text.Strings

object RewardConstants {
    val tag = Strings.decode("", "")
}
