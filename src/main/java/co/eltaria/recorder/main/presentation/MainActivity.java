/*
 * Hosts the main screen. onCreate sets the act_main layout after the base setup, and
 * showInitialScreen replaces the current screen with the one keyed "main" through the navigator.
 */
package co.eltaria.recorder.main.presentation;

import android.os.Bundle;

import co.eltaria.recorder.R;
import co.eltaria.recorder.base.BaseActivity;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Replace;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
    }

    @Override
    protected void showInitialScreen() {
        navigator.applyCommands(new Command[]{new Replace("main", null)});
    }
}
