/*
 * Dialog that asks for a pairing PIN and reports either a submission or a cancellation to the
 * hosting activity, which must implement PairingListener. Each onResume clears the field,
 * re-enables the controls and shows the keyboard. OK marks the PIN submitted, disables the
 * controls and sends the text. Losing focus on the PIN field or pausing calls dismissPairing,
 * which reports a cancel only when no PIN was submitted.
 */
package ui.hub;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public class PairingFragment extends DialogFragment
{

    private Button cancelButton;
    private View rootView;
    public EditText pinField;
    /**
     * Set by OK and cleared in onResume; while true, dismissPairing reports no cancellation.
     */
    public boolean pinSubmitted;
    public Button okButton;
    public PairingListener pairingListener;


    public interface PairingListener
    {
        void onPairingCancelled();
        void onPinSubmitted(String pin);
    }


    /**
     * Leaving the PIN field counts as dismissing the dialog.
     */
    private void onPinFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus)
            dismissPairing();
    }


    /**
     * Unlike dismissPairing, this reports the cancel even after a PIN was submitted.
     */
    private void onCancelClick(View v) {
        hideKeyboard();
        pairingListener.onPairingCancelled();
    }


    public PairingFragment() {
    }


    /**
     * Throws ClassCastException unless the activity implements PairingListener.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof PairingListener))
            throw new ClassCastException(
                    activity + " must implement OnPairingListener");
        pairingListener = (PairingListener) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(LayoutRes.fragment_pairing_android, container, false);
        pinField = rootView.findViewById(ViewIds.pairing_pin);
        pinField.setOnFocusChangeListener((e, hasFocus) -> onPinFocusChanged(e, hasFocus));

        cancelButton = rootView.findViewById(ViewIds.pairing_cancel);
        cancelButton.setOnClickListener(e -> onCancelClick(e));

        okButton = rootView.findViewById(ViewIds.pairing_ok);
        okButton.setOnClickListener(e -> onOkClick(e));

        return rootView;
    }


    private void onOkClick(View v) {
    	// Set before the listener call, so a pause triggered by that call is not reported as a
    	// cancel.
    	pinSubmitted = true;
    	
    	hideKeyboard();
    	// Both controls stay disabled until onResume clears the field and re-enables them.
    	okButton.setEnabled(false);
    	pinField.setEnabled(false);
    	pairingListener.onPinSubmitted(pinField.getText().toString());
    }


    /**
     * Pausing before a submit reports a cancellation through dismissPairing.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissPairing();
    }

    private void showKeyboard() {
    	pinField.requestFocus();
    	// Moves the cursor to the end of any text before the keyboard is shown.
    	pinField.setSelection(pinField.getText().length());
    	
    	InputMethodManager methodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    	methodManager.showSoftInput(pinField, 0);
    }


    public void dismissPairing() {
        if (!pinSubmitted)
            pairingListener.onPairingCancelled();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        pinSubmitted = false;
        pinField.setText("");
        pinField.setEnabled(true);
        okButton.setEnabled(true);
        showKeyboard();
    }


    /**
     * Uses the PIN field's window token, so it needs both the field and an attached activity.
     */
    public void hideKeyboard() {
        InputMethodManager methodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        methodManager.hideSoftInputFromWindow(pinField.getWindowToken(), 0);
    }

}
