/*
 * Turns app events into Cicerone commands. Each dispatch method wraps its arguments in one command
 * object and passes a one-element array to the inherited executeCommands, so whichever navigator
 * the router is bound to receives it and decides what to do with it.
 */
package co.eltaria.recorder.actions;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

@Singleton
public class ActionCreator extends Router {

    @Inject
    public ActionCreator() {
    }

    public void dispatchInt(int value) {
        executeCommands(new Command[]{new IntAction(value)});
    }

    /**
     * Shares a file with the MIME type fixed to any audio type; chooserTitle is passed on
     * unchanged.
     */
    public void dispatchFile(File file, int chooserTitle) {
        this.dispatchFileWithType(file, "audio/*", chooserTitle);
    }

    public void dispatchFileWithType(File file, String mimeType, int chooserTitle) {
        executeCommands(new Command[]{new FileAction(file, mimeType, chooserTitle)});
    }

    public void dispatchText(String text) {
        executeCommands(new Command[]{new TextAction(text)});
    }

    public void dispatchKeyValue(String key, Object value) {
        executeCommands(new Command[]{new KeyValueAction(key, value)});
    }

    /**
     * Alias of dispatchKeyValue; both produce the same KeyValueAction.
     */
    public void dispatch(String key, Object value) { dispatchKeyValue(key, value); }

    /** Opens the screen on top when forward is true, else in place of the current one. */
    public void dispatchNavigation(String screenKey, boolean forward) {
        executeCommands(new Command[]{forward ? new Forward(screenKey, null) : new Replace(screenKey, null)});
    }

    /**
     * The four back methods below all do the same thing: they call the inherited exit.
     */
    public void back() { exit(); }

    public void goBack() { exit(); }

    public void closeEditor() { exit(); }

    public void dispatchBack() { exit(); }
}
