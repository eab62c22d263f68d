package com.qualetix.casinoslotworld;

import android.app.Dialog;
import android.view.View;

/**
 * Generic click handler that closes whichever dialog it was built with, and nothing else.
 */
class DismissDialogListener
  implements View.OnClickListener
{
  final MainActivity activity;
  final Dialog dialog;
  
  DismissDialogListener(MainActivity paramMainActivity, Dialog paramDialog)
  {
    this.activity = paramMainActivity;
    this.dialog = paramDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
