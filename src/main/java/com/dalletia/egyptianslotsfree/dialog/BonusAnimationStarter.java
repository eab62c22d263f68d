/*
 * Runnable that BonusDialog posts to its day view; when the view's message queue runs it, it
 * starts the coin frame animation.
 */
package com.dalletia.egyptianslotsfree.dialog;

class BonusAnimationStarter implements Runnable { 


	final BonusDialog bonusDialog;


	BonusAnimationStarter(BonusDialog bonusDialog) {
		this.bonusDialog = bonusDialog;

	}

	@Override
	public void run() {
		bonusDialog.coinAnimation.start();
	}
};
