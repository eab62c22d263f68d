/*
 * Collects a context, the two listeners and scope settings, then a() builds a g around a new
 * internal client. The varargs methods hand scopes to helper d and return this for chaining. Call
 * them before a(), since a() reads d.a() when it runs.
 */
package com.google.android.gms.plus;

import android.content.Context;

@Deprecated
public class h
{
  private final Context a;
  private final com.google.android.gms.common.d b;
  private final com.google.android.gms.common.e c;
  private final com.google.android.gms.plus.internal.j d;

  public h(Context context, com.google.android.gms.common.d connectionCallbacks, com.google.android.gms.common.e connectionFailedListener)
  {
    this.a = context;
    this.b = connectionCallbacks;
    this.c = connectionFailedListener;
    this.d = new com.google.android.gms.plus.internal.j(this.a);
  }

  public g a()
  {
    return new g(new com.google.android.gms.plus.internal.g(this.a, this.b, this.c, this.d.a()));
  }

  public h a(String... scopes)
  {
    this.d.a(scopes);
    return this;
  }

  public h b(String... scopes)
  {
    this.d.b(scopes);
    return this;
  }
}
