/*
 * On click, dismisses the activity's tosDialog first and then finishes the activity without
 * starting any other screen.
 */
package com.qualetix.casinoslotworld;

import android.view.View;

class ExitClickListener
  implements View.OnClickListener
{
  final MainActivity activity;
  
  ExitClickListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.tosDialog.dismiss();
    this.activity.finish();
  }
}
