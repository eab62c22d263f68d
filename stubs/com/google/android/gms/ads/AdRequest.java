// Stand-in for the ad SDK's ad request: nothing is requested from anywhere.
package com.google.android.gms.ads;

public final class AdRequest
{
  AdRequest()
  {
  }

  public static final class Builder
  {
    public AdRequest build()
    {
      return new AdRequest();
    }
  }
}
