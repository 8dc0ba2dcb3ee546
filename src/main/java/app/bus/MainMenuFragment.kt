/*
 * Builds a settings and about screen with three cards sharing one onClick handler and three
 * switches tied to AppSettingsViewModel state. initViews registers this fragment as the cards'
 * listener. Each switch is set from the current state value before its listener is attached, so
 * that first assignment does not call back into the view model.
 */
package app.bus

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.about.AboutActivity
import app.config.BaseBindingFragment
import app.text2.StringDecoder as Strings
import app.ui.binding.CryptoUtils as SettingsAboutBinding
import app.webbridge.ShareLauncher
import EEccccc0485.AppSettingsViewModel
import app.permission.ToastUtils

class MainMenuFragment : BaseBindingFragment<SettingsAboutBinding>(), View.OnClickListener {

    // ViewModel obtained through the fragment's ViewModelProvider
    val viewModel: AppSettingsViewModel by viewModels()

    override fun getScreenName(): String = Strings.decode("","")

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsAboutBinding {
        return SettingsAboutBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Click listener for each card
        binding.aboutCard.setOnClickListener(this)
        binding.versionCard.setOnClickListener(this)
        binding.feedbackCard.setOnClickListener(this)

        // The settings toggles, shown as stored and stored as changed
        binding.notificationSwitch.isChecked = viewModel.notificationState.value
        binding.notificationSwitch.setOnCheckedChangeListener { _, on -> viewModel.setNotificationOn(on) }
        binding.bulletScreensSwitch.isChecked = viewModel.bulletScreensState.value
        binding.bulletScreensSwitch.setOnCheckedChangeListener { _, on -> viewModel.setBulletScreensOn(on) }
        binding.vibrateSwitch.isChecked = viewModel.vibrateState.value
        binding.vibrateSwitch.setOnCheckedChangeListener { _, on -> viewModel.setVibrateOn(on) }
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against the binding's card references, and a null or unmatched
        // view does nothing.
        when (v) {
            binding.aboutCard -> {
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }

            binding.versionCard -> {
                // Flags 0 asks for basic info about this app's own package. versionName may be
                // null, and the template then shows the text null.
                val version = requireContext().packageManager
                    .getPackageInfo(requireContext().packageName, 0).versionName
                ToastUtils.show("$version")
            }
            binding.feedbackCard -> {
                ShareLauncher.launch(requireContext())
            }
        }
    }
}
