/*
 * Extends RoundedImageView with its three usual view constructors and overrides measuring to keep
 * the view square.
 */
package com.example.appcenter.widgets

import android.content.Context
import android.util.AttributeSet

import com.makeramen.roundedimageview.RoundedImageView

/**
 * A RoundedImageView whose height always follows its width.
 */
class SquareImageView : RoundedImageView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec measures both sides against the same
        // constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
