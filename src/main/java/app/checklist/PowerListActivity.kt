/*
 * A screen that lists PowerBean items held by ItemListViewModel, which it also returns as its
 * analytics tracker. setupViews binds the adapter and registers this activity as the view model's
 * refresh callback. It also routes each user action to the view model: adding goes through
 * AddPowerDialog, deleting through a confirmation alert, and checking through the index of the
 * tapped item. Both refresh and onResume copy the view model's current item list into the adapter,
 * and skip the copy while that list is null.
 */
package app.checklist

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.activity.viewModels
import app.config.BaseScreenActivity
import app.config.ItemClickListener
import app.text2.StringDecoder
import app.ui.binding.StationList as PowerListBinding
import app.permission.WindowHelper

class PowerListActivity : BaseScreenActivity(), ItemListViewModel.RefreshCallback {

    private val powerListBinding: PowerListBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PowerListBinding.inflate(layoutInflater)
    }

    private val trackerViewModel: ItemListViewModel by viewModels()
    override fun getAnalyticsTracker(): ItemListViewModel = trackerViewModel
    override fun getScreenName(): String = StringDecoder.decode("", "")
    override val binding: PowerListBinding get() = powerListBinding

    private val adapter by lazy {
        PowerAdapter(this)
    }

    override fun setupViews() {
        WindowHelper.configure(this, true)

        getAnalyticsTracker().setOnRefreshCallback(this)

        binding.powerList.adapter = adapter

        binding.powerListButton.setOnClickListener {
            onAddPowerClick(it)
        }

        adapter.itemClickListener = object : ItemClickListener<PowerBean> {
            override fun onItemClick(item: PowerBean) {
                // indexOf uses data-class equality on title and state, so when two items are equal
                // it yields the first one's index. A null item list ends the click with no change.
                val index = getAnalyticsTracker().items?.indexOf(item) ?: return
                getAnalyticsTracker().checkItem(index)
            }
        }

        adapter.setOnDeleteCallback(object : PowerAdapter.DeleteCallback {
            override fun delete(pos: Int) {
                showDeleteDialog(pos)
            }
        })
    }

    /**
     * pos comes from the adapter's delete callback. It reaches removeItem only if the positive
     * button is pressed, and the negative button just closes the alert.
     */
    fun showDeleteDialog(pos: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(StringDecoder.decode("", ""))
        builder.setMessage(StringDecoder.decode("", ""))

        builder.setPositiveButton(
            StringDecoder.decode("", "")
        ) { dialog, _ ->
            confirmDelete(dialog, pos)
        }
        builder.setNegativeButton(
            StringDecoder.decode("", "")
        ) { dialog, _ ->
            dismissDialog(dialog)
        }

        builder.create().show()
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * The removal goes only through the view model. This method does not touch the adapter itself.
     */
    private fun confirmDelete(dialog: DialogInterface, position: Int) {
        getAnalyticsTracker().removeItem(position)
        dialog.dismiss()
    }

    private fun onCancelDelete(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Each click builds a new dialog, whose listener passes the entered title to the view model's
     * addItem.
     */
    private fun onAddPowerClick(view: View) {
        val dialog = AddPowerDialog()
        dialog.setOnAddPowerListener(object : AddPowerDialog.AddPowerListener {
            override fun onPowerAdded(title: String) {
                getAnalyticsTracker().addItem(title)
            }
        })
        dialog.show(
            supportFragmentManager,
            StringDecoder.decode("", "")
        )
    }

    /**
     * Reloads the adapter on every resume so it matches the view model when the user comes back to
     * the screen.
     */
    override fun onResume() {
        super.onResume()

        val items = getAnalyticsTracker().items ?: return
        adapter.updateItems(items, true)
    }

    override fun refresh() {
        val items = getAnalyticsTracker().items ?: return
        adapter.updateItems(items, true)
    }
}
