// Replacement: Cicerone-style Replace command (screen key and transition data), unserved.
package e.a.a.b;

public class e_2 implements c_2 {
    private final String screenKey;
    private final Object transitionData;

    public e_2(String screenKey, Object transitionData) {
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
