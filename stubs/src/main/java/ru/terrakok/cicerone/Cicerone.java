// Replacement: Cicerone-style Cicerone holder (a router and its navigator holder), unserved.
package ru.terrakok.cicerone;

public class Cicerone<T extends Router> {
    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    /**
     * There is no getRouter() or no-argument create() here; Cicerone has both.
     */
    public static <T extends Router> Cicerone<T> create(T router) {
        return new Cicerone<>(router);
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.holder;
    }
}
