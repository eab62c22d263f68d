/*
 * Declares one String-returning method e, on top of d parameterized by a.
 */
package com.google.android.gms.plus.a.b;

public interface a extends com.google.android.gms.common.data.d<a>
{
  String e();
}
