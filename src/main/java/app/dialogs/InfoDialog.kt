/*
 * Shows a full-screen dialog built from DialogOfflineBinding: onCreate inflates the binding,
 * stretches the window, sets the content, then wires the two cards, and both cards only dismiss
 * the dialog without reporting which one was pressed.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.binding.DialogOfflineBinding
import com.ixsavo.control.universal.forall.tv.StyleRes as ThemeIds

open class InfoDialog(context: Context) : Dialog(context, ThemeIds.Theme_Dialog) {
    private lateinit var binding: DialogOfflineBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogOfflineBinding.inflate(this@InfoDialog.layoutInflater)
        // MATCH_PARENT on both axes makes the dialog window fill the screen whatever size the
        // theme would give it.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)

        setupViews()
        bindClickListeners()
    }

    private fun setupViews() { }

    private fun bindClickListeners() {
        binding.cardRetry.setOnClickListener { onFirstButtonClick(it) }
        binding.cardCancel.setOnClickListener { onSecondButtonClick(it) }
    }

    private fun onFirstButtonClick(view: View) {
        this.dismiss()
    }

    private fun onSecondButtonClick(view: View) {
        this.dismiss()
    }
}
