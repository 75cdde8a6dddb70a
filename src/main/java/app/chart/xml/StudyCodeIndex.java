/*
 * Maps lists of alias codes to a label. findByAlias scans the key lists in HashMap order and
 * returns the label of the first list containing the tag, or null. If a tag sits in several lists,
 * which label is returned is not fixed.
 */
package app.chart.xml;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class StudyCodeIndex {

    public final HashMap<List<String>, StudyLabel> entries;

    public StudyCodeIndex() {
        super();
        entries = new HashMap<List<String>, StudyLabel> ();
    }
    
    public void register(List<String> codes, StudyLabel x) {
        entries.put(codes, x);
    }
    
    public StudyLabel findByAlias(String tag) {
        Set<List<String>> sets = entries.keySet();
        for(List<String> ls : sets) {
            if(ls.contains(tag)) {
                return entries.get(ls);
            }
        }
        return null;
    }
}
