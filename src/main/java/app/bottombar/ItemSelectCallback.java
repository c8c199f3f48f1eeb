/*
 * Receives a chosen item index and answers with a boolean.
 */
package app.bottombar;

public interface ItemSelectCallback {
	boolean select(int i);
}
