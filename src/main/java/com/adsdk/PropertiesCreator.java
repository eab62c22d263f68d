/*
 * Supplies Properties instances from a Parcel via the reflective constructor, and Properties
 * arrays of the requested size whose slots start null, through the two forwarding Creator
 * overrides.
 */
package com.adsdk;

import android.os.Parcel;
import android.os.Parcelable;

final class PropertiesCreator    implements Parcelable.Creator<AdController.Properties>        {
	public AdController.Properties fromParcel(Parcel parcel) {
		return new AdController.Properties(parcel);
	}

	public AdController.Properties[] createArray(int size) {
		return new AdController.Properties[size];
	}

	@Override
	public AdController.Properties createFromParcel(Parcel parcel) {
		return fromParcel(parcel);
	}

	@Override
	public AdController.Properties[] newArray(int size) {
		return createArray(size);
	}
}
