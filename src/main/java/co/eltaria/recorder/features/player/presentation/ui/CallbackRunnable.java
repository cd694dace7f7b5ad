/*
 * Wraps a PlayerFragment.Callback in a Runnable so it can be posted to a Handler, and each run
 * calls its onReady.
 */
package co.eltaria.recorder.features.player.presentation.ui;

final class CallbackRunnable implements Runnable {
    private final PlayerFragment.Callback callback;

    private CallbackRunnable(PlayerFragment.Callback callback) {
        this.callback = callback;
    }

    static Runnable create(PlayerFragment.Callback callback) {
        return new CallbackRunnable(callback);
    }

    @Override
    public void run() {
        callback.onReady();
    }
}
