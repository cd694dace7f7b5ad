// Replacement: Cicerone-style Cicerone holder (a router and its navigator holder), unserved.
package e.a.a;

public class b_2<T extends f_2> {
    private final T router;

    private b_2(T router) {
        this.router = router;
    }

    public static <T extends f_2> b_2<T> a(T router) {
        return new b_2<>(router);
    }

    public e_2 a() {
        return router.holder;
    }
}
