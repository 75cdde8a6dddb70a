/*
 * Callback view of one headline: its id, timestamp, provider and text.
 */
package app.callback;

public interface HeadlineInfo
{
    int  getId       ();
    int  getTimestamp();
    String getProvider ();
    String getHeadline ();
}
