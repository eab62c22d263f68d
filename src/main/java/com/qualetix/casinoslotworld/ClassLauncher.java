package com.qualetix.casinoslotworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts the menu launches from the map in "COUNT" and, unless "CLOSE" is set, asks at
 * PROMPT_COUNT launches. "Later" starts the count again at 1; "Don't ask again" sets CLOSE.
 */
final class ClassLauncher {

    static final int PROMPT_COUNT = 5;

    void launch(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (prefs.getBoolean("CLOSE", false)) {
            return;
        }
        int count = prefs.getInt("COUNT", 0) + 1;
        prefs.edit().putInt("COUNT", count).commit();
        if (count >= PROMPT_COUNT) {
            new AlertDialog.Builder(activity)
                    .setMessage("Thanks for playing! Enjoying the game?")
                    .setPositiveButton("Later", new ResetCountDialogListener(activity))
                    .setNegativeButton("Don't ask again", new ExitDialogListener(activity))
                    .show();
        }
    }
}
