/*
 * Shows a full-screen retry prompt whose retry card runs the caller's onClickRetry and whose
 * cancel card only closes it; listeners are attached in onCreate after the layout is inflated.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.binding.DialogRetryBinding
import com.ixsavo.control.universal.forall.tv.StyleRes as ThemeIds

class RetryDialog(
    context: Context,
    private val onClickRetry: () -> Unit) : Dialog(context, ThemeIds.Theme_Dialog) {
    private lateinit var binding: DialogRetryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRetryBinding.inflate(this@RetryDialog.layoutInflater)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)

        setupViews()
        bindClickListeners()
    }

    private fun setupViews() { }

    private fun bindClickListeners() {
        binding.cardRetry.setOnClickListener { onRetryClick(it) }
        binding.cardCancel.setOnClickListener { onCancelClick(it) }
    }

    /**
     * The callback runs before dismiss, so it sees the dialog still showing; cancel skips the
     * callback and reports nothing.
     */
    private fun onRetryClick(view: View) {
        onClickRetry.invoke()
        this.dismiss()
    }

    private fun onCancelClick(view: View) {
        this.dismiss()
    }
}
