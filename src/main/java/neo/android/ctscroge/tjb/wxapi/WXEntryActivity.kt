/*
 * Receives the intents WeChat sends back and lets the WeChat SDK dispatch them to onResp, then
 * closes at once. A sign-in answer is wrapped in a QuizViewModel event carrying the error code,
 * auth code and state. It is posted on the app's event bus under the event class's name.
 */
package neo.android.ctscroge.tjb.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.navigation.QuizViewModel
import app.text2.StringDecoder
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import eventbus.EventSubscriber
import eventbus.ServiceManager

/**
 * WeChat starts this screen with its answer. The sign-in answer goes on the event bus as [QuizViewModel],
 * where the login screen and WxLoginHelper's callers wait for it; then the screen closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the newest answer when the running activity is
        // reused.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        // The SDK calls onResp for an intent it recognises. finish follows for every intent,
        // recognised or not, so the screen does not stay up.
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this)
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Other response types are dropped without posting anything.
        if (resp is SendAuth.Resp) {
            // type: the event type the login screens check (hidden in the app)
            val event = QuizViewModel(StringDecoder.decode("", ""), resp.errCode, resp.code, resp.state)
            // Subscribers match on the class's full name, so the key and the event type have to
            // stay in step.
            ServiceManager.get(EventSubscriber::class.java).post(QuizViewModel::class.java.name, event)
        }
    }
}
