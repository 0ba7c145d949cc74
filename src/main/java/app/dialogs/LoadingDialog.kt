/*
 * Shows a full-screen loading dialog with an animation, a heading and a message. The texts and
 * animation resource are fixed at construction and applied to the views in onCreate, and the
 * cancel button only dismisses the dialog.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.binding.LoadingDialogBinding
import com.ixsavo.control.universal.forall.tv.StringIds
import com.ixsavo.control.universal.forall.tv.StyleRes as ThemeIds

/**
 * heading and message default to string resources resolved through the given context when the
 * dialog is built, so callers may pass their own texts or only the animation resource.
 */
class LoadingDialog(
    context: Context,
    private val animationResId: Int,
    private val heading: String = context.getString(StringIds.loading_),
    private val message: String = context.getString(StringIds.it_will_take_a_few_second),
) : Dialog(context, ThemeIds.Theme_Dialog) {
    private lateinit var binding: LoadingDialogBinding

    companion object { }

    /** The category screen's loading dialog: the remote animation and the default texts. */
    constructor(context: Context) : this(context, com.ixsavo.control.universal.forall.tv.R.raw.remote_anim)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingDialogBinding.inflate(this@LoadingDialog.layoutInflater)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)

        binding.tvHeading.text = heading
        binding.tvMessage.text = message
        binding.animationView.setAnimation(animationResId)

        setupViews()
        bindClickListeners()
    }

    private fun setupViews() { }

    private fun bindClickListeners() {
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Only dismisses; nothing is reported back to whoever showed the dialog.
     */
    private fun onCancelClick(view: View) {
        this.dismiss()
    }
}
