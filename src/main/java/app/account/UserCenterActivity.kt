/*
 * Shows the account screen, whose function rows report taps to onFunctionCode by numeric code:
 * open a browser page, send the settings action, or show the cancellation dialog. The activity is
 * its own FunctionCallback and CancelListener, so cancelling calls the view model's deleteAccount.
 * setupViews collects deleteResult, and a non-null response logs the session out and relaunches
 * the app at its launcher in a fresh task.
 */
package app.account

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.app.proto.AccountDel
import androidx.lifecycle.lifecycleScope
import analytics.EventReporter
import app.analytics.events.EventChannel
import RentaNix.BrowserActivity
import app.config.BaseScreenActivity
import app.text2.StringDecoder as Strings
import app.ui.CashDialogBindings.ActivityUserCenterBinding
import app.permission.ViewUtils
import app.util.getAction
import kotlinx.coroutines.flow.FlowCollector

class UserCenterActivity : BaseScreenActivity(), FunctionCallback, CancelListener {

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityUserCenterBinding.inflate(layoutInflater)
    }

    private val viewModel: AccountDeleteViewModel by viewModels()



    /**
     * The view model doubles as the analytics tracker, and onCancelRequested reaches deleteAccount
     * through it.
     */
    override fun getAnalyticsTracker(): AccountDeleteViewModel {
        return viewModel
    }

    /**
     * Lazy, so the fragment is built on the first tap of code 4 and reused on later taps.
     */
    val cancelDialog by lazy {
        CancelDialogFragment(this)
    }

    val adapter by lazy {
        FunctionItemAdapter(this, this)
    }

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    override fun setupViews() {
        ViewUtils.setStatusBarDark(this, false)
        binding.backButton.setOnClickListener { finish() }

        binding.recyclerView.adapter = adapter
        // Reads only the flow's current value once; later emissions of menuItemsFlow don't refresh
        // the list.
        adapter.updateItems(viewModel.menuItemsFlow.value, true)
        lifecycleScope.launchWhenCreated {
            viewModel.deleteResult.collect(LauncherFlowCollector(this@UserCenterActivity))
        }
    }

    // After a successful deletion, logs the session out and restarts the app at its launcher in a fresh task.
    private class LauncherFlowCollector(private val activity: UserCenterActivity) :
        FlowCollector<AccountDel.AccountDelResp?> {
        /**
         * Null responses are skipped, so only a non-null deletion result logs out and restarts.
         */
        override suspend fun emit(value: AccountDel.AccountDelResp?) {
            onUserInfo(value)
        }

        private suspend fun onUserInfo(resp: AccountDel.AccountDelResp?) {
            resp?.let {
                with(activity) {
                    EventReporter.report("", "", EventChannel.DEFAULT)
                    UserSessionManager.logout()
                    val intent = Intent(getAction(packageName, ".action.LAUNCHER"));
                    intent.addCategory(Strings.decode("", ""));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Together with NEW_TASK this clears the existing task, so Back can't return
                    // to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent)
                }
            }
        }
    }


    /**
     * Codes other than 2, 3 and 4 are ignored.
     */
    override fun onFunctionCode(functionCode: Int) {
        when (functionCode) {
            2 -> BrowserActivity.start(this, Strings.decode("", ""))
            3 -> {
                val intent = Intent("$packageName.SETTINGS")
                startActivity(intent)
            }
            4 -> cancelDialog.show(supportFragmentManager, Strings.decode("", ""))
        }
    }

    override fun onCancelRequested() {
        // The outcome comes back through deleteResult, collected in setupViews.
        getAnalyticsTracker().deleteAccount()

    }


}
