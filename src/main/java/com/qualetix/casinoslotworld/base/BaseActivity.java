/*
 * Activity base that sets the public self field to this during onCreate; self stays null until
 * then.
 */
package com.qualetix.casinoslotworld.base;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity
  extends Activity
{
  public Activity self = null;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.self = this;
  }
}
