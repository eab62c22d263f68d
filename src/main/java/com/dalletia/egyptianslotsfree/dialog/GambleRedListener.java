/*
 * Resolves the red pick of the colour gamble. Red is colour index 0; a hit doubles bet and a miss
 * deducts lastBet.
 */
package com.dalletia.egyptianslotsfree.dialog;

import android.view.View;

import com.qualetix.casinoslotworld.R;

class GambleRedListener implements View.OnClickListener { 

final GambleDialog gambleDialog;

GambleRedListener(GambleDialog gambleDialog) {
    this.gambleDialog = gambleDialog;
}

@Override
public void onClick(View v) {
    if(!gambleDialog.choiceMade)
    {
        gambleDialog.choiceMade = true;
        gambleDialog.saveHistory(gambleDialog.winningColourIndex+"-"+gambleDialog.colourHistory,"COLOUR");
        if(gambleDialog.winningColourIndex==0)
        {
            gambleDialog.bet *= 2;
            gambleDialog.cardView.setImageResource(R.drawable.card_win_red);
            gambleDialog.showWin();
        }
        else
        {
            gambleDialog.cardView.setImageResource(gambleDialog.colourLoseIcons[gambleDialog.winningColourIndex]);
            gambleDialog.game.addWinnings(-gambleDialog.lastBet);
            // showLoss hides the panel after three seconds without clearing choiceMade; the next
            // startGamble resets it.
            gambleDialog.showLoss();
        }
    }
}

}
