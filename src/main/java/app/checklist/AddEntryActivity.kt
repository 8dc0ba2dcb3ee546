/*
 * Collects four text fields from a form, checks them, and hands them to the activity-scoped view
 * model before closing the screen. The view model comes from viewModels() and is returned by
 * getAnalyticsTracker; the form binding is inflated lazily and served through the binding property
 * that the base class uses. Saving needs a title plus at least one other field, otherwise a toast
 * is shown and the screen stays open.
 */
package app.checklist

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import app.permission.ToastUtils as ToastHelper
import app.config.BaseScreenActivity
import app.permission.ToastUtils as AdConfig2
import app.text2.StringDecoder as Strings
import app.ui.binding.FormBinding
import app.permission.WindowHelper

class AddEntryActivity : BaseScreenActivity() {

    private val viewModel: ScheduleViewModel by viewModels()

    override fun getAnalyticsTracker(): ScheduleViewModel {
        return viewModel
    }

    /**
     * Inflation waits until the first read of binding, so it uses the activity's layoutInflater
     * once the activity exists.
     */
    private val formBinding: FormBinding by lazy {
        FormBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    override val binding: FormBinding get() = formBinding

    override fun initViews() {
        WindowHelper.configure(this, true)

        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
        binding.saveButton.setOnClickListener { onSaveClicked(it) }
    }

    private fun onCancelClicked(view: View) {
        finish()
    }

    /**
     * The title check runs first. For example, title "Milk", detail "", location "Shop" and tag ""
     * passes, because location is filled.
     */
    private fun onSaveClicked(view: View) {
        val title = binding.title.text.toString()
        val detail = binding.detail.text.toString()
        val location = binding.location.text.toString()
        val tag = binding.tag.text.toString()

        if (TextUtils.isEmpty(title)) {
            ToastHelper.show(
                "", "",
                AdConfig2.instance
            )
            return
        }

        // At least one of the remaining fields must be filled in
        if (TextUtils.isEmpty(detail) && TextUtils.isEmpty(location) && TextUtils.isEmpty(tag)) {
            ToastHelper.show("", "", 
                AdConfig2.instance)
            return
        }

        // This is reached only after both checks pass, and finish() follows so the screen closes
        // once the entry is handed over.
        getAnalyticsTracker().addEntry(title, detail, location, tag)
        finish()
    }
}
