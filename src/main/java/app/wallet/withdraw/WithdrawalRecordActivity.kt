/*
 * Shows a list of withdrawal records. initViews wires the back button and the list adapter, then
 * starts collecting the view model's record flow into the adapter. It then asks the view model to
 * load records for startTab.
 */
package app.wallet.withdraw

import app.text2.StringDecoder as StringTable
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.BaseScreenActivity
import app.databinding.ActivityWithdrawalRecordBinding
import app.permission.WindowHelper

class WithdrawalRecordActivity : BaseScreenActivity() {
    override fun getScreenName(): String = StringTable.StringDecoder.decode("", "")

    private val viewModel: WithdrawalRecordViewModel by viewModels()
    override val binding: ActivityWithdrawalRecordBinding by lazy {
        ActivityWithdrawalRecordBinding.inflate(layoutInflater)
    }

    private val adapter: WithdrawalRecordAdapter by lazy { WithdrawalRecordAdapter(this) }

    /**
     * Read once, by the loadRecords call at the end of initViews, so changes made after that call
     * do not reload the list.
     */
    var startTab = 1


    /**
     * Returns the same view model instance that supplies and loads the records.
     */
    override fun getAnalyticsTracker(): WithdrawalRecordViewModel {
        return viewModel
    }

    override fun initViews() {
        WindowHelper.applyWindowStyle(this, -1, true)
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.recyclerView.adapter = adapter
        lifecycleScope.launchWhenCreated {
            // Collect the records only while the screen is resumed
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.withdrawalRecords.collect { records ->
                    records?.let {
                        // Null emissions are skipped, so the list keeps its previous items until a
                        // non-null list arrives.
                        adapter.updateItems(records, true)
                    }
                }
            }
        }
        // Loaded records reach the adapter only through the withdrawalRecords collector above, not
        // through a return value.
        viewModel.loadRecords(startTab)
    }

}
