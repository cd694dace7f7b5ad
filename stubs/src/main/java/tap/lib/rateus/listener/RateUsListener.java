// Replacement: rate-us dialog listener (tap rateus library), unserved.
package tap.lib.rateus.listener;

public interface RateUsListener {
    /** A low rating was given, with this feedback text. */
    void onFeedback(String feedback);

    /** The user went to rate the app in the store. */
    void onRated();

    /** The dialog was put off. */
    void onLater();

    /** A star was picked, counted from 0. */
    void onStarPicked(int star);
}
