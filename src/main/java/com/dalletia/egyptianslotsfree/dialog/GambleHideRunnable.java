/*
 * Runs three seconds after a loss, posted by showLoss. It calls resumeGame, which hides the banner
 * ad, restores the card_icon image and hides the gamble panel.
 */
package com.dalletia.egyptianslotsfree.dialog;

import android.view.View;

import com.qualetix.casinoslotworld.R;

class GambleHideRunnable implements Runnable { 

final GambleDialog gambleDialog;

GambleHideRunnable(GambleDialog gambleDialog) {
    this.gambleDialog = gambleDialog;
}

@Override
public void run() {
		gambleDialog.resumeGame(gambleDialog.game);
		gambleDialog.cardView.setImageResource(R.drawable.card_icon);
		gambleDialog.panel.setVisibility(View.GONE);
}

};
