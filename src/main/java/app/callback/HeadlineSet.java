/*
 * Callback view of a headline set: its size and its items.
 */
package app.callback;

public interface HeadlineSet
{
    int getSize                  ();
    HeadlineInfo[] getItems();
}
