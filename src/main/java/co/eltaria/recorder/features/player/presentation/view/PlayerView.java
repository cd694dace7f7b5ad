package co.eltaria.recorder.features.player.presentation.view;

import com.a.a.h;

public interface PlayerView extends h {

    /**
     * When false, PlayerFragment loads its own native ad chain. When true, it only hides the
     * loading spinner.
     */
    void initializeAdvert(boolean isUpgraded);
}
