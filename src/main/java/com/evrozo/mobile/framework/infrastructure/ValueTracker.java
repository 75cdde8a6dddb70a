package com.evrozo.mobile.framework.infrastructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is intended to share same data through the application
 * Channels are the object that observers listen for updates.
 * <p>
 * Channel should be created with creator before subscribing or updating.
 */
public class ValueTracker {

  /**
   * Lazily created, process-wide instance.
   */
  private static ValueTracker me;
  /**
   * Read when each ChannelRemover wakes up, so a change affects removals that are already pending.
   */
  private static int gcDurationMillis;
  private final Object lock;
  private HashMap<String, ValueTracker.Channel> channels;

  static {
    gcDurationMillis = 5000;
  }

  private ValueTracker() {
    this.lock = new Object();
    this.channels = new HashMap();
  }

  public static ValueTracker getInstance() {
    if (me == null) {
      me = new ValueTracker();
    }

    return me;
  }

  /**
   * Sets Garbage Collection 'window size'
   * GC internally starts threads for every channel that has 0 subscriber.
   * After defined gcDuration if these channels still have 0 subscriber they will be deleted.
   * This method is 'not thread safe' and it should be called before using ValueTracker methods.
   *
   * @param gcDuration time in millisecond to wait before deleting channels with 0 subscriber. Setting it to 0 will disable GC.
   */
  public static void setGcDuration(int gcDuration) {
    ValueTracker.gcDurationMillis = gcDuration;
  }

  /**
   * Does nothing if the channel already exists, so the current value is kept and never reset to
   * valueStart.
   */
  public void createChannel(String channelName, Object valueStart) {
    synchronized (this.lock) {
      if (!this.channels.containsKey(channelName)) {
        this.channels.put(channelName, new ValueTracker.Channel(channelName, valueStart));
      }

    }
  }

  /**
   * Observers are cleared first so any Channel reference still held elsewhere no longer notifies
   * them.
   */
  public void removeChannel(String channelName) {
    synchronized (this.lock) {
      ValueTracker.Channel channel = this.channels.get(channelName);
      if (channel != null) {
        channel.observers.clear();
      }

      this.channels.remove(channelName);
    }
  }

  /**
   * Subscribers get updated with channel name, previous value and new value data
   * Also observer gets notified(onChannelUpdate method )as soon as it subscribes
   */
  public void subscribe(String channelName, ValueTracker.Observer observer) {
    // Subscribing to a channel that was never created is silently ignored.
    synchronized (this.lock) {
      if (this.channels.containsKey(channelName)) {
        this.channels.get(channelName).addObserver(observer);
      }

    }
  }

  public void unsubscribe(String channelName, ValueTracker.Observer observer) {
    synchronized (this.lock) {
      if (this.channels.containsKey(channelName)) {
        ValueTracker.Channel channel = this.channels.get(channelName);
        channel.removeObserver(observer);
        // Removal is delayed: if someone subscribes within the GC window, the channel and its
        // value survive.
        if (channel.observers.size() == 0 && gcDurationMillis > 0) {
          (new ValueTracker.ChannelRemover(channelName)).start();
        }

      }
    }
  }

  /**
   * Observers are called while both locks are held, on the caller's thread.
   */
  public void updateChannel(String channelName, Object value) {
    synchronized (this.lock) {
      if (this.channels.containsKey(channelName)) {
        ValueTracker.Channel channel = this.channels.get(channelName);
        channel.updateValue(value);
      }

    }
  }

  public interface Observer {

    void onChannelUpdated(String channelName, Object oldValue, Object newValue);
  }

  class Channel {

    final Object lock = new Object();
    String channelName;
    Object value;
    ArrayList<ValueTracker.Observer> observers;

    Channel(String channelName, Object start) {
      this.channelName = channelName;
      this.value = start;
      this.observers = new ArrayList();
    }

    void notifyObservers(Object newValue) {
      Iterator iterator = new ArrayList<ValueTracker.Observer>(this.observers).iterator();

      while (iterator.hasNext()) {
        ValueTracker.Observer observer = (ValueTracker.Observer) iterator.next();
        observer.onChannelUpdated(this.channelName, this.value, newValue);
      }

    }

    /**
     * Observers are notified before the value is stored, so during the callback this.value still
     * holds the old value.
     */
    void updateValue(Object value) {
      synchronized (this.lock) {
        notifyObservers(value);
        this.value = value;

      }
    }

    /**
     * An observer added twice is kept only once, but it still gets the immediate callback each
     * time. That callback passes the current value as both old and new.
     */
    void addObserver(ValueTracker.Observer observer) {
      synchronized (this.lock) {
        if (!this.observers.contains(observer)) {
          this.observers.add(observer);
        }

        observer.onChannelUpdated(this.channelName, this.value, this.value);
      }
    }

    void removeObserver(ValueTracker.Observer observer) {
      synchronized (this.lock) {
        this.observers.remove(observer);
      }
    }
  }

  class ChannelRemover extends Thread {

    ChannelRemover(String channelName) {
      super(() -> {
        removeIfUnobserved(channelName, ValueTracker.this);
      });
    }

    /**
     * Any exception, including an interrupt during the sleep, is swallowed and the channel is
     * kept.
     */
    private static void removeIfUnobserved(String channelName, ValueTracker me) {
      try {
        Thread.sleep(gcDurationMillis);
        synchronized (me.lock) {
          if (me.channels.containsKey(channelName)) {
            ValueTracker.Channel channel = me.channels.get(channelName);
            // The channel is removed only if it still has no observers after the wait.
            if (channel.observers.size() == 0) {
              me.channels.remove(channelName);
            }
          }

        }
      } catch (Exception e) {

      }
    }
  }
}
