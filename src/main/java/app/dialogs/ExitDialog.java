package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import app.binding.ConfirmExitDialogBinding;

import kotlin.jvm.functions.Function0;

/**
 * Asks before a remote is left: "No" runs onStay, "Yes" runs onExit; the close icon only
 * dismisses.
 */
public class ExitDialog extends Dialog {
    private final Function0<?> onStay;
    private final Function0<?> onExit;

    public ExitDialog(Context context, Function0<?> onStay, Function0<?> onExit) {
        super(context);
        this.onStay = onStay;
        this.onExit = onExit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfirmExitDialogBinding binding = ConfirmExitDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.btnNo.setOnClickListener(v -> {
            dismiss();
            onStay.invoke();
        });
        binding.btnYes.setOnClickListener(v -> {
            dismiss();
            onExit.invoke();
        });
        binding.btnCancel.setOnClickListener(v -> dismiss());
    }
}
