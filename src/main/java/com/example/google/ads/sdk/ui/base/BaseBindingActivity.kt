/*
 * Activity base that builds a view binding, sets its root as content, which runs BaseActivity's
 * setup hooks, and watches layout passes to detect the soft keyboard. layoutResId is null, so
 * BaseActivity.onCreate inflates nothing and the binding root is the only content.
 */
package com.example.google.ads.sdk.ui.base

import android.graphics.Rect
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.viewbinding.ViewBinding
import viewtools.applyScreenName

abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {

    lateinit var mBinding: VB
    val binding: VB get() = mBinding
    private var maxBottom = 0
    private var keyboardVisible = false

    // The largest visible bottom seen so far; a smaller one means the soft keyboard is shown.
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        mBinding.root.getWindowVisibleDisplayFrame(rect)
        val bottom = rect.bottom

        if (bottom > maxBottom) maxBottom = bottom

        // For example, with maxBottom 2000 and bottom 1200, the height is 800 and visible is true;
        // at bottom 2000 the height is 0 and visible is false.
        val keyboardHeight = maxBottom - bottom
        val visible = keyboardHeight > 0

        // The callback runs only when visibility flips, not on every layout pass.
        if (visible != keyboardVisible) {
            keyboardVisible = visible
            onKeyboardVisibilityChanged(visible, keyboardHeight)
        }
    }

    open fun onKeyboardVisibilityChanged(isVisible: Boolean, keyboardHeight: Int) {}

    override val layoutResId: Int? get() = null
    abstract fun createBinding(): VB
    open fun getScreenName(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        mBinding = createBinding()
        setContentView(mBinding.root)
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
        mBinding.root.applyScreenName(getScreenName())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener that onCreate added on the same root's observer.
        mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
    }

}
