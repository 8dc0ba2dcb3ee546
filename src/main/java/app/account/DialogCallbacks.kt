package app.account

interface DialogCallbacks {
    fun onRetry() {}
    fun onDismiss2() = onDismissRequested()
    /** The name some hosts take the dismiss by. */
    fun onDismissRequested() {}
    fun onPrimaryAction() = onConfirm()
    fun onSecondaryAction() = onClose()

    // The forms some hosts write: confirm (primary), close (secondary), shown, dismissed.
    fun onConfirm() {}
    fun onClose() {}
    fun onShow() {}
    /** The shown step as the profile page names it. */
    fun onDialogShown() = onShow()
    fun onDismiss() {}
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
