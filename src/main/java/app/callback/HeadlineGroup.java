/*
 * Callback view of a headline group: a count and an array of headlines.
 */
package app.callback;

public interface HeadlineGroup
{
    int getCount                 ();
    HeadlineInfo[] getHeadlines();


}
