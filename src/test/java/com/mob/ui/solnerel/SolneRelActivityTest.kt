/*
 * Drives the track list and the player together under Robolectric. It sets the app context and an
 * MMKV-backed settings store, opens TimerActivity and finds the list fragment's RecyclerView. It
 * feeds that list's adapter one item, taps the row and builds the activity the row started as
 * SolneRelActivity. It then checks that the player's seek bar follows playback as the looper clock
 * moves while playing, and stands still while paused.
 */
package com.mob.ui.solnerel

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.permission.AppContextHolder
import app.solnerel.SolneRelAdapter
import app.solnerel.SolneRelItem
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class SolneRelActivityTest {

    @Test
    fun aTrackRowOpensThePlayerWhoseTimerMovesTheSeekBarWhilePlaying() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The activity reads the global context holder and settings store while it is created, so
        // both are set before buildActivity. MMKV.initialize must run before mmkvWithID.
        AppContextHolder.setContext(context)
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("music", MMKV.SINGLE_PROCESS_MODE)))
        val host = Robolectric.buildActivity(TimerActivity::class.java).setup().get()
        // Idling runs the posted work, so the fragment is attached and its adapter set before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // the list asset's name is hidden, so the list shows its empty state
        val list = host.supportFragmentManager.fragments.single { it is AdManager }.requireView() as RecyclerView
        val adapter = list.adapter as SolneRelAdapter
        assertEquals(0, adapter.itemCount)

        // a row hands the player the track as JSON; its keys are hidden (all ""), so one value stands for every field
        val url = "https://example.com/sleep.mp3"
        // Registers the URL with ShadowMediaPlayer so the shadow player can prepare it. It gets a
        // 60,000 ms duration, well past the 5 s played here, and a preparation delay of 0, so it
        // is ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        adapter.updateItems(listOf(SolneRelItem(url, url, url, url, url, url)), true)
        val row = adapter.onCreateViewHolder(FrameLayout(host), 0).also { adapter.onBindViewHolder(it, 0) }
        row.binding.container.performClick()
        // The intent the row started is read from the host's shadow and passed to buildActivity,
        // so the player gets the same extras the row put in.
        val player = Robolectric.buildActivity(SolneRelActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        player.binding.playButton.performClick()
        assertTrue(player.mediaPlayer.isPlaying)
        // idleFor moves the main looper's clock by 5 s and runs the player's timer ticks in that
        // span. The range 4,000..5,000 allows for the tick period, for example a last tick that
        // lands just before the 5 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        val progress = player.binding.seekBar.progress
        assertTrue(progress in 4_000..5_000)

        player.binding.playButton.performClick()
        assertFalse(player.mediaPlayer.isPlaying)
        // A further 5 s while paused must leave the progress exactly where it was, so no tick
        // moves the bar after the pause.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertEquals(progress, player.binding.seekBar.progress)
    }
}
