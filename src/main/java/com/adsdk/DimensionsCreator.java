/*
 * Recreates Dimensions through its reflective Parcel constructor and allocates Dimensions arrays;
 * the Parcelable.Creator overrides just forward to fromParcel and createArray.
 */
package com.adsdk;

import android.os.Parcel;
import android.os.Parcelable;

final class DimensionsCreator   implements Parcelable.Creator<AdController.Dimensions>    {
	public AdController.Dimensions fromParcel(Parcel parcel) {
		return new AdController.Dimensions(parcel);
	}

	public AdController.Dimensions[] createArray(int size) {
		return new AdController.Dimensions[size];
	}

	@Override
	public AdController.Dimensions createFromParcel(Parcel parcel) {
		return fromParcel(parcel);
	}

	@Override
	public AdController.Dimensions[] newArray(int size) {
		return createArray(size);
	}
}
