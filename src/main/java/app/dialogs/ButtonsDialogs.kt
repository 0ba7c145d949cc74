package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.binding.DialogDeviceNotSupportedBinding
import app.binding.DialogMakeSureBinding
import app.binding.DialogOfflineBinding
import app.binding.DialogPermissionBinding
import app.binding.DialogWithButtonsBinding
import com.ixsavo.control.universal.forall.tv.StringIds
import com.ixsavo.control.universal.forall.tv.StyleRes

/** A message with yes (runs the action, then closes) and no / close (only close). */
open class ActionDialog(
    context: Context,
    private val message: String,
    private val onAction: () -> Unit,
) : Dialog(context, StyleRes.Theme_Dialog) {
    protected lateinit var binding: DialogWithButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogWithButtonsBinding.inflate(layoutInflater)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)
        binding.tvHeading.text = context.getString(StringIds.app_name)
        binding.tvMessage.text = message
        binding.btnYes.setOnClickListener {
            dismiss()
            onAction()
        }
        binding.btnNo.setOnClickListener { dismiss() }
        binding.btnCancel.setOnClickListener { dismiss() }
    }
}

/** A message with one button: closes, then runs onOk. */
class MessageDialog(context: Context, message: String, onOk: () -> Unit) : ActionDialog(context, message, onOk) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnNo.visibility = View.GONE
    }
}

/** Asks for a permission: yes runs onYes (e.g. opens the app settings), no runs onNo. */
class PermissionDialog(
    context: Context,
    private val heading: String,
    private val message: String,
    private val onNo: () -> Unit,
    private val onYes: () -> Unit,
) : Dialog(context, StyleRes.Theme_Dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogPermissionBinding.inflate(layoutInflater)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)
        binding.heading.text = heading
        binding.message.text = message
        binding.yesButton.setOnClickListener {
            dismiss()
            onYes()
        }
        binding.noButton.setOnClickListener {
            dismiss()
            onNo()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}

/** No connection: retry or cancel, each closing the dialog first. */
open class NetworkErrorDialog(
    context: Context,
    private val onCancel: () -> Unit,
    private val onRetry: () -> Unit,
) : Dialog(context, StyleRes.Theme_Dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogOfflineBinding.inflate(layoutInflater)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)
        setCancelable(false)
        binding.cardRetry.setOnClickListener {
            dismiss()
            onRetry()
        }
        binding.cardCancel.setOnClickListener {
            dismiss()
            onCancel()
        }
    }
}

/** The same dialog for callers that give retry first. */
class NetworkRetryDialog(context: Context, onRetry: () -> Unit, onCancel: () -> Unit) :
    NetworkErrorDialog(context, onCancel, onRetry)

/** The offline notice (InfoDialog) under the name some callers give it. */
class NoInternetDialog(context: Context) : InfoDialog(context)

/** "Make sure" notice with one OK button: closes, then runs onOkClick. */
open class CommonDialog(context: Context, private val onOkClick: () -> Unit) : Dialog(context, StyleRes.Theme_Dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogMakeSureBinding.inflate(layoutInflater)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)
        binding.btnOk.setOnClickListener {
            dismiss()
            onOkClick()
        }
    }
}

class MakeSureDialog(context: Context, onOkClick: () -> Unit) : CommonDialog(context, onOkClick)

/** The device has no IR blaster: OK closes and runs onOk; the link text does the same. */
class DeviceNotSupportedDialog(context: Context, private val onOk: () -> Unit) : Dialog(context, StyleRes.Theme_Dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogDeviceNotSupportedBinding.inflate(layoutInflater)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)
        val close = View.OnClickListener {
            dismiss()
            onOk()
        }
        binding.btnYes.setOnClickListener(close)
        binding.tvOpenSmartRemote.setOnClickListener(close)
    }
}
