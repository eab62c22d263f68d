// Stand-in for the Google+ client settings builder (Google+ sign-in): keeps the scopes and visible actions asked for.
package com.google.android.gms.plus.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

public class j
{
  final ArrayList<String> scopes = new ArrayList<String>();
  final ArrayList<String> actions = new ArrayList<String>();

  public j(Context context)
  {
  }

  public j a(String... scopes)
  {
    this.scopes.addAll(Arrays.asList(scopes));
    return this;
  }

  public j b(String... actions)
  {
    this.actions.addAll(Arrays.asList(actions));
    return this;
  }

  public j a()
  {
    return this;
  }
}
