/*
 * Carries one recording's id, title, file path and length text so it can pass between Android
 * components as a Parcelable. writeToParcel flattens the fields, and CREATOR rebuilds an item
 * through the private Parcel constructor, which reads them back in the same order. date, duration
 * and size also travel through the parcel, but outside that constructor nothing in the class
 * assigns them.
 */
package co.eltaria.recorder.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioItem implements Parcelable
{
	private long id;
	private String title;
	private String filePath;
	private String length;

	private long date;
	private long duration;
	private long size;

	public AudioItem(){}

	/**
	 * Leaves date, duration and size at 0; after a round trip through a parcel they are still 0.
	 */
	public AudioItem(long id, String title, String filePath, String length)
	{
		this.id = id;
		this.title = title;
		this.filePath = filePath;
		this.length = length;
	}

	/**
	 * Reads in the exact order writeToParcel writes: id, date, duration, size, then filePath, title,
	 * length. If one side changes alone, every later field is read wrongly.
	 */
	private AudioItem(Parcel source)
	{
		id = source.readLong();

		date = source.readLong();
		duration = source.readLong();
		size = source.readLong();

		filePath = source.readString();
		title = source.readString();
		length = source.readString();
	}

	public long getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public String getFilePath()
	{
		return filePath;
	}

	/**
	 * Returns 0 because the parcel holds only longs and strings, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(id);

		dest.writeLong(date);
		dest.writeLong(duration);
		dest.writeLong(size);

		dest.writeString(filePath);
		dest.writeString(title);
		dest.writeString(length);
	}

	public String getLength() {
		return length;
	}

	/**
	 * Android finds this public static field by the exact name CREATOR when unparceling. newArray
	 * only allocates an empty typed array of the requested size.
	 */
	public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>(){

		@Override
		public AudioItem createFromParcel(Parcel source) {

			return new AudioItem(source);
		}

		@Override
		public AudioItem[] newArray(int size) {
			return new AudioItem[size];
		}

	};
}
