/*
 * Click handler that dismisses the activity's bonusDialog field, so that field must be set before
 * any click arrives.
 */
package com.qualetix.casinoslotworld;

import android.view.View;

class CloseDialogListener
  implements View.OnClickListener
{
  final MainActivity activity;
  
  CloseDialogListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.bonusDialog.dismiss();
  }
}
