package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.ixsavo.control.universal.forall.tv.R

/**
 * "Is it working?" while a remote is matched: the device's key icon, a message, and no / yes
 * buttons, each closing the dialog before its action runs.
 */
class IrTestDialog(
    context: Context,
    private val iconRes: Int,
    private val title: String,
    private var message: String,
    private val onNo: () -> Unit,
    private val onYes: () -> Unit,
) : Dialog(context, R.style.Theme_Dialog) {

    private var messageView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ir_test)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        findViewById<ImageView>(R.id.iv_ir_test_icon).setImageResource(iconRes)
        findViewById<TextView>(R.id.tv_ir_test_title).text = title
        messageView = findViewById<TextView>(R.id.tv_ir_test_message).also { it.text = message }
        findViewById<TextView>(R.id.btn_ir_test_no).setOnClickListener {
            dismiss()
            onNo()
        }
        findViewById<TextView>(R.id.btn_ir_test_yes).setOnClickListener {
            dismiss()
            onYes()
        }
    }

    /** The question shown for the key just sent. */
    fun showMessage(text: String) {
        message = text
        messageView?.text = text
    }
}
