/*
 * A LinearLayout, horizontal by default, holding a fixed back label followed by a center title.
 * Screens attach their close action through setBackClick and set the title text through
 * setCenterText.
 */
package lib.util.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class TitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val back = TextView(context).apply { text = "返回  " }
    val center = TextView(context)

    init {
        addView(back)
        addView(center)
    }

    fun setBackClick(click: () -> Unit) {
        back.setOnClickListener { click() }
    }

    fun setCenterText(text: String) {
        center.text = text
    }
}
