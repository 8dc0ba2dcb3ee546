package app.account

/** One entry of the user centre's menu: its title and icon resources, and the code the screen acts on. */
data class FunctionItem(val title: Int, val iconRes: Int, val code: Int)
