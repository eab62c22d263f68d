/*
 * Click handler that dismisses whichever Dialog it was built with, so one class can close any
 * dialog without reaching into the activity's fields.
 */
package com.qualetix.casinoslotworld;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener
  implements View.OnClickListener
{
  final MainActivity activity;
  final Dialog dialog;
  
  DismissDialogListener(MainActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
