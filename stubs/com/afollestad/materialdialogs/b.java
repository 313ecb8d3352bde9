package com.afollestad.materialdialogs;

import android.app.AlertDialog;

/** Stand-in for the dialog library's button actions, mapped to android.app.AlertDialog's buttons. */
public enum b {
    POSITIVE(AlertDialog.BUTTON_POSITIVE),
    NEGATIVE(AlertDialog.BUTTON_NEGATIVE),
    NEUTRAL(AlertDialog.BUTTON_NEUTRAL);

    final int which;

    b(int which) {
        this.which = which;
    }
}
