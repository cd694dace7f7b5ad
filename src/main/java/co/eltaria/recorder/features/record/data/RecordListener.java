/*
 * Callback that RecordController implements to receive recorder state changes and errors.
 */
package co.eltaria.recorder.features.record.data;

public interface RecordListener {

	void onStateChanged(int type);

	void onError(Throwable t);

}
