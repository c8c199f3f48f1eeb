/*
 * Passes each selected index to the wrapped Transformer and always returns true, whatever the
 * transformer does.
 */
package app.bottombar;

import app.contracts.Transformer;

public final class BottomBarSelectListener implements BottomBarMarker, ItemSelectCallback {
    public final Transformer callback;

    public BottomBarSelectListener(Transformer callback) {
        this.callback = callback;
    }

    @Override
    public boolean select(int index) {
        this.callback.transform(index);
        return true;
    }
}
