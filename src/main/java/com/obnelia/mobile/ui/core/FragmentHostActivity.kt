/*
 * Hosts a fragment chosen at launch time. launch stores a class name and a title as intent extras.
 * The activity reads them lazily, uses the title as the screen name, and in setupViews builds the
 * named fragment by reflection to replace the container's contents.
 */
package com.obnelia.mobile.ui.core

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.config.BaseScreenActivity
import app.config.BaseViewModel as HostViewModel
import binding.HostBinding
import app.text2.StringDecoder as StringCodec

class FragmentHostActivity : BaseScreenActivity() {

    companion object {

        /**
         * clazz must be a Fragment subclass with a public no-argument constructor, because
         * setupViews creates it by reflection.
         */
        fun launch(context: Context, clazz: Class<*>, title: String) {
            val intent = Intent(context, FragmentHostActivity::class.java)
            intent.putExtra(StringCodec.decode("", ""), clazz.name)
            intent.putExtra(StringCodec.decode("", ""), title)
            context.startActivity(intent)
        }
    }

    private val viewModel: HostViewModel by viewModels()

    override val binding: HostBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HostBinding.inflate(layoutInflater)
    }

    private val pageTitle by lazy {
        intent.getStringExtra(StringCodec.decode("", ""))
    }

    private val fragmentClassName by lazy {
        intent.getStringExtra(StringCodec.decode("", ""))
    }

    /**
     * If the intent carries no title, a decoded default name is used instead.
     */
    override fun getScreenName(): String = pageTitle ?: StringCodec.decode("", "")


    override fun getAnalyticsTracker(): HostViewModel = viewModel

    // Instantiates the fragment class named in the launch intent and shows it.
    override fun setupViews() {
        try {
            val fragment = fragmentClassName?.let {
                Class.forName(it).newInstance()
            }
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.D416xxx7xDx, fragment as Fragment)
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
