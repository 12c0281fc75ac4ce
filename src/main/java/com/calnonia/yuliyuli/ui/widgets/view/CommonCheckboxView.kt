/*
 * Shows a tappable checkbox as an image that swaps between the selected and unselected drawables.
 * The checked state starts from the XML checked attribute, and each click inverts it. Every real
 * change updates the drawable first and then notifies the single stored listener. Setting the same
 * value again does nothing.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.calnonia.yuliyuli.R

class CommonCheckboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var checked: Boolean = false
        set(value) {
            // Equal values return early, so neither the drawable nor the listener is touched.
            if (field == value) {
                return
            }

            field = value
            setImageResource(
                if (value) {
                    R.drawable.common_checkbox_selected
                } else {
                    R.drawable.common_checkbox_unselected
                }
            )
            // The listener runs after the new image is set; during init it is still null, so the
            // XML value never reaches it.
            checkedChangeListener?.onCheckedChanged(this, value)
        }

    private var checkedChangeListener: OnCheckedChangeListener? = null

    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
        isClickable = true
        isFocusable = true

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CommonCheckboxView,
            defStyleAttr,
            0,
        )
        checked = typedArray.getBoolean(R.styleable.CommonCheckboxView_checked, false)
        // The typed array is recycled right after reading and must not be used afterwards.
        typedArray.recycle()

        setOnClickListener {
            checked = !checked
        }
        // The setter skips unchanged values, so the initial image is set here explicitly.
        setImageResource(
            if (checked) {
                R.drawable.common_checkbox_selected
            } else {
                R.drawable.common_checkbox_unselected
            }
        )
    }

    /**
     * Passing null removes the listener; only one listener is kept at a time.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    fun setOnCheckedChangeListener(listener: (CommonCheckboxView, Boolean) -> Unit) {
        checkedChangeListener = OnCheckedChangeListener(listener)
    }

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: CommonCheckboxView, checked: Boolean)
    }
}
