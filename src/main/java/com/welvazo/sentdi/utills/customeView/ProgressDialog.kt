/*
 * A frame layout that inflates view_progress into itself from every constructor, so views built in
 * code and from XML get the same content.
 */
package com.welvazo.sentdi.utills.customeView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welvazo.sentdi.R

class ProgressDialog : FrameLayout {

    constructor(context: Context): super(context) {
        // Passing this as the root attaches the inflated layout directly.
        FrameLayout.inflate(context, R.layout.view_progress, this)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        FrameLayout.inflate(context, R.layout.view_progress, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(context, R.layout.view_progress, this)
    }
}
