/*
 * Handles the take-win tap. It credits only the gain over the opening stake, closes the panel and
 * hides the banner ad.
 */
package com.dalletia.egyptianslotsfree.dialog;

import android.view.View;

import com.qualetix.casinoslotworld.PlayGameActivity;

class GambleTakeWinListener implements View.OnClickListener { 

final GambleDialog gambleDialog;
final PlayGameActivity activity;

GambleTakeWinListener(GambleDialog gambleDialog,PlayGameActivity activity) {
    this.gambleDialog = gambleDialog;
    this.activity = activity;
}

@Override
public void onClick(View v) {
    // An opening stake of 10 doubled once to 20 adds 10; with no win, it adds 0.
    gambleDialog.game.addWinnings(gambleDialog.bet-gambleDialog.lastBet);
    gambleDialog.panel.setVisibility(View.GONE);
    gambleDialog.resumeGame(activity);
}

}
