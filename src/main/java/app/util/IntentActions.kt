package app.util

/** An intent action of the app: its package name followed by [suffix] (".action.LAUNCHER"). */
fun getAction(packageName: String, suffix: String): String = packageName + suffix
