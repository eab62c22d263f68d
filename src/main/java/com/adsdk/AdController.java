/*
 * Three holders keep their state in public fields that a shared base class parcels by reflection,
 * writing each declared field in turn and reading them back in the same order. Each holder's
 * static CREATOR calls its Parcel constructor. A two-key XOR string decoder sits alongside.
 */
package com.adsdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;

public class AdController {

	// Decodes a string by XOR-ing its characters from the end with two alternating keys.
	public static String decodeXor(String input) {
		int i = input.length();
		char[] chars = new char[i];
		// Each pass handles two characters going backward, so the last one always gets 0x1: for
		// length 3, index 2 uses 0x1, index 1 uses 0xE and index 0 uses 0x1. Empty input yields an
		// empty string.
		while (--i >= 0) {
			chars[i] = (char) (input.charAt(i) ^ 0x1);
			if (--i < 0)
				break;
			chars[i] = (char) (input.charAt(i) ^ 0xE);
		}
		return new String(chars);
	}

	public static class Dimensions extends AdController.ReflectedParcelable {
		public static final Parcelable.Creator<Dimensions> CREATOR = new DimensionsCreator();
		public int height;
		public int left;
		public int top;
		public int width;

		public Dimensions() {
			this.width = -1;
			this.height = -1;
			this.top = -1;
			this.left = -1;
		}

		/**
		 * A field initializer added to a holder would run after super(parcel) and overwrite the
		 * value just read.
		 */
		protected Dimensions(Parcel parcel) {
			super(parcel);
		}
	}

	public static class PlayerProperties extends
			AdController.ReflectedParcelable {
		public static final Parcelable.Creator<PlayerProperties> CREATOR = new PlayerPropertiesCreator();
		public boolean autoPlay;
		public boolean controls;
		public boolean fullscreen;
		public boolean loop;
		public boolean muted;
		public String quality;
		public String speed;

		public PlayerProperties() {
			this.autoPlay = true;
			this.loop = true;
			this.controls = false;
			this.muted = false;
			this.quality = "normal";
			this.speed = "normal";
			this.fullscreen = false;
		}

		public PlayerProperties(Parcel parcel) {
			super(parcel);
		}
	}

	public static class Properties extends AdController.ReflectedParcelable {
		public static final Parcelable.Creator<Properties> CREATOR = new PropertiesCreator();
		public float alpha;
		public int mode;
		public boolean visible;

		public Properties() {
			this.visible = false;
			this.mode = 0;
			this.alpha = 0.0f;
		}

		protected Properties(Parcel parcel) {
			super(parcel);
		}
	}

	// Writes and reads all declared fields of the subclass through reflection.
	public static class ReflectedParcelable implements Parcelable {

		public ReflectedParcelable() {
		}

		protected ReflectedParcelable(Parcel parcel) {
			// Values carry no field names, so reading relies on getDeclaredFields giving the same
			// order that writeToParcel saw.
			Field[] fields = getClass().getDeclaredFields();
			try {
				int count = fields.length;
				for (int j = 0; j < count; ++j) {
					Field field = fields[j];
					Class<?> type = field.getType();
					// Enum fields travel as strings rebuilt by fromString, with the enum class
					// picked by type name; any other enum reads nothing.
					if (type.isEnum()) {
						String typeName = type.toString();
						if (typeName.equals("")) {
							field.set(this, AdNavigationStringEnum
									.fromString(parcel.readString()));
						} else if (typeName.equals("")) {
							field.set(this, AdTransitionStringEnum
									.fromString(parcel.readString()));
						}
					} else {
						// Skips the static CREATOR, and any field holding a Creator, on both
						// sides.
						if ((field.get(this) instanceof Parcelable.Creator))
							continue;
						// Boxed primitives from readValue unbox into the int, float and boolean
						// fields.
						field.set(this, parcel
								.readValue(null));
					}
				}
			} catch (IllegalArgumentException e) {
				// A failure ends the loop, leaving later fields at Java defaults.
				ErrorLogger.logException("LBAdController", e);
			} catch (IllegalAccessException e) {
				ErrorLogger.logException("LBAdController", e);
			}
		}

		public int describeContents() {
			return 0;
		}

		/**
		 * Must stay the mirror of the Parcel constructor. The fields are public, so get needs no
		 * setAccessible.
		 */
		public void writeToParcel(Parcel parcel, int flags) {
			Field[] fields = getClass().getDeclaredFields();
			try {
				int count = fields.length;
				for (int j = 0; j < count; ++j) {
					Field field = fields[j];
					Class<?> type = field.getType();
					if (type.isEnum()) {
						String typeName = type.toString();
						if (typeName.equals("")) {
							parcel.writeString(((AdNavigationStringEnum) field.get(this)).toString());
						} else if (typeName.equals("")) {
							parcel.writeString(((AdTransitionStringEnum) field.get(this)).toString());
						}
					} else {
						Object value = field.get(this);
						if ((value instanceof Parcelable.Creator))
							continue;
						parcel.writeValue(value);
					}
				}
			} catch (IllegalArgumentException e) {
				ErrorLogger.logException("LBAdController", e);
			} catch (IllegalAccessException e) {
				ErrorLogger.logException("LBAdController", e);
			}
		}
	}
}
