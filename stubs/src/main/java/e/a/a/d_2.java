// Replacement: Cicerone-style Navigator (applies commands to the screen), unserved.
package e.a.a;

import e.a.a.b.c_2;

public interface d_2 {
    void a(c_2[] commands);
}
