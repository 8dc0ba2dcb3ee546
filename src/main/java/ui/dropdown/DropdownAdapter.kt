/*
 * Base adapter for a dropdown list that keeps one selected index and can shift positions past it,
 * so the selected row can be left out of the list. Changing the selection rebinds every row.
 */
package ui.dropdown

import app.config.BaseBindingAdapter
import android.content.Context
import androidx.viewbinding.ViewBinding

abstract class DropdownAdapter<DataType, VB : ViewBinding>(context: Context) :
    BaseBindingAdapter<DataType, VB>(context) {

    private var selectedIndex = -1

    // Skips over the item at the selected index
    fun getItem2(position: Int): DataType {
        return if (selectedIndex != -1 && position >= selectedIndex) {
            items[position + 1]
        }else {
            items[position]
        }
    }

    /**
     * This is the same shift as getItem2, but it returns the index. With selectedIndex 2,
     * positions 0 and 1 stay as they are and position 2 maps to 3.
     */
    fun getDisplayPosition(position: Int): Int{
        return if (selectedIndex != -1 && position >= selectedIndex) {
            position + 1
        } else {
            position
        }
    }

    fun getItemSafe(postion: Int): DataType? {
        if (items.isEmpty()) return null
        return items.getOrNull(postion)
    }


    fun getSelectedIndex(): Int = selectedIndex

    /**
     * An index of -1 turns off the shift in getItem2 and getDisplayPosition.
     */
    fun updateSelection(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

}
