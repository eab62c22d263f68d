/*
 * Resolves the heart pick of the suit gamble, which wins on suit index 1 with a fourfold bet.
 */
package com.dalletia.egyptianslotsfree.dialog;

import android.view.View;

import com.qualetix.casinoslotworld.R;

class GambleHeartListener implements View.OnClickListener { 

final GambleDialog gambleDialog;

GambleHeartListener(GambleDialog gambleDialog) {
    this.gambleDialog = gambleDialog;
}

@Override
public void onClick(View v) {
    if(!gambleDialog.choiceMade)
    {
        gambleDialog.choiceMade = true;
        // History is saved whatever the outcome, with the drawn suit prepended to suitHistory.
        gambleDialog.saveHistory(gambleDialog.winningSuitIndex+"-"+gambleDialog.suitHistory,"SUIT");
        if(gambleDialog.winningSuitIndex==1)
        {
            gambleDialog.cardView.setImageResource(R.drawable.card_win_heart_icon);
            gambleDialog.bet *= 4;
            gambleDialog.showWin();
        }
        else
        {
            gambleDialog.cardView.setImageResource(gambleDialog.suitLoseIcons[gambleDialog.winningSuitIndex]);
            // Deducting lastBet and then calling showLoss ends the round, and the panel hides
            // three seconds later.
            gambleDialog.game.addWinnings(-gambleDialog.lastBet);
            gambleDialog.showLoss();
        }
    }
}

}
