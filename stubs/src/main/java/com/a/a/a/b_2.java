// Adapter: Moxy PresenterType (com.arellomobile.mvp.presenter.PresenterType) under its obfuscated name.
package com.a.a.a;

public enum b_2 {
    LOCAL
}
