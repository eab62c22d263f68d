// Stand-in for Google Play services' data-object interface that the Google+ person type extends.
package com.google.android.gms.common.data;

public interface d<T>
{
}
