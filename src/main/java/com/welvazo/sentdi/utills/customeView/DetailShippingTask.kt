/*
 * A frame layout that shows one task stop. The two-argument constructor inflates
 * view_detail_shipping_task and binds its five text views, and init then fills them.
 */
package com.welvazo.sentdi.utills.customeView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.welvazo.sentdi.R

class DetailShippingTask : FrameLayout {

    private lateinit var tvType: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvName: TextView
    private lateinit var tvAddress: TextView
    private lateinit var tvNote: TextView

    constructor(context: Context) : super(context)

    /**
     * Only this constructor binds the text fields, so init needs a view built through it, which is
     * the constructor XML inflation uses.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val mView: View =
            LayoutInflater.from(context).inflate(R.layout.view_detail_shipping_task, this, false)
        // The layout's root must be a LinearLayout, or this cast throws.
        val rootView: LinearLayout = mView as LinearLayout
        tvType = rootView.findViewById(R.id.tv_type)
        tvDate = rootView.findViewById(R.id.tv_date)
        tvName = rootView.findViewById(R.id.tv_name)
        tvAddress = rootView.findViewById(R.id.tv_address)
        tvNote = rootView.findViewById(R.id.tv_note)
        // The layout was inflated with attachToRoot false, so the child is added here with full
        // width and wrapped height.
        addView(rootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun init(type: Int, date: String, name: String, address: String, note: String) {
        // Type 0 gives the pick-up heading; any other value gives the shipping-point heading in
        // light blue.
        if (type == 0) {
            tvType.setText(resources.getString(R.string.txt_pick_up_information))
        } else {
            tvType.setText(resources.getString(R.string.txt_shipping_point_information))
            tvType.setTextColor(resources.getColor(R.color.colorLightBlue, null))
        }
        tvDate.setText(date)
        tvName.setText(name)
        tvAddress.setText(address)
        tvNote.setText(note)


    }
}
