// Replacement: Cicerone-style navigation command (ru.terrakok.cicerone.commands.Command), unserved.
package e.a.a.b;

public interface c_2 {
}
