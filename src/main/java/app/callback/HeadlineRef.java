/*
 * Minimal callback view of a headline: only its id and text.
 */
package app.callback;

public interface HeadlineRef
{
    int    getId();
    String getHeadline ();
}
