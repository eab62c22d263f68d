/*
 * On click, reads the player's bonus as an integer and may show the level-limit dialog.
 */
package com.qualetix.casinoslotworld;

import android.view.View;

class BonusCheckClickListener implements View.OnClickListener {

    final PlayGameActivity activity;

    BonusCheckClickListener(PlayGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        int level = Integer.parseInt(activity.playerRecord.getBonus());

        // For example, 120 shows the dialog, while 0, 50 and 100 do not.
        if (level % 50 != 0 && level != 0) {
            activity.showLevelLimitDialog();
        }
    }
}
