package JalveTra

/** The scenes a recall notification can be configured for (the config's sceneNames hold their names). */
sealed class RomType {
    val name: String get() = javaClass.simpleName

    class DefaultRom private constructor() : RomType() { companion object { val instance = DefaultRom() } }
    class NetworkConnected private constructor() : RomType() { companion object { val instance = NetworkConnected() } }
    class NetworkDisconnected private constructor() : RomType() { companion object { val instance = NetworkDisconnected() } }
    class SimpleScene private constructor() : RomType() { companion object { val instance = SimpleScene() } }
    class BasicScene private constructor() : RomType() { companion object { val instance = BasicScene() } }
    class DataScene private constructor() : RomType() { companion object { val instance = DataScene() } }
    class DataUpdateScene private constructor() : RomType() { companion object { val instance = DataUpdateScene() } }
    class PlainScene private constructor() : RomType() { companion object { val instance = PlainScene() } }
    class UserPresent private constructor() : RomType() { companion object { val instance = UserPresent() } }
    class WifiConnected private constructor() : RomType() { companion object { val instance = WifiConnected() } }
    class WifiDisconnected private constructor() : RomType() { companion object { val instance = WifiDisconnected() } }
}
