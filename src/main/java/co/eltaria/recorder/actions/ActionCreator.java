package co.eltaria.recorder.actions;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import e.a.a.b.c_2;
import e.a.a.f_2;

/**
 * One instance per injection scope. Each dispatch method wraps its argument in exactly one action.
 */
@Singleton
public class ActionCreator extends f_2 {

    @Inject
    public ActionCreator() {
    }

    public void dispatchInt(int value) {
        a(new c_2[]{new IntAction(value)});
    }

    public void dispatchFile(File file, int viewId) {
        this.dispatchFileWithType(file, "audio/*", viewId);
    }

    public void dispatchFileWithType(File file, String mimeType, int viewId) {
        a(new c_2[]{new FileAction(file, mimeType, viewId)});
    }

    public void dispatchText(String text) {
        a(new c_2[]{new TextAction(text)});
    }

    public void dispatchKeyValue(String key, Object value) {
        a(new c_2[]{new KeyValueAction(key, value)});
    }

    public void dispatch(String key, Object value) { dispatchKeyValue(key, value); }

    public void navigateTo(String screenKey) { b(screenKey); }

    public void navigateTo(String screenKey, Object data) { b(screenKey, data); }

    /** Opens the screen on top when forward is true, else in place of the current one. */
    public void dispatchNavigation(String screenKey, boolean forward) {
        a(new c_2[]{forward ? new e.a.a.b.d_2(screenKey, null) : new e.a.a.b.e_2(screenKey, null)});
    }

    public void exit() { b(); }

    public void back() { b(); }

    public void goBack() { b(); }

    public void closeEditor() { b(); }

    public void dispatchBack() { b(); }
}
