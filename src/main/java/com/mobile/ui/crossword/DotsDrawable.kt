/*
 * Draws a background bitmap, then a rounded rectangle inset by padding, then a list of Dot
 * objects, and can redraw itself about every 16 ms. start sets running and invalidates. Each draw
 * then posts a delayed message to handler, whose handling invalidates again, so frames keep
 * looping until stop clears running. The dots are built on the first draw, because one dot's x
 * position depends on the canvas width.
 */
package com.mobile.ui.crossword

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import app.crossword.Dot
import app.text2.StringDecoder

class DotsDrawable(val context: Context) : Drawable(), Animatable {

	/**
	 * Read at the end of each draw to decide whether to schedule the next frame, so stop takes
	 * effect only after any message already posted has fired.
	 */
	var running: Boolean = false

	val paint: Paint = Paint()

	// Delay between animation frames in milliseconds
	val frameDelay = 16

	var cornerRadius: Float =
		context.resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.cornerRadius)
	var padding: Float =
		context.resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.padding)

	val dots =
		mutableListOf<Dot>()

	init {
		paint.isAntiAlias = true
		paint.style = Paint.Style.FILL
		paint.color = Color.parseColor(StringDecoder.decode("", ""))
	}

	/**
	 * Rereads padding and cornerRadius, then adds one default Dot and one placed at the right edge
	 * with type 1003. For example, a width of 400 with padding 16 and radius 8 gives x = 376. Each
	 * call appends two more dots, so draw calls this only while the list is empty.
	 */
	fun addDots(canvas: Canvas) {

		padding = context.resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.padding)
		cornerRadius = context.resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.cornerRadius)

		dots.add(Dot().apply {
			inset = padding
			radius = cornerRadius
		})
		dots.add(Dot().apply {
			x = canvas.width - padding - cornerRadius
			type = 1003
			inset = padding
			radius = cornerRadius
		})

	}

	override fun draw(canvas: Canvas) {
		val dst = RectF(padding, padding, canvas.width - padding, canvas.height - padding)
		val src = Rect(0, 0, canvas.width, canvas.height)
		val background = context.resources.getDrawable(R.drawable.dotsBackground, null)
		// src serves as both source and destination, so a canvas-sized region of the bitmap is
		// copied without scaling.
		canvas.drawBitmap((background as BitmapDrawable).bitmap, src, src, Paint())
		canvas.drawRoundRect(dst, cornerRadius, cornerRadius, paint)
		if (dots.isEmpty()) {
			addDots(canvas)
		}
		dots.forEach {
			it.draw(canvas)
		}
		if (running) {
			handler.sendEmptyMessageDelayed(0, frameDelay.toLong())
		}
	}

	override fun setAlpha(alpha: Int) {}

	override fun setColorFilter(colorFilter: ColorFilter?) {
	}

	override fun getOpacity(): Int {
		return PixelFormat.TRANSLUCENT
	}

	override fun isRunning(): Boolean {
		return running
	}

	/**
	 * invalidateSelf causes the first draw, which starts the frame loop.
	 */
	override fun start() {
		running = true
		invalidateSelf()
	}

	override fun stop() {
		running = false
	}

	// Redraws the drawable whenever a frame message arrives
	val handler: Handler = object : Handler() {
		// A Handler built without a Looper uses the constructing thread's looper, so these
		// invalidations run on that thread.
		override fun handleMessage(msg: Message) {
			invalidateSelf()
		}
	}


}
