/*
 * Base screen that builds a view binding instead of a layout id and reports the soft keyboard
 * showing or hiding to subclasses. onCreate builds the binding, sets its root as content (which
 * runs the base setup), then adds a layout listener that compares the window's visible bottom with
 * the largest bottom seen; onDestroy removes it.
 */
package com.example.app.ads.helper.base

import android.graphics.Rect
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.viewbinding.ViewBinding
import com.example.app.ads.helper.utils.IconUtils

abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {
    lateinit var mBinding: VB
    private var maxVisibleBottom = 0
    private var keyboardVisible = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkKeyboardVisibility(this)
    }

    // The soft keyboard is taken as shown when the visible frame ends above its largest seen bottom.
    private fun checkKeyboardVisibility(activity: BaseBindingActivity<*>) {
        val r = Rect()
        activity.mBinding.root.getWindowVisibleDisplayFrame(r)
        val visibleBottom = r.bottom

        // Example: a first layout at bottom 2000 sets the maximum; the keyboard moves the bottom
        // to 1200, giving (true, 800); a return to 2000 gives (false, 0). A call fires only when
        // the state changes.
        if (visibleBottom > activity.maxVisibleBottom) {
            activity.maxVisibleBottom = visibleBottom
        }
        val keypadHeight = activity.maxVisibleBottom - visibleBottom
        val isVisible = keypadHeight > 0
        if (activity.keyboardVisible != isVisible) {
            activity.keyboardVisible = isVisible
            if (keypadHeight > 0) {
                activity.onKeyboardVisibilityChanged(true, keypadHeight)
            } else {
                activity.onKeyboardVisibilityChanged(false, keypadHeight)
            }
        }
    }

    open fun createBinding(): VB = setBinding()

    /**
     * A subclass must override createBinding or setBinding, or onCreate fails here.
     */
    open fun setBinding(): VB = throw IllegalStateException("${javaClass.simpleName} makes no binding")

    val binding: VB get() = mBinding

    val viewBinding: VB get() = mBinding

    open fun getLayoutTag(): String = javaClass.simpleName

    /**
     * Null keeps the base onCreate from setting content, so only the binding root is set.
     */
    override fun getLayoutResId(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Same order as the base onCreate (which runs onPreCreate), with setContentView(root)
        // doing the work, which also runs initSetup.
        super.onCreate(null)
        mBinding = createBinding()
        setContentView(mBinding.root)
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        IconUtils.applyLayoutTag(mBinding.root, getLayoutTag())
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    open fun onKeyboardVisibilityChanged(
        isVisible: Boolean,
        keyboardHeight: Int,
    ) {}
}
