/*
 * Shows a full-screen, buttonless please-wait dialog whose progress bar is tinted through UiUtils.
 * Its setup hooks are empty and it has no listeners, so it closes only when code calls dismiss or
 * cancel or the user cancels it through the Dialog defaults.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.binding.DialogPleaseWaitBinding
import com.ixsavo.control.universal.forall.tv.StyleRes as ThemeIds
import util.UiUtils

class SpinnerDialog(context: Context) : Dialog(context, ThemeIds.Theme_Dialog) {
    private lateinit var binding: DialogPleaseWaitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPleaseWaitBinding.inflate(layoutInflater)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)
        // Tints the progress bar after inflation, because binding.progressBar exists only once the layout
        // is inflated.
        UiUtils.setIndicatorColor(binding.progressBar)

        setupViews()
        setupListeners()
    }

    private fun setupViews() { }

    private fun setupListeners() { }
}
