package com.welvazo.sentdi.utills.customeView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvazo.sentdi.R

class ProgressDialog : FrameLayout {

    constructor(context: Context): super(context) {
        val view: View = FrameLayout.inflate(context, R.layout.view_progress, this)
        val root: ConstraintLayout = view.findViewById(R.id.root)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val view: View = FrameLayout.inflate(context, R.layout.view_progress, this)
        val root: ConstraintLayout = view.findViewById(R.id.root)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val view: View = FrameLayout.inflate(context, R.layout.view_progress, this)
        val root: ConstraintLayout = view.findViewById(R.id.root)
    }
}
