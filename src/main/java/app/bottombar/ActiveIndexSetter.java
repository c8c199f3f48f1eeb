/*
 * Adapts a bar's setItemActiveIndex to the Transformer contract: transform unboxes its argument as
 * a Number, makes that index active on the bar given to the constructor, and returns Unit.
 */
package app.bottombar;

import kotlin.Unit;

import app.contracts.Transformer;

import me.ibrahimsn.lib.SmoothBottomBar;

import reflect.FunctionReference;

/**
 * Bound function reference to {@link SmoothBottomBar#setItemActiveIndex(int)}.
 */
public final class ActiveIndexSetter extends FunctionReference implements Transformer {
	public ActiveIndexSetter(SmoothBottomBar bar) {
		super(bar, SmoothBottomBar.class);
	}

	@Override
	public final Object transform(Object o) {
		// Kotlin Int -> java.lang.Number -> intValue()
		int index = ((Number) o).intValue();
		((SmoothBottomBar) this.receiver).setItemActiveIndex(index);
		return Unit.INSTANCE;
	}
}
