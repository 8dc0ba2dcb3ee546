package app.checklist

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.config.BaseScreenActivity
import app.config.OnItemClickListener
import app.text2.StringDecoder
import app.ui.binding.ActivityChecklistBinding
import app.permission.ViewUtils

class ScheduleActivity : BaseScreenActivity(), ScheduleViewModel.OnChangeListener {

    override val binding: ActivityChecklistBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityChecklistBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    val adapter by lazy { TravelPlanAdapter(this) }

    private val viewModel: ScheduleViewModel by viewModels()

    override fun getAnalyticsTracker(): ScheduleViewModel = viewModel

    override fun setupViews() {

        ViewUtils.setStatusBarLight(this, true)

        viewModel.setChangeListener(this)
        binding.addButton.setOnClickListener { openAddScreen(this, it) }
        binding.recyclerView.adapter = adapter

        // Set item click listener for the adapter
        adapter.itemClickListener = object : OnItemClickListener<TravelPlanBean> {
            override fun onItemClick(item: TravelPlanBean) {
                // Show a delete confirmation dialog when an item is clicked
                val list = viewModel.entries
                if (list != null) {
                    val pos = list.indexOf(item)
                    showDeleteDialog(pos)
                }
            }
        }
    }

    fun showDeleteDialog(pos: Int) {
        // Build and display an AlertDialog for delete confirmation
        val builder = AlertDialog.Builder(this)
        builder.setTitle(StringDecoder.decode("", ""))
        builder.setMessage(StringDecoder.decode("", ""))
        builder.setPositiveButton(StringDecoder.decode("", "")) { dialog, _ ->
            confirmDelete(pos, dialog)
        }
        builder.setNegativeButton(StringDecoder.decode("", "")) { dialog, id ->
            onNegativeClick(dialog, id)
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun onNegativeClick(dialog: DialogInterface, id: Int) {
        // Dismiss the dialog
        dialog.dismiss()
    }

    private fun confirmDelete(pos: Int, dialog: DialogInterface) {
        // Remove the selected entry from the view model and close the dialog
        viewModel.removeEntry(pos)
        dialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Update the adapter when the activity is resumed
        viewModel.entries?.let { adapter.updateItems(it, true) }
    }

    private fun openAddScreen(scheduleActivity: ScheduleActivity, it: View) {
        // Start the AddEntryActivity
        scheduleActivity.startActivity(Intent(scheduleActivity, AddEntryActivity::class.java))
    }

    // Dismiss the dialog
    private fun onDismissClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    override fun refresh() {
        // Update the adapter when the view model indicates a change
        viewModel.entries?.let { adapter.updateItems(it, true) }
    }
}
