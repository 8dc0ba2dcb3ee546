/*
 * Holds fixed catalog content for a screen and one on/off preference flag. Six lists of bean
 * records are built once per instance when the view model is created, and each element is filled
 * from strings run through StringDecoder.decode. Every decode therefore runs eagerly at
 * construction, not when a list is first read. The flag is read and written through the
 * SettingsStore singleton under prefKey, and both isEnabled and disable use that key. The
 * companion keys are decoded once for the class and shared by every instance.
 */
package app.catalog

import android.app.Application

import app.config.BaseViewModel

import preference.SettingsStore

import app.text2.StringDecoder

import app.train.TrainHomeBcBean
import app.train.TrainHomeBean
import app.train.TrainHomeZnBean

class ContentViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Decoded separately for each instance and used as the preference key by both isEnabled and
     * disable. If it changes, any value already stored under the old key is no longer read.
     */
    val prefKey = StringDecoder.decode("", "")

    /**
     * Six TrainHomeBean records, each built from six decoded strings, except that the element at
     * index 3 takes a literal empty string as its fifth argument. The list is a mutable ArrayList
     * owned by this instance, so a change made through one reference is seen by every other reader
     * of this property.
     */
    val primaryRules = arrayListOf(
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
    )

    /**
     * Same shape as primaryRules, with six records and a literal empty fifth argument at index 3.
     * It is a separate list, so changing one does not affect the other.
     */
    val secondaryRules = arrayListOf(
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
    )

    /**
     * Four records whose fourth and fifth arguments are literal empty strings rather than decoded
     * values.
     */
    val fallbackRules = arrayListOf(
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", "", StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", "", StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", "", StringDecoder.decode("", "")),
        TrainHomeBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", "", StringDecoder.decode("", "")),
    )

    /**
     * Four TrainHomeZnBean records of three decoded strings each; fallbackEntries has the same
     * shape.
     */
    val primaryEntries = arrayListOf(
        TrainHomeZnBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeZnBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeZnBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeZnBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
    )

    /**
     * Four TrainHomeBcBean records, each taking four decoded strings.
     */
    val pageEntries = arrayListOf(
        TrainHomeBcBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeBcBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeBcBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeBcBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
    )

    val fallbackEntries = arrayListOf(
        TrainHomeZnBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeZnBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeZnBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        TrainHomeZnBean(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")),
    )

    fun isEnabled(): Boolean {
        // The second argument, true, is the fallback value, so this reports enabled until false
        // has been stored under prefKey.
        return SettingsStore.get().getBoolean(prefKey, true)
    }

    fun disable() {
        // Writes false under prefKey, and later isEnabled calls read that false. Nothing in this
        // class writes true back.
        SettingsStore.get().putBoolean(prefKey, false)
    }

    /**
     * These four keys are decoded once when the companion is initialized and are shared by all
     * instances, unlike prefKey, which each instance decodes for itself.
     */
    companion object {
        val keyFirst = StringDecoder.decode("", "")
        val keySecond = StringDecoder.decode("", "")
        val keyThird = StringDecoder.decode("", "")
        val keyFourth = StringDecoder.decode("", "")
    }
}
