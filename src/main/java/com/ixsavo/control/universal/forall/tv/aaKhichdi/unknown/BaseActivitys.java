/*
 * Empty AppCompatActivity subclass that adds no behavior of its own.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.unknown;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivitys extends AppCompatActivity {
}
