/*
 * On click, closes the PopupWindow it was given and then starts HelpDialog as a separate activity.
 * The popup is dismissed before the launch, so it does not stay attached to the screen being left.
 */
package com.qualetix.casinoslotworld;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalletia.egyptianslotsfree.dialog.HelpDialog;

class HelpClickListener
  implements View.OnClickListener
{
  final MainActivity activity;
  final PopupWindow popup;
  
  HelpClickListener(MainActivity activity, PopupWindow popup)
  {
    this.activity = activity;
    this.popup = popup;
  }
  
  @Override
  public void onClick(View view)
  {
    this.popup.dismiss();
    this.activity.startActivity(new Intent(this.activity, HelpDialog.class));
  }
}
