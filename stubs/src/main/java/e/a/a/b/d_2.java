// Replacement: Cicerone-style Forward command (open a screen on top), unserved.
package e.a.a.b;

public class d_2 implements c_2 {
    private final String screenKey;
    private final Object transitionData;

    public d_2(String screenKey, Object transitionData) {
        this.screenKey = screenKey;
        this.transitionData = transitionData;
    }

    public String getScreenKey() {
        return screenKey;
    }

    public Object getTransitionData() {
        return transitionData;
    }
}
