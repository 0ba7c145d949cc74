package com.ixsavo.control.universal.forall.tv.baseclass

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * A screen whose views come from a binding: the binding is made (createBinding, getViewBinding or
 * inflateBinding, whichever the screen gives) and set as the content before the setup steps run.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {

    // A field for the Java screens (binding.x), and the same binding under mBinding.
    lateinit var binding: VB

    val mBinding: VB
        get() = binding

    open fun createBinding(): VB = getViewBinding()
    open fun getViewBinding(): VB = inflateBinding()
    open fun inflateBinding(): VB =
        throw IllegalStateException("${javaClass.simpleName} gives no binding")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
    }
}
