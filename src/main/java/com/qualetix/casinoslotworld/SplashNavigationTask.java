/*
 * Chooses where the splash screen goes: a stored USER other than "NULL" opens the level map, while
 * a missing USER or "NULL" opens the login screen; the splash finishes either way.
 */
package com.qualetix.casinoslotworld;

import android.content.Intent;
import android.preference.PreferenceManager;

class SplashNavigationTask implements Runnable {

    final SplashNavigationRunnable task;

    SplashNavigationTask(SplashNavigationRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!PreferenceManager.getDefaultSharedPreferences(task.activity).getString("USER", "NULL").equals("NULL")) {
            task.activity.startActivity(new Intent(task.activity, MapLevel.class));
        } else {
            task.activity.startActivity(new Intent(task.activity, SelectLoginActivity.class));
        }
        task.activity.finish();
    }
}
