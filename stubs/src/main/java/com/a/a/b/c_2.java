// Adapter: Moxy ViewCommands (com.arellomobile.mvp.viewstate.ViewCommands) under its obfuscated name.
package com.a.a.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;

public class c_2<V extends MvpView> extends ViewCommands<V> {
    /** beforeApply */
    public void a(ViewCommand<V> command) {
        beforeApply(command);
    }

    /** afterApply */
    public void b(ViewCommand<V> command) {
        afterApply(command);
    }
}
