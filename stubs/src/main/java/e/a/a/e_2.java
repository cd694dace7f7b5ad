// Replacement: Cicerone-style NavigatorHolder with its command buffer, unserved.
package e.a.a;

import java.util.ArrayList;
import java.util.List;

import e.a.a.b.c_2;

/** Commands sent while no navigator is set wait here and are applied when one is set. */
public class e_2 {
    private final List<c_2[]> pending = new ArrayList<>();
    private d_2 navigator;

    /** Sets the navigator and applies the commands that waited for it. */
    public void a(d_2 navigator) {
        this.navigator = navigator;
        while (!pending.isEmpty() && this.navigator != null) {
            this.navigator.a(pending.remove(0));
        }
    }

    /** Removes the navigator; commands wait until the next one is set. */
    public void a() {
        navigator = null;
    }

    void execute(c_2[] commands) {
        if (navigator != null) {
            navigator.a(commands);
        } else {
            pending.add(commands);
        }
    }
}
