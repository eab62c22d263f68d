/*
 * Once a choice has been made, any touch on the dialog layout hides the gamble panel. Returning
 * false leaves the event unconsumed.
 */
package com.dalletia.egyptianslotsfree.dialog;

import android.view.MotionEvent;
import android.view.View;

class GambleTouchListener implements View.OnTouchListener { 

final GambleDialog gambleDialog;

GambleTouchListener(GambleDialog gambleDialog) {
    this.gambleDialog = gambleDialog;
}

@Override
public boolean onTouch(View view, MotionEvent motionEvent) {
    if(gambleDialog.choiceMade)
    {
             gambleDialog.panel.setVisibility(View.GONE);
    }
    return false;
}

}
