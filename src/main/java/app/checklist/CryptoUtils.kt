/*
 * Lets the user pick a date, show it in a text field, and pass that text with a typed name to
 * TrainStatusActivity. The three Calendar fields all start as the moment the fragment is
 * constructed. initViews moves maxDate forward, and showDatePicker reads all three to seed and
 * bound the dialog. onDateSet writes the chosen day back into selectedDate and the field, so the
 * next picker opens on it. Pressing Next with an empty name shows a toast instead of navigating.
 */
package app.checklist

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import app.ads.TrainStatusActivity
import app.permission.ToastUtils as ToastHelper
import app.config.BaseBindingFragment
import app.permission.AdConfig2
import app.permission.instance
import app.text2.StringDecoder as Strings
import app.time.TimeSync as Clocks
import app.ui.binding.FragmentBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import neo.android.ctscroge.tjb.R

class CryptoUtils : BaseBindingFragment<FragmentBinding>() {

    /**
     * Only the year, month and day of selectedDate are changed later, and its time of day stays as
     * first created.
     */
    @JvmField
    var selectedDate: Calendar = Calendar.getInstance()
    @JvmField
    var minDate: Calendar = Calendar.getInstance()
    @JvmField
    var maxDate: Calendar = Calendar.getInstance()

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding {
        return FragmentBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // The picker allows dates up to two weeks ahead
        maxDate.add(Calendar.DAY_OF_YEAR, 14)
        // The first text comes from the clock helper's value, not from selectedDate, which reaches
        // the field only through onDateSet.
        binding.dateField.setText(SimpleDateFormat(Strings.decode("", ""), Locale.getDefault()).format(Clocks.TimeSync.elapsedSinceBase()))

        binding.dateField.setOnClickListener { onDateFieldClicked(it) }
        binding.nextButton.setOnClickListener { onNextClicked(it) }
    }

    private fun onDateFieldClicked(view: View) {
        showDatePicker()
    }

    private fun onNextClicked(view: View) {
        val name = binding.nameField.text.toString()
        // The test is length only, so a name of a single space (length 1) is accepted.
        if (name.length > 0) {
            val intent = Intent(requireActivity(), TrainStatusActivity::class.java)
            // The extra carries the field's displayed text rather than a Calendar, so the receiver
            // gets the formatted string.
            intent.putExtra(Strings.decode("", ""), binding.dateField.text.toString())
            intent.putExtra(Strings.decode("", ""), name)
            startActivity(intent)
        } else {
            ToastHelper.show("", "", 
                AdConfig2.instance)
        }
    }

    /**
     * The month arrives zero-based, as Calendar.MONTH expects, so March comes in as 2 and is
     * stored unchanged.
     */
    private fun onDateSet(picker: DatePicker, year: Int, month: Int, day: Int) {
        selectedDate.set(Calendar.YEAR, year)
        selectedDate.set(Calendar.MONTH, month)
        selectedDate.set(Calendar.DAY_OF_MONTH, day)
        val formattedDate = SimpleDateFormat(Strings.decode("", ""), Locale.getDefault()).format(selectedDate.time)
        binding.dateField.setText(formattedDate)
    }

    fun showDatePicker() {
        // selectedDate has a non-null type, so let always runs and the dialog opens on its current
        // year, month and day.
        val datePickerDialog = selectedDate?.let {
            DatePickerDialog(
                requireActivity(),
                R.style.A672t8ttAtt,
                { picker, yearIn, monthIn, dayIn ->
                    onDateSet(picker, yearIn, monthIn, dayIn)
                },
                it.get(Calendar.YEAR),
                selectedDate!!.get(Calendar.MONTH),
                selectedDate!!.get(Calendar.DAY_OF_MONTH)
            )
        }

        // The limits are set before show(), so the picker restricts choices from the first frame,
        // starting at the fragment's creation time.
        datePickerDialog?.datePicker?.minDate = minDate.timeInMillis
        datePickerDialog?.datePicker?.maxDate = maxDate.timeInMillis

        datePickerDialog?.show()
        // AlertDialog.getButton returns null until the dialog has been shown, which is why the
        // colours are applied after show().
        datePickerDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(Color.parseColor(Strings.decode("", "")))
        datePickerDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(Color.parseColor(Strings.decode("", "")))
    }
}
