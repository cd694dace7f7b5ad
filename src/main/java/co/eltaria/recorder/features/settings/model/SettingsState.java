/*
 * Immutable holder for three settings values, two flags and an int. All three are fixed at
 * construction and read through getters.
 */
package co.eltaria.recorder.features.settings.model;

/**
 * The stored record settings, read once for the settings screen.
 */
public class SettingsState {

    private final boolean incoming;
    private final boolean outgoing;
    /**
     * Kept as the raw int it was given; no range is checked here.
     */
    private final int recordMethod;

    public SettingsState(boolean incoming, boolean outgoing, int recordMethod) {
        this.incoming = incoming;
        this.outgoing = outgoing;
        this.recordMethod = recordMethod;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public int getRecordMethod() {
        return recordMethod;
    }
}
