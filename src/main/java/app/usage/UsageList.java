/*
 * Tracks usage counts per integer id in two lists. The first, all, holds every known entry. The
 * second, selected, is a chosen subset that shares the same Usage objects. setSelectedIds or
 * restore must run before selectedSize, getTop, getSelected or collect, because selected is null
 * until then. getTop and getSelected both go through collect. collect returns a prefix of selected
 * and makes sure a given id is also included, searching the rest of selected, then all, and
 * finally creating a new entry with count 1. Results come back sorted by id.
 */
package app.usage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.chart.data.RequestIdRegistry;
import app.util.IntCompare;

public class UsageList {

    /**
     * Cap on how many entries getTop takes from the front of selected.
     */
    public static byte getMaxSize() {
        return 28;
    }

    public List<Usage> all;
    public List<Usage> selected;

    public UsageList() {
        all = new ArrayList<Usage>();
    }

    /**
     * Replaces all with fresh Usage objects; selected is left as is and keeps its older objects.
     */
    public void loadCounts(Map<Integer, Integer> counts) {
        all = new ArrayList<Usage>(counts.size());

        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            int id = entry.getKey();
            int count = entry.getValue();
            Usage usage = new Usage(id, count);
            all.add(usage);
        }
    }

    public int selectedSize() {
        return selected.size();
    }

    public List<Usage> getTop(Integer selectedId) {
        // Sorts selected itself in place, so its order stays changed after the call.
        Collections.sort(selected, BY_COUNT_DESC);
        // With 30 selected and selectedId at the 29th place, 28 come from the front and one more
        // is appended, giving 29 results.
        return collect(selectedId, Math.min(getMaxSize(), selected.size()));
    }

    public void restore(long[] usages, RequestIdRegistry ids) {
        setSelectedIds(usages);
    }

    public List<Usage> getSelected(Integer selectedId) {
        return collect(selectedId, selected.size());
    }

    public final List<Usage> collect(Integer selectedId, int selectedSize) {
        List<Usage> usage = new ArrayList<Usage>(selectedSize);

        int i;
        boolean found = false;

        for (i = 0; i < selectedSize; i++) {
            Usage quoteUsage = selected.get(i);
            // The Integer is unboxed, so ids are compared by value, not identity.
            if (selectedId != null && selectedId == quoteUsage.getId()) {
                found = true;
            }
            usage.add(quoteUsage);
        }

        if (!found) {
            // The first fallback searches the part of selected past the prefix.
            for (i = selectedSize; i < selected.size(); i++) {
                Usage quoteUsage = selected.get(i);
                if (selectedId != null && selectedId == quoteUsage.getId()) {
                    found = true;
                    usage.add(quoteUsage);
                    break;
                }
            }

            if (!found) {
                // The second fallback takes a matching entry from all without adding it to
                // selected.
                for (i = 0; i < all.size(); i++) {
                    Usage quoteUsage = all.get(i);
                    if (selectedId != null && selectedId == quoteUsage.getId()) {
                        found = true;
                        usage.add(quoteUsage);
                        break;
                    }
                }

                // The last fallback creates a count-1 entry and records it in both lists, so later
                // calls find it.
                if (selectedId != null && !found) {
                    Usage quoteUsage = new Usage(selectedId, 1);
                    usage.add(quoteUsage);
                    selected.add(quoteUsage);
                    all.add(quoteUsage);
                }
            }
        }
        
        // Callers get id order no matter how selected was sorted.
        Collections.sort(usage, BY_ID);
        return usage;
    }

    public final void setSelectedIds(long[] selectedIds) {
        selected = new ArrayList<Usage>();
        for (int i = 0; i < selectedIds.length; i++) {
            // Each long is cast to int, so values outside the int range wrap. Duplicate ids add
            // the same Usage object twice.
            int selectedId = (int) selectedIds[i];
            Usage quoteUsage = findOrCreate(selectedId);
            selected.add(quoteUsage);
        }
    }

    /**
     * Linear search of all. A miss appends a new count-1 entry, so the id is found on later calls.
     */
    public final Usage findOrCreate(int selectedId) {
        for (int i = 0; i < all.size(); i++) {
            Usage quoteUsage = all.get(i);
            if (quoteUsage.getId() == selectedId) {
                return quoteUsage;
            }
        }
        Usage quoteUsage = new Usage(selectedId, 1);
        all.add(quoteUsage);
        return quoteUsage;
    }

    public static final Comparator<Usage> BY_COUNT_DESC = new Comparator<Usage>() {
        @Override
        public int compare(Usage lhs, Usage rhs) {
            // Reverses IntCompare.compare on counts; getTop relies on this to put the highest
            // counts first.
            return -IntCompare.compare(lhs.getCount(), rhs.getCount());
        }
    };

    public static final Comparator<Usage> BY_ID = new Comparator<Usage>() {
        @Override
        public int compare(Usage lhs, Usage rhs) {
            return IntCompare.compare(lhs.getId(), rhs.getId());
        }
    };
}
