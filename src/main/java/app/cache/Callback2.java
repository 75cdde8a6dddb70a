/*
 * Callback interface with one no-argument method, onDone, returning nothing.
 */
package app.cache;

public interface Callback2 {
	public void onDone();
}
