/*
 * Click listener that blinkView attaches to a button; a tap stops the view's animation, which ends
 * its fade loop.
 */
package com.dalletia.egyptianslotsfree.dialog;

import android.view.View;

class GambleClearAnimationListener implements View.OnClickListener { 

final GambleDialog gambleDialog;

GambleClearAnimationListener(GambleDialog gambleDialog) {
    this.gambleDialog = gambleDialog;
}

@Override
public void onClick(View view) {
    view.clearAnimation();
}

}
