/*
 * Holds one sign-in row: its day number and its money label text.
 */
package app.reward2

data class SignInData(var day: Int = 0, var money: String = "")
