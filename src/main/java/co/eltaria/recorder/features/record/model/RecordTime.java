package co.eltaria.recorder.features.record.model;

/**
 * Mutable elapsed time split into hours, minutes, seconds and millis, all starting at zero;
 * toString prints every field.
 */
public class RecordTime {
    public long hours = 0;
    public long minutes = 0;
    public long seconds = 0;
    public long millis = 0;

    @Override
    public String toString() {
        return "RecordTime{" +
                "hours=" + hours +
                ", minutes=" + minutes +
                ", seconds=" + seconds +
                ", millis=" + millis +
                '}';
    }
}
