package app.chart.ui.study.links;

/**
 * A link to an analysis story: the story id, its time frame (0 for a plain story) and the
 * provider that serves it.
 */
public class StoryLink {

    public int storyId;
    public int timeframe;
    public String source;

    public int getStoryId() {
        return storyId;
    }

    public int getTimeframe() {
        return timeframe;
    }

    public String getSource() {
        return source;
    }
}
