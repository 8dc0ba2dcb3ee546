/*
 * Text view that picks its typeface from XML attributes after LineHeightTextView has finished its
 * own setup. A customFontAsset path, when present, is loaded from assets and takes priority.
 * Otherwise the fontType integer selects one of four asset fonts, and 0 and unknown values share
 * the else branch.
 */
package EeeEeee7980

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import com.obnelia.mobile.ui.core.R
import app.text2.StringDecoder

class CustomFontTextView : LineHeightTextView {
    
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 应用自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView)
        
        // 首先检查是否设置了自定义字体文件路径
        val customFontAsset = typedArray.getString(R.styleable.CustomFontTextView_customFontAsset)
        if (customFontAsset != null) {
            // 从assets加载自定义字体
            val typeface = Typeface.createFromAsset(context.assets, customFontAsset)
            setTypeface(typeface)
        } else {
            // 否则使用字体类型枚举
            val fontType = typedArray.getInt(R.styleable.CustomFontTextView_fontType, 0)
            
            // 根据字体类型设置字体
            val typeface = when (fontType) {
                // Values 1 to 3 each map to their own asset path, and StringDecoder produces those
                // paths while the view is being constructed.
                1 -> Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                2 -> Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                3 -> Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                else -> Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
            }
            
            // 设置字体
            setTypeface(typeface)
        }
        
        // The TypedArray must be recycled after either branch has read from it.
        typedArray.recycle()
    }
}
