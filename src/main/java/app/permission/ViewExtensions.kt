/*
 * Extension and helper functions for Android views, activities, fragments, text and animations.
 * Most are standalone wrappers around platform or AndroidX calls. Three small chains connect them:
 * the rotate and pulse animators send each frame to onRotationUpdate and onScaleUpdate,
 * postTouchAreaExpansion defers to expandTouchArea, and the two result-launcher registrations pass
 * results through relayActivityResult or forwardActivityResult to the caller's callback. The
 * reflective helpers catch every exception and print it, so a failed lookup leaves state unchanged
 * or yields false.
 */
package app.permission

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.config.GridSpacingItemDecoration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.text2.StringDecoder as Strings

// Reflectively resets the activity's stored screen orientation to unspecified.
fun Activity.unlockScreenOrientation(){
    try{
        // The field name comes from the decoder at run time; if no such field exists,
        // getDeclaredField throws and the catch block leaves the orientation as it was.
        val fieldName = Strings.decode("", "")
        val activityClass: Class<Activity> = Activity::class.java
        val infoField = activityClass.getDeclaredField(fieldName)
        // Access is opened only for the single read and closed again after the write.
        infoField.isAccessible = true
        val activityInfo = infoField.get(this)
        val aInfo = activityInfo as ActivityInfo
        aInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        infoField.isAccessible = false
    }catch(e: Exception){
        e.printStackTrace()
    }

}
fun View?.setGone() { this?.visibility = View.GONE }
fun View?.setInvisible() { this?.visibility = View.INVISIBLE }
val View.isGone get() = visibility == View.GONE
val View.isVisible get() = visibility == View.VISIBLE
fun View?.show() {
    this?.visibility = View.VISIBLE
}
/**
 * The reified type lets T::class.java be resolved at each inlined call site, so callers write
 * launchActivity<SomeActivity>() without passing a Class.
 */
inline fun <reified T : AppCompatActivity> Context.launchActivity() {
    val androidClass: Class<T> = T::class.java
    startActivity(Intent(this, androidClass))
}

inline fun <reified T : AppCompatActivity> AppCompatActivity.launchAppCompatActivity() {
    val androidClass: Class<T> = T::class.java
    startActivity(Intent(this, androidClass))
}

inline fun <reified T : AppCompatActivity> Fragment.launchFragmentActivity() {
    val androidClass: Class<T> = T::class.java
    // requireContext throws if the fragment is not attached, so this must be called while the
    // fragment is attached.
    startActivity(Intent(requireContext(), androidClass))
}

/**
 * Resolves the color against the context's current theme, so theme-dependent color resources
 * follow the active theme.
 */
fun Context.getColorCompat(color: Int): Int = resources.getColor(color, theme)

fun View.windowFocusFlow(): Flow<Boolean> {
    // The listener is registered only while the flow is collected; trySend does not suspend, so a
    // value the buffer cannot take is dropped rather than blocking the UI thread.
    return callbackFlow {
        val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            trySend(hasFocus)
        }
        viewTreeObserver.addOnWindowFocusChangeListener(listener)
        // Runs when the collector cancels, removing the listener so the view tree does not keep
        // it.
        awaitClose { 
            viewTreeObserver.removeOnWindowFocusChangeListener(listener)
        }
    }
}
fun View.createSpinAnimator(repeat: Boolean = true): ObjectAnimator {
    // Animates the property named by the decoded string from 0 to 360 over 1500 ms; with repeat it
    // restarts at 0 each cycle, and the linear interpolator keeps the speed steady.
    return ObjectAnimator.ofFloat(this, Strings.decode("", ""), 0f, 360f).apply {
        duration = 1500
        if (repeat) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        interpolator = LinearInterpolator()
    }
}

fun View.createRotateAnimator(repeat: Boolean = true): ValueAnimator {
    return ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1500
        interpolator = LinearInterpolator()
        if (repeat) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        // Unlike the ObjectAnimator above, this one has no target property, so each frame's value
        // is written to the view's rotation by the listener.
        addUpdateListener { animator ->
            onRotationUpdate(this@createRotateAnimator, animator)
        }
    }
}

fun View.createPulseAnimator(repeat: Boolean = true, animDuration: Long = 2000): ValueAnimator {
    // The five keyframes split the duration evenly: with the default 2000 ms each of the four
    // segments takes 500 ms, growing to 1.05, returning to 1, shrinking to 0.95 and returning to
    // 1.
    return ValueAnimator.ofFloat(1f, 1.05f, 1f, 0.95f, 1f).apply {
        duration = animDuration
        interpolator = LinearInterpolator()
        if (repeat) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        addUpdateListener { animator ->
            onScaleUpdate(this@createPulseAnimator, animator)
        }
    }
}

fun View.createShakeAnimator(): ValueAnimator {
    return ObjectAnimator.ofFloat(this, Strings.decode("", ""), -10f, 0f, 10f, 0f).apply {
        duration = 500
        interpolator = AccelerateDecelerateInterpolator()
        // A repeat count of 1 plays the sequence twice, so one shake lasts 1000 ms in total.
        repeatCount = 1
        repeatMode = ValueAnimator.RESTART
    }
}
fun RecyclerView.addGridSpacingDecoration(spanCount: Int, spacing: Int) {
    addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, spacing, false))
}
/**
 * Adds 0.5 before truncating, which rounds to the nearest pixel; at density 2.75, 10 dp gives 27.5
 * + 0.5 = 28.
 */
