package co.eltaria.recorder.features.player.presentation.presenter;

import co.eltaria.recorder.features.player.presentation.view.PlayerViewState;

import com.a.a.h;
import com.a.a.l;

/**
 * Supplies a new PlayerViewState on every call.
 */
public class PlayerViewStateProvider extends l {

    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new PlayerViewState();
    }
}
