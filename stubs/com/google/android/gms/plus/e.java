// Stand-in for the Google+ client builder, as plus/d.java names it (Google+ sign-in).
package com.google.android.gms.plus;

final class e implements com.google.android.gms.common.api.h<com.google.android.gms.plus.internal.g, f>
{
}
