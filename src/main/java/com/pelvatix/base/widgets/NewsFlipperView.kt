/*
 * A rotating ticker that shows one string at a time inside a ViewFlipper, sliding items in from
 * the bottom. The constructor inflates the flipper layout and sets its in and out animations.
 * setData creates one TextView per string and starts the automatic flipping.
 */
package com.pelvatix.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.pelvatix.base.R
import org.jetbrains.anko.dimen
import org.jetbrains.anko.px2sp

class NewsFlipperView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val flipperView: ViewFlipper

  init {
    val itemView = View.inflate(context, R.layout.layout_news_flipper, null)
    flipperView = itemView.findViewById(R.id.mFlipperView)!!
    flipperView.setInAnimation(context, R.anim.news_bottom_in)
    flipperView.setOutAnimation(context, R.anim.news_bottom_out)
    addView(itemView)
  }

  private fun createItemView(msg: String): View {
    return TextView(context).apply {
      text = msg
      // dimen returns pixels and the textSize setter expects sp, so the value is converted with
      // px2sp first.
      textSize = context.px2sp(context.dimen(R.dimen.text_small_size))
      layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT)
    }
  }

  fun setData(data: Array<String>) {
    // Items are appended to the flipper, so calling setData again keeps the earlier items. An
    // empty array starts flipping with nothing new added.
    data.forEach { flipperView.addView(createItemView(it)) }

    flipperView.startFlipping()
  }
}
