package co.eltaria.recorder.main.presentation;

import android.os.Bundle;

import co.eltaria.recorder.R;
import co.eltaria.recorder.base.BaseActivity;

import e.a.a.b.c_2;
import e.a.a.b.e_2;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
    }

    @Override
    protected void showInitialScreen() {
        navigator.a(new c_2[]{new e_2("main", null)});
    }
}
