/*
 * Empty activity that only declares a JSON object field set to null.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.RemoteClass;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

public class CurrentRemoteSS extends AppCompatActivity {
    JSONObject json = null;
}
