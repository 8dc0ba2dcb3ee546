package app.account

interface DialogCallbacks {
    fun onRetry() {}
    fun onDismiss2() {}
    fun onPrimaryAction()
    fun onSecondaryAction()
    // The set-up step the luckydraw dialogs override; nothing calls it on the callbacks
    fun initData() {}
    fun onNeutralAction() {}

    object DialogCallbackDefaults {

        @JvmStatic
        fun onPrimaryDefault(callbacks: DialogCallbacks) {
        }

        @JvmStatic
        fun onSecondaryDefault(callbacks: DialogCallbacks) {
        }
    }
}
