package co.eltaria.recorder.features.player.presentation.presenter;

import co.eltaria.recorder.features.player.presentation.view.AdvertBroadcaster;

import com.a.a.h;
import com.a.a.l;

/**
 * Supplies a new AdvertBroadcaster on every call.
 */
public class PlayerViewProvider extends l {

    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new AdvertBroadcaster();
    }
}
