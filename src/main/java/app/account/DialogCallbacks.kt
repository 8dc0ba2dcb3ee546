package app.account

interface DialogCallbacks {
    fun onRetry()
    fun onDismiss2()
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
