// Adapter: ButterKnife DebouncingOnClickListener (butterknife.internal) under its obfuscated name.
package butterknife.a;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class a_2 extends DebouncingOnClickListener {
    /** doClick */
    public abstract void a(View v);

    @Override
    public final void doClick(View v) {
        a(v);
    }
}
