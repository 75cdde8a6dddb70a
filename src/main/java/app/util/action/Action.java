/*
 * Callback interface whose one method takes no arguments and returns nothing.
 */
package app.util.action;

public interface Action {

    void perform();

}
