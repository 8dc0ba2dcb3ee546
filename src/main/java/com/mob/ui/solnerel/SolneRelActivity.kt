/*
 * Plays one audio track described by an intent extra, showing its title and a rounded cover image,
 * with a single button that toggles playback and a seek bar that follows progress. setupViews
 * binds the views and starts loading the track asynchronously, and onPrepared then marks the
 * player ready and creates the countdown timer whose ticks move the seek bar. The play button, the
 * player callbacks and the lifecycle methods all share the player, the isPrepared flag and the
 * timer, and the timer exists only after preparation finishes.
 */
package com.mob.ui.solnerel

import app.config.BaseScreenActivity
import databinding.MusicTimerBinding
import coil.Coil as ImageLoaders
import coil.request.ImageRequest
import logging.AdLogger
import logging.LogMessage
import logging.LogMessage as MessageBuilder
import app.solnerel.SolneRelAppViewModel
import app.solnerel.parseItem
import logging.LogMessage as ResponseCodeMessage
import app.permission.getStatusBarHeight
import app.permission.setStatusBarColor
import app.text2.StringDecoder
import coil.transform.RoundedCornersTransformation as RoundedCorners
import app.permission.ToastUtils

import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.timer.CountDownTimerImpl
import androidx.core.timer.OnTimerListener

import com.obnelia.mobile.ui.core.R as CoreR

class SolneRelActivity : BaseScreenActivity(), MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
    OnTimerListener {

    /**
     * Parsed lazily on first use; setupViews handles a null result by falling back to decoded
     * default strings and a null URL.
     */
    val item by lazy {
        parseItem(intent.getStringExtra(StringDecoder.decode("", "")))
    }

    /**
     * Created on first access, with this activity registered for the prepared, error, completion
     * and info callbacks before any data source is set.
     */
    val mediaPlayer by lazy {
        MediaPlayer()
            .apply {
                setOnPreparedListener(this@SolneRelActivity)
                setOnErrorListener(this@SolneRelActivity)
                setOnCompletionListener(this@SolneRelActivity)
                setOnInfoListener(this@SolneRelActivity)
                setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
    }

    /**
     * Stays false until onPrepared runs, so presses of the play button before then show a toast
     * instead of starting playback.
     */
    private var isPrepared: Boolean = false
    /**
     * Null until onPrepared, which is why every use goes through a safe call.
     */
    private var countDownTimer: CountDownTimerImpl? = null


    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    val viewModel: SolneRelAppViewModel by viewModels()
    override fun getAnalyticsTracker() = viewModel

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MusicTimerBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        setStatusBarColor(Color.WHITE, true)
        // Pushes the header below the status bar; the cast assumes the header sits directly in a
        // ConstraintLayout.
        binding.headerView.layoutParams.let {
            it as ConstraintLayout.LayoutParams
            it.setMargins(0, getStatusBarHeight(), 0, 0)
        }
        binding.headerView.refresh()

        binding.headerView.setTitle(item?.title ?: StringDecoder.decode("", ""))

        binding.coverImage.let {
            val data = item?.img1
            val imageLoader = ImageLoaders.imageLoader(it.context)
            val builder = ImageRequest.Builder(it.context)
            builder.data(data)
            val request = builder.target(it)
            val radius = resources.getDimension(CoreR.dimen.corner_radius)
            request.transformations(RoundedCorners(radius, radius, radius, radius))
            imageLoader.enqueue(request.build())
        }
        binding.titleText.text = item?.title ?: StringDecoder.decode("", "")

        // Pausing also pauses the timer so the seek bar stops with the audio; starting resumes
        // both.
        binding.playButton.setOnClickListener {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                countDownTimer?.pause()
                binding.playButton.setImageResource(R.drawable.ic_play)
            } else {
                if (isPrepared) {
                    mediaPlayer.start()
                    countDownTimer?.start()
                    binding.playButton.setImageResource(R.drawable.ic_pause)
                } else {
                    ToastUtils.show(StringDecoder.decode("", ""))
                    AdLogger.LogFactory.log(StringDecoder.decode("", ""))
                }
            }
        }
        // The player is reset before its source is set, and prepareAsync returns at once, with
        // completion reported through onPrepared.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(item?.mp3Url)
        mediaPlayer.prepareAsync()
        AdLogger.LogFactory.log(LogMessage.build("音乐开始加载:", item?.mp3Url))
    }

    /**
     * Returning false means the player also calls onCompletion, which puts the play icon back.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        AdLogger.LogFactory.log(
            MessageBuilder.build(
                "",
                what,
                ",",
                extra
            )
        )
        return false
    }

    override fun onCompletion(mp: MediaPlayer?) {
        binding.playButton.setImageResource(R.drawable.ic_play)
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        AdLogger.LogFactory.log(
            MessageBuilder.build(
                "",
                what,
                ",",
                extra
            )
        )
        return false
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {

    }

    /**
     * The duration, in milliseconds, becomes both the seek bar maximum and the timer length, so
     * progress values and the bar share one scale.
     */
    override fun onPrepared(mp: MediaPlayer) {
        AdLogger.LogFactory.log(
            ResponseCodeMessage.build(
                "音乐加载完成,duration:",
                mp.duration
            )
        )
        isPrepared = true
        binding.seekBar.max = mp.duration
        // With a 200 ms interval, a 180000 ms track gives the seek bar about five updates a
        // second.
        countDownTimer = CountDownTimerImpl(mp.duration.toLong(), 200)
            .apply {
                setOnTimerListener(this@SolneRelActivity)
            }
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer.pause()
    }

    /**
     * Both the player and the timer are released here, so the lazy player must not be touched
     * after this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
        countDownTimer?.release()
    }

    override fun onCancel() {

    }

    override fun onFinish() {

    }

    /**
     * For example, with a duration of 180000 and 120000 remaining, progress is 60000, which is one
     * third of the bar.
     */
    override fun onTick(millisUntilFinished: Long) {
        // Elapsed time is the total duration minus the time still remaining
        binding.seekBar.progress = (mediaPlayer.duration - millisUntilFinished).toInt()
    }
}
