/*
 * A stateless facade. Nickname and avatar URL are read from and written to SettingsStore under two
 * decoded keys, while level, the money check and the cash amount are delegated to the wallet
 * objects on every call, with nothing cached.
 */
package common

import app.dialog.coinsToCash
import app.money.TaskManagerImpl
import app.reward.PlayerWallet
import app.text2.StringDecoder
import app.wallet.withdraw.WalletRepository
import preference.SettingsStore

/** What the profile page shows of the user: the nickname and avatar it keeps from the user info, level and balance. */
object UserStore {
    /**
     * Both keys are decoded once, when the object is first used.
     */
    private val nicknameKey = StringDecoder.decode("", "")
    private val avatarKey = StringDecoder.decode("", "")

    /** The nickname. */
    val tag: String get() = SettingsStore.getInstance().getString(nicknameKey, "")
    /**
     * A nickname or avatar that was never stored reads back as an empty string.
     */
    fun setTag(nickname: String) = SettingsStore.getInstance().putString(nicknameKey, nickname)

    /** The avatar's URL. */
    val settingsKey: String get() = SettingsStore.getInstance().getString(avatarKey, "")
    fun setAvatar(url: String) = SettingsStore.getInstance().putString(avatarKey, url)

    val level: Int get() = PlayerWallet.levels()
    fun hasEnoughMoney(): Boolean = PlayerWallet.hasEnoughMoney()

    /** The coin balance as its cash amount. */
    fun coins2Amount(): Float = TaskManagerImpl.coinsToCash(WalletRepository.balanceFlow.value)
}
