package app.wallet.withdraw

import androidx.lifecycle.ViewModel

/** The task-withdraw dialog's (WithdrawTaskDialog) view model; the dialog keeps no state in it. */
class QuizViewModel : ViewModel()
