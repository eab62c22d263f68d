package com.qualetix.casinoslotworld;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShopClickListener
  implements View.OnClickListener
{
  final MainActivity activity;
  final Dialog dialog;
  
  ShopClickListener(MainActivity paramMainActivity, Dialog paramDialog)
  {
    this.activity = paramMainActivity;
    this.dialog = paramDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The dialog is dismissed first, so it is not left showing behind ShopActivity.
    this.dialog.dismiss();
    this.activity.startActivity(new Intent(this.activity, ShopActivity.class));
  }
}
