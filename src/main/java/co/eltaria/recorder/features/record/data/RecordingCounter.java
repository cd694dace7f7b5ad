package co.eltaria.recorder.features.record.data;

/**
 * Process-wide counter of active holders. It has no synchronization and no lower bound.
 */
public class RecordingCounter {

    private static int activeCount = 0;

    public static boolean isActive() {
        return activeCount > 0;
    }

    public static void acquire() {
        activeCount++;
    }

    public static void release() {
        // Extra releases push the count below zero. isActive then stays false until as many
        // acquires catch up.
        activeCount--;
    }
}
