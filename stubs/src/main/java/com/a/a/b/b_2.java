// Adapter: Moxy ViewCommand (com.arellomobile.mvp.viewstate.ViewCommand) under its obfuscated name.
package com.a.a.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

public abstract class b_2<V extends MvpView> extends ViewCommand<V> {
    protected b_2(String tag, Class<? extends StateStrategy> strategy) {
        super(tag, strategy);
    }

    /** apply */
    public abstract void a(V view);

    @Override
    public final void apply(V view) {
        a(view);
    }
}
