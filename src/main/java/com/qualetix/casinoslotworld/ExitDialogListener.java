/*
 * Dialog button handler that sets CLOSE to true and resets COUNT to 0 in the default shared
 * preferences, then dismisses the dialog.
 */
package com.qualetix.casinoslotworld;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class ExitDialogListener implements DialogInterface.OnClickListener {

    final Context context;

    ExitDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each commit writes synchronously, so both values are stored before the dialog closes.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("CLOSE", true)
                .commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("COUNT", 0)
                .commit();
        dialog.dismiss();
    }
}
