package app.account

interface DialogCallbacks {
    fun onRetry()
    fun onDismiss2() = onDismissRequested()
    /** The name some hosts take the dismiss by. */
    fun onDismissRequested() {}
    fun onPrimaryAction()
    fun onSecondaryAction()

    object DialogCallbackDefaults {

        @JvmStatic
        fun onPrimaryDefault(callbacks: DialogCallbacks) {
        }

        @JvmStatic
        fun onSecondaryDefault(callbacks: DialogCallbacks) {
        }
    }
}
