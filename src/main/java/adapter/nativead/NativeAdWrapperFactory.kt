/*
 * Builds a NativeAdWrapper subclass by reflection, using a class name made by appending modelId to
 * a decoded prefix.
 */
package adapter.nativead

import app.text2.StringDecoder
import com.qq.e.ads.nativ.NativeUnifiedADData
import java.lang.reflect.Constructor

object NativeAdWrapperFactory {
    fun createAdapter(modelId: String?, nativeUnifiedADData: NativeUnifiedADData): NativeAdWrapper? {
        try {
            val clazz = Class.forName(
                                StringDecoder.decode("", "") + modelId
            )
            val constructor: Constructor<*> =
                clazz.getConstructor(NativeUnifiedADData::class.java)
            // The class must have a public constructor that takes NativeUnifiedADData, and it must
            // be a NativeAdWrapper.
            return constructor.newInstance(nativeUnifiedADData) as NativeAdWrapper
        } catch (e: Exception) {
        }
        // If the lookup, the construction or the cast fails, the caller gets null.
        return null
    }
}
