/*
 * Runs three seconds after a win, posted by showWin. It restores the card_icon image and clears
 * choiceMade so the raised bet can be gambled again.
 */
package com.dalletia.egyptianslotsfree.dialog;

import com.qualetix.casinoslotworld.R;

class GambleResetRunnable implements Runnable { 

final GambleDialog gambleDialog;

GambleResetRunnable(GambleDialog gambleDialog) {
    this.gambleDialog = gambleDialog;
}

@Override
public void run() {
    gambleDialog.cardView.setImageResource(R.drawable.card_icon);
    gambleDialog.choiceMade = false;
}

};
