// Stand-in for the ad SDK's enum that com.adsdk.AdController parcels by name (fromString reads back toString).
package com.adsdk;

public enum AdTransitionStringEnum {
	NONE;

	public static AdTransitionStringEnum fromString(String text) {
		for (AdTransitionStringEnum value : values()) {
			if (value.toString().equals(text))
				return value;
		}
		return null;
	}
}
