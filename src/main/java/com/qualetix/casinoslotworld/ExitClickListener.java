package com.qualetix.casinoslotworld;

import android.view.View;

class ExitClickListener
  implements View.OnClickListener
{
  final MainActivity activity;
  
  ExitClickListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Closes the terms dialog first, then finishes the activity.
    this.activity.tosDialog.dismiss();
    this.activity.finish();
  }
}
