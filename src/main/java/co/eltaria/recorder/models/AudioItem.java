package co.eltaria.recorder.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioItem implements Parcelable
{
	private long id;
	private String number;
	private String name;
	private String filePath;

	private long date;
	private long duration;
	private long size;

	public AudioItem(){}

	/**
	 * date, duration and size stay 0 with this constructor.
	 */
	public AudioItem(long id, String number, String name, String filePath)
	{
		this.id = id;
		this.number = number;
		this.name = name;
		this.filePath = filePath;
	}

	/**
	 * Reads in the exact order writeToParcel writes: id, date, duration, size, then name, number,
	 * filePath. If one side changes alone, every later field is read wrongly.
	 */
	private AudioItem(Parcel source)
	{
		id = source.readLong();

		date = source.readLong();
		duration = source.readLong();
		size = source.readLong();

		name = source.readString();
		number = source.readString();
		filePath = source.readString();
	}

	public long getId()
	{
		return id;
	}

	public String getNumber()
	{
		return number;
	}

	public String getName()
	{
		return name;
	}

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

		dest.writeString(name);
		dest.writeString(number);
		dest.writeString(filePath);
	}

	public String getFilePath() {
		return filePath;
	}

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
