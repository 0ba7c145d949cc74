/*
 * Full-screen, non-cancellable dialog. Its close button dismisses it, and its try-now button only
 * shows a long toast saying billing is not ready, ignoring repeat taps within 500 ms.
 */
package util

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.DialogOfferingBinding
import com.ixsavo.control.universal.forall.tv.R

class ExitDialog(private val mContext: Context) : Dialog(mContext, R.style.Theme_Dialog) {

    private lateinit var binding: DialogOfferingBinding
    private var lastClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogOfferingBinding.inflate(layoutInflater)
        // The window is set to fill the screen before the content view is attached.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)
        setCancelable(false) // Prevent dismiss on outside touch or back press

        initViews()
        initData()
        binding.ivClose.setOnClickListener { v: View -> onDismissClicked(v) }
        binding.txtTryNow.setOnClickListener { v: View -> onExitClicked(v) }
    }

    private fun initViews() {
    }

    private fun initData() {
    }

    private fun onDismissClicked(v: View) {
        dismiss()
    }

    private fun onExitClicked(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // Wall-clock throttle that moves lastClickTime only on accepted taps. Taps at t, t+300 and
        // t+700 ms show the toast at t and t+700.
        if (currentClickTime - lastClickTime < 500) return
        lastClickTime = currentClickTime

        Toast.makeText(
            mContext,
            mContext.getString(R.string.billing_client_not_ready),
            Toast.LENGTH_LONG
        ).show()
    }
}
