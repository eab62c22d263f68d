/*
 * Resolves the black pick of the colour gamble. It wins when the drawn colour index is 1, which
 * doubles bet; otherwise lastBet is deducted.
 */
package com.dalletia.egyptianslotsfree.dialog;

import android.view.View;

import com.qualetix.casinoslotworld.R;

class GambleBlackListener implements View.OnClickListener { 

final GambleDialog gambleDialog;

GambleBlackListener(GambleDialog gambleDialog) {
    this.gambleDialog = gambleDialog;
}

@Override
public void onClick(View v) {
    if(!gambleDialog.choiceMade)
    {
        gambleDialog.choiceMade = true;
        // The draw is prepended before the outcome is known, so losses are recorded too; for
        // example, 1 added onto "0-" saves "1-0-".
        gambleDialog.saveHistory(gambleDialog.winningColourIndex+"-"+gambleDialog.colourHistory,"COLOUR");
        if(gambleDialog.winningColourIndex==1)
        {
            gambleDialog.cardView.setImageResource(R.drawable.card_win_black_icon);
            gambleDialog.bet *= 2;
            gambleDialog.showWin();
        }
        else
        {
            gambleDialog.cardView.setImageResource(gambleDialog.colourLoseIcons[gambleDialog.winningColourIndex]);
            gambleDialog.game.addWinnings(-gambleDialog.lastBet);
            gambleDialog.showLoss();
        }
    }
}

}
