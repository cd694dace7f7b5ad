/*
 * Callback contract with a single method for reacting to a back press.
 */
package co.eltaria.recorder.actions;

public interface BackPressListener {
    void onBackPressed();
}
