// Adapter: Moxy MvpView (com.arellomobile.mvp.MvpView) under its obfuscated name.
package com.a.a;

public interface h extends com.arellomobile.mvp.MvpView {
}
