/*
 * Acts as the Parcel creator for PlayerProperties: createFromParcel forwards to fromParcel, which
 * runs the reflective Parcel constructor, and newArray forwards to createArray, whose arrays start
 * filled with nulls.
 */
package com.adsdk;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayerPropertiesCreator       implements Parcelable.Creator<AdController.PlayerProperties>        {
	public AdController.PlayerProperties fromParcel(Parcel parcel) {
		return new AdController.PlayerProperties(parcel);
	}

	public AdController.PlayerProperties[] createArray(int size) {
		return new AdController.PlayerProperties[size];
	}

	@Override
	public AdController.PlayerProperties createFromParcel(Parcel parcel) {
		return fromParcel(parcel);
	}

	@Override
	public AdController.PlayerProperties[] newArray(int size) {
		return createArray(size);
	}
}
