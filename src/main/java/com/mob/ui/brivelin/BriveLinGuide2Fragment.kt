/*
 * A full-screen dialog fragment that cannot be dismissed by the user; it greets the user by
 * nickname and offers three reward options for day 3, 7 and 14. Tapping an option records a click
 * event with its day, stores that day through BriveLinPrefs, opens BriveLinActivity, plays a click
 * sound and removes the fragment. The adapter is an inner class so that it can call the fragment's
 * getString and refer to the enclosing fragment when removing it.
 */
package com.mob.ui.brivelin

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import account.UserInfoRepository
import analytics.EventReporter
import app.config.BaseBindingAdapter
import app.config.BaseViewBindingDialogFragment
import databinding.ExtraConfig
import databinding.NoviceAwardGuide2Binding
import app.analytics.events.BriveLinPrefs
import sound.SoundManager
import app.text2.StringDecoder
import window.applyWindowFlags

class BriveLinGuide2Fragment : BaseViewBindingDialogFragment<NoviceAwardGuide2Binding>() {

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun getDimAmount() = 0f

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, and the height below uses the same
     * value.
     */
    override fun getDialogWidth() = -1

    override fun getDialogHeight() = -1

    /**
     * The day value is used both as the analytics parameter and as the mode passed to
     * BriveLinPrefs.setDayMode.
     */
    data class BriveLinGuide2Data(
        @StringRes val titleRes: Int,
        @StringRes val hintRes: Int,
        val day: Int
    )

    inner class BriveLinGuide2Adapter(
        context: Context
    ) : BaseBindingAdapter<BriveLinGuide2Data, ExtraConfig>(context) {

        init {
            addAll(
                listOf(
                    BriveLinGuide2Data(
                        R.string.novice_award_day3_title,
                        R.string.novice_award_day3_hint,
                        day = 3
                    ),
                    BriveLinGuide2Data(
                        R.string.novice_award_day7_title,
                        R.string.novice_award_day7_hint,
                        day = 7
                    ),
                    BriveLinGuide2Data(
                        R.string.novice_award_day14_title,
                        R.string.novice_award_day14_hint,
                        day = 14
                    )
                )
            )
        }

        override fun inflateBinding(parent: ViewGroup, viewType: Int): ExtraConfig {
            return ExtraConfig.inflate(LayoutInflater.from(context), parent, false)
        }

        override fun bind(viewBinding: ExtraConfig, data: BriveLinGuide2Data) {
            // Colors the title from its start up to and including the separator
            viewBinding.titleText.text = SpannableString(getString(data.titleRes)).apply {
                // If the separator is absent, indexOf returns -1 and the end becomes 0, so the
                // span is empty and no text is colored. If the separator is at index 5, characters
                // 0 through 5 are colored.
                setSpan(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    0, indexOf(StringDecoder.decode("", "")) + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            viewBinding.hintText.setText(data.hintRes)
            // The day is stored before startActivity is called, so it is already saved when the
            // activity is launched.
            viewBinding.actionView.setOnClickListener {
                EventReporter.recordClickEvent(
                    StringDecoder.decode("", ""),
                    params = mapOf(StringDecoder.decode("", "") to data.day)
                )
                BriveLinPrefs.setDayMode(data.day)
                context.startActivity(Intent(context, BriveLinActivity::class.java))
                // The sound is referenced through the core UI module's R class, not this
                // package's.
                SoundManager.SoundPlayer.play(com.obnelia.mobile.ui.core.R.raw.click_sound)
                // this@BriveLinGuide2Fragment is needed because this inside the adapter is the
                // adapter. commitAllowingStateLoss does not throw if the activity's state has
                // already been saved, but the removal can then be lost when that state is
                // restored.
                requireActivity().supportFragmentManager.beginTransaction()
                    .remove(this@BriveLinGuide2Fragment)
                    .commitAllowingStateLoss()
            }
        }

    }

    override fun setupViews() {
        requireActivity().applyWindowFlags(false)
        // 不响应外部点击
        setOutsideTouchCancelable(false)
        // With outside touches also ignored, the back button cannot close the dialog either, so
        // tapping an option is the only way to close it.
        isCancelable = false

        // Slides the content in from the offset back to its place
        val translation = resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.guide_slide_offset)
        // Positive translationY moves the view down, so a positive offset makes the content rise
        // into place over 700 ms.
        ValueAnimator.ofFloat(translation, 0f)
            .apply {
                addUpdateListener {
                    binding.contentView.translationY = it.animatedValue as Float
                }
            }
            .setDuration(700)
            .start()

        // If no user info is loaded, the text is set to null and the field shows empty.
        binding.nicknameText.text = UserInfoRepository.UserSessionManager.userInfo.value?.nickname
        binding.recyclerView.adapter = BriveLinGuide2Adapter(requireContext())
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): NoviceAwardGuide2Binding {
        // The dialog base class attaches the returned root itself, so the view is not attached
        // here.
        return NoviceAwardGuide2Binding.inflate(inflater, container, false)
    }

}
