/*
 * On click, closes the Dialog it was given before starting ShopActivity from the stored activity.
 */
package com.qualetix.casinoslotworld;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShopClickListener
  implements View.OnClickListener
{
  final MainActivity activity;
  final Dialog dialog;
  
  ShopClickListener(MainActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    this.activity.startActivity(new Intent(this.activity, ShopActivity.class));
  }
}
