package app.feed;

public class ShortSource {
  public short[] readShorts() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
