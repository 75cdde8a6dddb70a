/*
 * Gathers ContractInfoResponse segments in pending while position steps through the indices list,
 * then sorts the gathered segments by getKind and wraps them with offset and key in a
 * ContractBuffer. addSegments and advance both move position, isFinished compares it with the
 * indices count, and reset clears segments and rewinds position.
 */
package app.feed;

import app.chart.label.ContractBuffer;
import app.chart.label.ContractInfoResponse;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Collects segments for one key and builds a sorted ContractBuffer from them.
 */
public class SegmentTracker {
  /**
   * Must be assigned before addSegments, reset, hasSegments or build are called; no code here
   * creates it.
   */
  public Vector pending;

  public Vector indices;

  public int position;

  public int offset;

  public int key;

  public int[] toIntArray() {
    int size = indices.size();
    int[] array = new int[size];

    for (int i = 0; i < size; i++) {
      array[i] = ((Integer) indices.elementAt(i)).intValue();
    }

    return array;
  }

  public boolean isFinished() {
    return position >= indices.size();
  }

  public void reset() {
    pending.removeAllElements();
    position = 0;
  }

  public void addSegments(ContractInfoResponse[] responses) {
    for (int i = 0; i < responses.length; i++) {
      pending.addElement(responses[i]);
    }

    // Counts once per call rather than per segment, so an empty array still moves position one
    // step.
    position++;
  }

  public void advance() {
    position++;
  }

  public boolean hasSegments() {
    return pending.size() > 0;
  }

  public ContractBuffer build() {
    ContractInfoResponse[] values =
        new ContractInfoResponse[pending.size()];

    pending.copyInto(values);
    values = sortedCopy(values, true);
    // The key is narrowed to short, so 70000 becomes 4464.
    return new ContractBuffer(values, offset, (short) key);
  }

  public void removeFrom(Hashtable cache) {
    cache.remove(new Integer(key));

    for (int i = 0; i < indices.size(); i++) {
      cache.remove(indices.elementAt(i));
    }
  }

  public static ContractInfoResponse[] sortedCopy(
      ContractInfoResponse[] responses, boolean in_place) {
    if (!in_place) {
      ContractInfoResponse[] temp =
          new ContractInfoResponse[responses.length];

      System.arraycopy(responses, 0, temp, 0, responses.length);
      responses = temp;
    }

    // For an empty array right is -1, so the right > left test in quickSort does nothing.
    quickSort(responses, 0, responses.length - 1);
    return responses;
  }

  public static void quickSort(ContractInfoResponse[] responses, int left,
      int right) {
    if (right > left) {
      ContractInfoResponse pivot = responses[(left + right) / 2];
      int i = left;
      int j = right;

      do {
        // Only getKind is compared, and equal kinds get swapped, so segments sharing a kind may
        // not keep their order.
        while (i < right && responses[i].getKind() < pivot.getKind()) {
          i++;
        }

        while (j > left && responses[j].getKind() > pivot.getKind()) {
          j--;
        }

        if (i <= j) {
          ContractInfoResponse temp = responses[i];
          responses[i] = responses[j];
          responses[j] = temp;

          i++;
          j--;
        }
      } while (i <= j);

      if (left < j) {
        quickSort(responses, left, j);
      }

      if (i < right) {
        quickSort(responses, i, right);
      }
    }
  }
}
