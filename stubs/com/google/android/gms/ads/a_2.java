// Stand-in for the ad SDK's ad listener base class: a() loaded, a(int) failed.
package com.google.android.gms.ads;

public abstract class a_2
{
  public void a()
  {
  }

  public void a(int errorCode)
  {
  }
}
