/*
 * Shows a toolbar row with a back icon and a title, inflated from view_toolbar when the view is
 * built from XML attributes. init must run before the back icon is tapped, because it stores the
 * activity, sets the title and tints it yellow or light blue when the title equals one of four
 * string resources. A tap goes to the confirm callback if one was given; otherwise it goes to the
 * activity's back handling, which is also used if the callback throws.
 */
package com.welvazo.sentdi.utills.customeView

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welvazo.sentdi.R

class ToolbarView : FrameLayout {

    private lateinit var imageBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var activity: Activity
    private var listener: ConfirmCallback? = null

    interface ConfirmCallback {
        fun onConfirm()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout is inflated unattached and then added below at full width and content height;
        // only this constructor creates the child views.
        val view = LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, false)
        imageBack = view.findViewById(R.id.iv_back)
        tvTitle = view.findViewById(R.id.tv_title)

        imageBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                try {
                    if (listener != null) {
                        listener!!.onConfirm()
                    } else {
                        activity.onBackPressed()
                    }
                } catch (e: Exception) {
                    activity.onBackPressed()
                }
            }
        })

        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun init(title: String, activity: Activity, listener: ConfirmCallback?) {
        this.activity = activity
        tvTitle.text = title
        // Titles that match none of the four strings keep the text color set by the layout.
        when(title) {
            context.getString(R.string.txt_to_receive),
            context.getString(R.string.txt_receive_point_detail) -> {
                tvTitle.setTextColor(resources.getColor(R.color.colorYellow, null))
            }
            context.getString(R.string.txt_to_deliver),
            context.getString(R.string.txt_delivery_point_details) -> {
                tvTitle.setTextColor(resources.getColor(R.color.colorLightBlue, null))
            }
        }

        // Passing null leaves any earlier callback in place rather than clearing it.
        if (listener != null)
            this.listener = listener
    }

}
