/*
 * A Parcelable holder of one position code, so it can travel in a fragment's argument bundle; the
 * parcel holds only that string.
 */
package com.fx678.finace.m2005.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A position handed to PositionFragment in its arguments ("binary").
 */
public class BinaryPosition implements Parcelable {

	private final String code;

	public BinaryPosition(String code) {
		this.code = code;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
	}

	/**
	 * createFromParcel must read exactly what writeToParcel wrote, which is one string.
	 */
	public static final Parcelable.Creator<BinaryPosition> CREATOR = new Parcelable.Creator<BinaryPosition>() {
		@Override
		public BinaryPosition createFromParcel(Parcel source) {
			return new BinaryPosition(source.readString());
		}

		@Override
		public BinaryPosition[] newArray(int size) {
			return new BinaryPosition[size];
		}
	};
}
