package com.qualetix.casinoslotworld;

import android.view.View;

/**
 * Click handler that only dismisses the activity's bonus dialog.
 */
class CloseDialogListener
  implements View.OnClickListener
{
  final MainActivity activity;
  
  CloseDialogListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.bonusDialog.dismiss();
  }
}
