package ads.dialog

import androidx.fragment.app.FragmentManager
import app.dialog.BaseBindingDialogFragment
import app.text2.StringDecoder

object AdDialogHelper {
    // The first key/salt pair and fragmentManager only served the platform null check;
    // the dialog is shown on showManager under the tag decoded from tagKey/tagSalt.
    @JvmStatic
    fun showDialog(
        checkKey: String,
        checkSalt: String,
        fragmentManager: FragmentManager,
        tagKey: String,
        tagSalt: String,
        dialog: BaseBindingDialogFragment<*>,
        showManager: FragmentManager
    ) {
        dialog.show(showManager, StringDecoder.decode(tagKey, tagSalt))
    }

    /** The form the reward dialogs call: [showDialog]. */
    @JvmStatic
    fun show(
        checkKey: String,
        checkSalt: String,
        fragmentManager: FragmentManager,
        tagKey: String,
        tagSalt: String,
        dialog: BaseBindingDialogFragment<*>,
        showManager: FragmentManager
    ) = showDialog(checkKey, checkSalt, fragmentManager, tagKey, tagSalt, dialog, showManager)

    /** The form the game screens call: [dialog] shown on [showManager]. */
    @JvmStatic
    fun showDialog(dialog: BaseBindingDialogFragment<*>, showManager: FragmentManager) = dialog.show(showManager, null)
}
