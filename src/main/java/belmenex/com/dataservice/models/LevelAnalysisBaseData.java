/*
 * Wraps a vector of LevelAnalysisData entries together with a char session code and an endControl
 * flag, each set independently.
 */
package belmenex.com.dataservice.models;

import java.util.Vector;

public class LevelAnalysisBaseData {

    Vector<LevelAnalysisData> levelAnalysisDatas;
    char responseSession;
    /**
     * endControl starts false and responseSession starts as the zero char. The vector stays null
     * until setLevelAnalysisDatas runs, so it must be set before anyone iterates it.
     */
    boolean endControl;

    public LevelAnalysisBaseData() {
        
    }

    public Vector<LevelAnalysisData> getLevelAnalysisDatas() {
        return levelAnalysisDatas;
    }

    public char getResponseSession() {
        return responseSession;
    }

    public boolean isEndControl() {
        return endControl;
    }

    public void setEndControl(boolean endControl) {
        this.endControl = endControl;
    }

    public void setLevelAnalysisDatas(Vector<LevelAnalysisData> levelAnalysisDatas) {
        this.levelAnalysisDatas = levelAnalysisDatas;
    }

    public void setResponseSession(char responseSession) {
        this.responseSession = responseSession;
    }


}