val Int.dpToPx: Int get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Uses the same +0.5 as the Int version but does not truncate, so 10f at density 2 yields 20.5f.
 */
val Float.dpToPxFloat: Float get() = (this * Resources.getSystem().displayMetrics.density + 0.5f)
fun View.postTouchAreaExpansion(size: Int = 20) {
    // The cast throws if the view has no parent or the parent is not a View, so call this only
    // after the view is attached.
    val parentView = parent as View
    // Posting delays the hit-rect read until after layout, when the view's bounds are known.
    parentView.post {
        expandTouchArea(this, size, parentView)
    }
}
fun DialogFragment.showDialog(tag: String = Strings.decode("", "")) {
    // Nothing is shown if the fragment has no context or its context is not an AppCompatActivity.
    context?.let{
        if (it is AppCompatActivity){
            show(it.supportFragmentManager, tag)
        }
    }

}
/**
 * Divides by scaledDensity, which includes the user's font scale, then adds 0.5 without
 * truncating.
 */
fun Float.pxToSp(context: Context) : Float = (this / context.resources.displayMetrics.scaledDensity + 0.5f)
fun Float.spToPx(context: Context) : Float = (this * context.resources.displayMetrics.scaledDensity + 0.5f)
@JvmName("spToPxOf")
fun spToPx(sp: Float, context: Context): Float = sp.spToPx(context)
/** Width of the screen in pixels. */
fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels
fun TextView.applyStrikethrough() {
    val originalText = text
    val spannableString = SpannableString(originalText)
    // The span covers the whole current text, so any text set later replaces the strikethrough.
    spannableString.setSpan(StrikethroughSpan(), 0, originalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableString
}


fun colorBetweenMarkers(text: String, start: String, end: String, color: Int): SpannableStringBuilder {
    // The color and bold spans start just after the first occurrence of start and end just before
    // the last occurrence of end; for "a[b]c" with "[" and "]", startIndex is 1 + 1 = 2 and endInd
    // is 3, so only "b" is styled and the markers remain visible.
    val startIndex = text.indexOf(start) + start.length
    val endInd = text.lastIndexOf(end)
    val spannable = SpannableStringBuilder(text)
    val colorSpan = ForegroundColorSpan(color)
    spannable.setSpan(colorSpan, startIndex, endInd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endInd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
fun TextView.underlineText(targetText: String) {
    val text = this.text.toString()
    // Changes the text only when both strings are non-empty and the target occurs; only its first
    // occurrence is underlined.
    if(text.isNotEmpty() && text.contains(targetText) && targetText.isNotEmpty()) {
        val spannableString = SpannableString(text)
        val startIndex = text.indexOf(targetText)
        val endIndex = startIndex + targetText.length
        spannableString.setSpan(UnderlineSpan(), startIndex, endIndex, 0)
        this.text = spannableString
    }

}
// Reads a style attribute array by reflection and passes it to a static ActivityInfo check.
fun Activity.resolveBooleanStyleAttr(): Boolean {
    var result = false
    try{
        val className = Strings.decode("", "")
        val targetClass = Class.forName(className)
        val fieldName = Strings.decode("", "")
        val attrsField = targetClass.getField(fieldName)
        val attrs = attrsField.get(null) as IntArray
        // The attribute array is read from a static field of the decoded class and resolved
        // against this activity's theme.
        val typeArray = obtainStyledAttributes(attrs)
        val methodName = Strings.decode("", "")
        val method = ActivityInfo::class.java.getMethod(methodName, TypedArray::class.java)
        method.isAccessible = true
        // Any failure to find the class, field or method, or a failed cast, leaves result as
        // false.
        result = method.invoke(null, typeArray) as Boolean
        method.isAccessible = false
    }catch(e: Exception){
        e.printStackTrace()
    }
    return result
}

/**
 *  Update callbacks used by the value animators.*/
fun onRotationUpdate(animatedObject: View, animationAni: ValueAnimator) {
    // The value is a Float because the animators that call this are built with ofFloat.
    animatedObject.rotation = animationAni.animatedValue as Float
}
fun onScaleUpdate(pulseAnimatedObject: View, animationAnimator: ValueAnimator) {
    val scale = animationAnimator.animatedValue as Float
    pulseAnimatedObject.scaleX = scale
    pulseAnimatedObject.scaleY = scale
}

fun AppCompatActivity.registerActivityResultCallback(
    callback: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> {
    // AndroidX requires this registration before the activity reaches STARTED, typically as a
    // property initializer or in onCreate.
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        relayActivityResult(callback, result)
    }
}

fun Fragment.registerFragmentResultCallback(
    callback: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> {
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        forwardActivityResult(callback, result)
    }
}

fun relayActivityResult(callback: (ActivityResult) -> Unit, result: ActivityResult) {
    callback(result)
}

fun forwardActivityResult(callback: (ActivityResult) -> Unit, result: ActivityResult) {
    callback(result)
}

/**
 * Padding is in raw pixels, not dp; 20 widens a 48-pixel hit rect to 88 pixels in each direction.
 */
fun expandTouchArea(targetView: View, padding: Int, parentView: View) {
    val rect = Rect()
    targetView.getHitRect(rect)
    rect.top -= padding
    rect.bottom += padding
    rect.left -= padding
    rect.right += padding
    val touchDelegate = TouchDelegate(rect, targetView)
    // This replaces any earlier delegate on the parent, so only one child per parent can have an
    // expanded touch area at a time.
    parentView.touchDelegate = touchDelegate
}
