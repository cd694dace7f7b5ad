// Replacement: Cicerone-style Back command (leave the current screen), unserved.
package e.a.a.b;

public class a_2 implements c_2 {
}
