// Adapter: Moxy AddToEndSingleStrategy (com.arellomobile.mvp.viewstate.strategy) under its obfuscated name.
package com.a.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class a_2 extends AddToEndSingleStrategy {
}
