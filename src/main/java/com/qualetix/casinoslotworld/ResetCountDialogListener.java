/*
 * Dialog button handler that commits 1 to COUNT in the default shared preferences and dismisses
 * the dialog, whereas ExitDialogListener writes 0 and also sets CLOSE.
 */
package com.qualetix.casinoslotworld;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class ResetCountDialogListener implements DialogInterface.OnClickListener {

    final Context context;

    ResetCountDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("COUNT", 1)
                .commit();
        dialog.dismiss();
    }
}
