// Replacement: rate-us dialog listener (tap rateus library), unserved.
package tap.lib.rateus.a;

public interface a_2 {
    /** A low rating was given, with this feedback text. */
    void a(String feedback);

    /** The user went to rate the app in the store. */
    void b();

    /** The dialog was put off. */
    void a();

    /** A star was picked, counted from 0. */
    void a(int star);
}
