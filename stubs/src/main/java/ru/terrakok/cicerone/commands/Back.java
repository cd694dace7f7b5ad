// Replacement: Cicerone-style Back command (leave the current screen), unserved.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
