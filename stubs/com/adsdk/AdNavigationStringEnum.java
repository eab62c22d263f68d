// Stand-in for the ad SDK's enum that com.adsdk.AdController parcels by name (fromString reads back toString).
package com.adsdk;

public enum AdNavigationStringEnum {
	NONE;

	public static AdNavigationStringEnum fromString(String text) {
		for (AdNavigationStringEnum value : values()) {
			if (value.toString().equals(text))
				return value;
		}
		return null;
	}
}
