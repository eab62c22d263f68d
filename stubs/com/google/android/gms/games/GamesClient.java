// Stand-in for the Play games client: connected or not, in memory; nothing is sent anywhere.
package com.google.android.gms.games;

public class GamesClient
{
  public boolean connected;

  public boolean c()
  {
    return connected;
  }
}
