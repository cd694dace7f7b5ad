/*
 * Dagger factory served as one shared instance; each get call builds a new ActionCreator through
 * its public no-argument constructor.
 */
package co.eltaria.recorder.actions;

import dagger.internal.Factory;

public final class ActionCreatorFactory implements Factory<ActionCreator> {
    private static final ActionCreatorFactory INSTANCE = new ActionCreatorFactory();

    @Override
    public ActionCreator get() {
        return createActionCreator();
    }

    public ActionCreator createActionCreator() {
        return new ActionCreator();
    }

    public static ActionCreatorFactory getInstance() {
        return INSTANCE;
    }
}
