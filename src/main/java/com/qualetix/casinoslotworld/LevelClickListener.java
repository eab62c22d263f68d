/*
 * When a level button is clicked, unlocks the level whose number is stored as the button's String
 * tag, opens the main game screen and finishes the map.
 */
package com.qualetix.casinoslotworld;

import android.content.Intent;
import android.view.View;

class LevelClickListener implements View.OnClickListener {

    final MapLevel mapLevel;

    LevelClickListener(MapLevel mapLevel) {
        this.mapLevel = mapLevel;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        mapLevel.unlockLevel(Integer.parseInt(tag));
        Intent i = new Intent(mapLevel.self, MainActivity.class);
        mapLevel.startActivity(i);
        System.gc();
        mapLevel.finish();
    }
}
