// Replacement: Cicerone-style Router, unserved.
package e.a.a;

import e.a.a.b.a_2;
import e.a.a.b.c_2;
import e.a.a.b.d_2;

public class f_2 {
    e_2 holder = new e_2();

    /** Sends the commands to the navigator, or keeps them until one is set. */
    protected void a(c_2[] commands) {
        holder.execute(commands);
    }

    /** Opens the screen with this key on top of the current one. */
    public void b(String screenKey) {
        b(screenKey, null);
    }

    /** Opens the screen with this key and data on top of the current one. */
    public void b(String screenKey, Object data) {
        a(new c_2[]{new d_2(screenKey, data)});
    }

    /** Leaves the current screen. */
    public void b() {
        a(new c_2[]{new a_2()});
    }
}
