// Adapter: Moxy OneExecutionStateStrategy (com.arellomobile.mvp.viewstate.strategy) under its obfuscated name.
package com.a.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class b_2 extends OneExecutionStateStrategy {
}
