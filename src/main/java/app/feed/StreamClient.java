package app.feed;

import app.client.net.Log2;
import app.chart.label.ByteValueResponse;
import app.chart.label.ChartSeries;
import app.chart.label.ContractBuffer;
import app.chart.label.FlagResponse;
import app.chart.label.StatusMapResponse;
import app.codec.stream.Base64Codec;
import app.net.request.ComplexRequest;
import app.net.request.DefaultPriceRequest;
import app.net.request.ExtendedRequest;
import app.net.request.IdRequest;
import app.net.request.KeyedRequest;
import app.net.request.LookupRequest;
import app.net.request.NamedPairRequest;
import app.net.request.ValueRequest;
import app.net.request.base.Request2;

import com.veldefen.swsapi.QuoteUpdatePolicy;
import com.veldefen.swsapi.SwsStreamException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

/**
 * StreamClient handles the connection to the streaming server, either as a
 * persistent stream or by polling, including login, failover to alternative
 * hosts, batching of queued requests and dispatching of the received messages
 * to a DataProcessor.
 */
public class StreamClient implements Runnable
{
  public String user;
  public String password;
  /**
   * Seconds slept between failed connect rounds. Each failed round adds 2, up to 30, and a
   * successful connect or failover probe sets it back to 1.
   */
  public int reconnectDelay = 1;

  /**
   * Static, so ids are unique across all instances. nextRequestId pre-increments, so the first id
   * handed out is 1.
   */
  public static volatile int requestCounter = 0;
  public static boolean debug = false;

  public QuoteUpdatePolicy quoteUpdatePolicy = QuoteUpdatePolicy.ALL;
  public Thread mainThread = null;
  /**
   * Byte read right after the protocol int in the handshake. Any value other than 0 ends the login
   * with an error.
   */
  public byte loginStatus;
  /**
   * The Connector thread and openInputStream hand the newly opened stream over through this
   * monitor.
   */
  public Object connectLock = new Object();
  /**
   * Guards connecting and connected. Threads waiting in connect(…, true) are woken by notifyAll
   * whenever a connect attempt ends.
   */
  public Object connectMonitor = new Object();

  /**
   * Replaced on every connect and poll attempt. closeSocket on it is how a pending or blocked
   * connection is abandoned.
   */
  public volatile StreamConnection connector;
  public volatile MessageInputStream inStream;

  public volatile String sessionId;
  public volatile int protocolMode; /* 1 = streaming, 2 = polling */
  public volatile boolean connected;
  /**
   * Set only by shutdown. Every loop in this class checks it and stops, so a client cannot be
   * reopened once it is closed.
   */
  public volatile boolean closed;
  /**
   * Set by shutdown and cleared at the start of each connect. It ends the reader, poll and send
   * loops.
   */
  public volatile boolean aborted;
  /**
   * True while one thread is inside connect. Other callers either wait on connectMonitor or return
   * at once, depending on flushWakeup.
   */
  public volatile boolean connecting;
  /**
   * True while a FlushTask is pending, so a burst of enqueues schedules only one flush.
   */
  public volatile boolean flushScheduled = false;
  public volatile boolean autoFlush = true;

  /**
   * Turns on the wake-up thread in notifyPolling. When false, a polling client relies only on its
   * own sleep.
   */
  public volatile boolean pollNotifications;

  /**
   * Set to true by openInputStream once a session id is read. From then on, mode 1 opens the
   * stream directly and skips both the Connector thread and the wait for the session id.
   */
  public boolean forceStreaming;
  /**
   * Recorded only while group is still null, that is before setConnectionInfo. restoreDefaults
   * brings these values back whenever a new host is tried.
   */
  public volatile int defaultProtocolMode;
  public boolean defaultForceStreaming;

  public int timeout;
  public int pollDelay;
  /**
   * Holds up to 300 requests. In enqueue, a full buffer is flushed before the next request is
   * added.
   */
  public RingBuffer outQueue;
  public String group;
  public String defaultSuffix;
  public String appId;
  public String appUrl;

  /**
   * Maps request id to the response object that DataProcessor builds. getSeries, getStatusMap and
   * getContractBuffer cast what they find here.
   */
  public Hashtable responses;
  /**
   * Maps request id to a request already sent in this session. reMonitorRequests moves all of them
   * back into the queue after a reconnect.
   */
  public Hashtable sentRequests;
  /**
   * Maps request id to a SegmentTracker. Unmonitoring a tracked id unmonitors every id that its
   * tracker holds.
   */
  public Hashtable segmentTrackers;

  public FailoverTask failoverTask;
  public Timer failoverTimer;
  public String currentHost;
  /**
   * -1 selects primaryHost, and 0 to hosts.length-1 select a fallback host. Reaching hosts.length
   * ends a host walk in connect and pollOnce.
   */
  public int hostIndex = -1;
  public String[] hosts;
  public String primaryHost;
  public Object pollLock = new Object();
  /**
   * Counts fully failed host rounds, capped at 20. connect adds failoverCount*1000 ms to the
   * handshake wait, and a successful FailoverTask probe resets it to 0.
   */
  public int failoverCount = 0;

  /**
   * Milliseconds pollOnce waits before polling once reconnectAttempts has reached 3. The wait is
   * on sleepLock, so notifyPolling can end it early.
   */
  public long retryDelay;
  public int reconnectAttempts;

  public MessageHandler handler;
  public DataProcessor processor;
  /**
   * Stays 0 until the first kind byte that no case handles. That kind then counts as the
   * heartbeat, and run ignores it from then on.
   */
  public byte heartbeatType;
  public int protocol;
  public boolean daemon;
  /**
   * Counts failed poll attempts since the last success. The third failure sends the reconnecting
   * notice, and the next success sends the reconnected notice.
   */
  public int pollErrors = 0;

  private static final int MAX_SESSIONID_ARRIVAL = 2000;
  private static final int FAILOVER_RETRY_DELAY = 30 * 1000; // 30s
  /**
   * Upper bound for failoverCount. At the cap, the extra handshake wait in connect is 20 s.
   */
  private static final int MAX_FAILOVER_MULTIPLIER = 20;
  protected static final int VERSION = 6;

  /* Polling fields */
  public long minPollDelayMs = 200;
  /**
   * notifyPolling compares this time with lastRequestDone to decide whether a command finished
   * after the current poll started.
   */
  public volatile long lastPollStart = 0;
  public volatile long lastRequestDone = 0;
  /**
   * pollOnce waits here for retryDelay, and notifyPolling calls notifyAll here to end that wait
   * early.
   */
  public Object sleepLock = new Object();

  /* Timeouts */
  public int connectTimeout = 3000;
  public int readTimeout = 15000;
  /**
   * Longest wait in ms for the first byte of the handshake in streaming mode before switching to
   * polling.
   */
  public long maxSessionArrivalMs = MAX_SESSIONID_ARRIVAL;

  /**
   * A single worker thread runs the enqueue and scheduleFlush tasks one at a time in submission
   * order, so queue adds and flushes never overlap each other.
   */
  public ExecutorService flushExecutor = Executors.newSingleThreadExecutor(new ThreadFactory()
  {
    public Thread newThread(Runnable r)
    {
      return new Thread(r, "SwsAPI Flush Executor Thread");
    }
  });
  /**
   * A Timer created with only a name runs a non-daemon thread, so shutdown cancels it.
   */
  public Timer flushTimer = new Timer("ScheduleFlushTimer");
  /**
   * Makes the full-queue flush in enqueue and the one in FlushTask exclusive, so only one of them
   * clears flushScheduled and flushes.
   */
  public Object flushLock = new Object();

  public StreamClient(MessageHandler handler)
  {
    // The default is a 10000 timeout and a 200 poll delay.
    this(handler, 10000, 200);
  }

  public StreamClient(MessageHandler handler, int timeout, int pollDelay)
  {
    this.timeout = timeout;
    this.pollDelay = pollDelay;
    protocolMode = 1;
    this.handler = handler;
    connected = false;
    closed = false;
    aborted = false;
    connecting = false;
    sessionId = null;
    outQueue = new RingBuffer(300);
    sentRequests = new Hashtable();
    defaultSuffix = null;
    responses = new Hashtable();
    segmentTrackers = new Hashtable();
    processor = new DataProcessor(this, handler, responses, segmentTrackers, sentRequests);
    retryDelay = 5000;
    reconnectAttempts = 0;
    pollErrors = 0;

    forceStreaming = false;
    defaultProtocolMode = protocolMode;
    defaultForceStreaming = forceStreaming;

    Math.random();
  }

  /**
   * Called by the garbage collector, it releases the threads, timers and socket through shutdown.
   */
  @Override
  public void finalize()
  {
    shutdown();
  }

  public void shutdown()
  {
    // The flags are set first so that executor tasks, the reader loop and the poll loops all see
    // the closed state before the stream is closed under them.
    closed = true;
    aborted = true;
    connected = false;
    outQueue.clear();
    sentRequests.clear();
    sessionId = null;
    mainThread = null;
    try
    {
      // shutdown stops the executor from taking new tasks, and later enqueue calls only log the
      // RejectedExecutionException. shutdownNow then interrupts a task that is still running.
      flushExecutor.shutdown();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      flushExecutor.shutdownNow();
    }
    try
    {
      // Closing the stream and the socket makes a read blocked in run fail, and run then leaves
      // its loop because closed is already set.
      if (inStream != null)
      {
        inStream.close();
      }
    }
    catch (IOException e) {}
    if (connector != null)
    {
      connector.closeSocket();
    }
    cancelFailoverTimer();
    flushTimer.cancel();
  }

  public void setConnectionInfo(String group, String user, String password, String primaryHost,
      String[] hosts, String appId)
  {
    this.group = group;
    // A null user or password is sent as "." so that buildUrl always has a value to encode.
    this.user = (user == null) ? "." : user;
    this.password = (password == null) ? "." : password;
    this.primaryHost = primaryHost;
    currentHost = primaryHost;
    this.hosts = (hosts == null) ? new String[0] : hosts;
    // appId is lower-cased with the ROOT locale, so the result does not depend on the default
    // locale. After this call group is non-null, and the default protocol settings are frozen.
    this.appId = (appId == null) ? null : appId.toLowerCase(Locale.ROOT);
    appUrl = null;
  }

  /**
   * Before setConnectionInfo this also becomes the value that restoreDefaults returns to.
   */
  public void setForceStreaming(boolean streaming)
  {
    forceStreaming = streaming;
    if (group == null)
      defaultForceStreaming = streaming;
  }

  public void setProtocolMode(int mode)
  {
    // Any value other than 1 or 2 falls back to streaming without forced streaming. For example, 0
    // gives mode 1 with forceStreaming false.
    if (mode != 2 && mode != 1)
    {
      protocolMode = 1;
      forceStreaming = false;
      if (group == null)
        defaultForceStreaming = false;
    }
    else
    {
      protocolMode = mode;
    }
    if (group == null)
      defaultProtocolMode = protocolMode;
  }

  public int getProtocolMode() { return protocolMode; }

  public void setPollNotifications(boolean notifications)
  {
    pollNotifications = notifications;
  }

  public void disableAutoFlush()
  {
    autoFlush = false;
  }

  public boolean isConnected() { return connected; }

  public void setQuoteUpdatePolicy(QuoteUpdatePolicy qup)
  {
    quoteUpdatePolicy = qup;
  }

  public void setRetryDelay(long delay)
  {
    retryDelay = delay;
  }

  /**
   * Synchronized so that two callers on one instance never get the same value from the
   * pre-increment.
   */
  public synchronized int nextRequestId()
  {
    return ++requestCounter;
  }

  /**
   * An id is taken even when the client is closed, and the request is then simply not queued.
   */
  public void sendValueRequest()
  {
    int i = this.nextRequestId();
    ValueRequest req = new ValueRequest(i, ((byte)0));
    if (!closed)
    {
      enqueue(req);
    }
  }

  /**
   * The symbol is split by splitSession, so "ABC|X" gives "ABC" and "X". The id is returned even
   * when closed, and the caller later matches responses by this id.
   */
  public int monitorPrice(String symbol)
  {
    String[] args = splitSession(symbol);
    int id = nextRequestId();
    DefaultPriceRequest req = new DefaultPriceRequest(args[0], args[1], id);
    if (!closed)
    {
      enqueue(req);
    }
    log("monitorPrice(reqID=" + id + "," + symbol + "\");");
    return id;
  }

  /**
   * points is clamped to 32767, the largest value a short can hold and the same value as
   * getSeriesSource. For example, 50000 becomes 32767.
   */
  public int monitorChart(String symbol, int timeScale, int points)
  {
    if (points > 32767)
    {
      points = 32767;
    }
    String[] args = splitSession(symbol);
    int id = nextRequestId();
    NamedPairRequest req = new NamedPairRequest(args[0], args[1], timeScale, points, id);
    if (!closed)
    {
      enqueue(req);
    }
    log("monitorChart(reqID=" + id + ", " + symbol + ", ts " + timeScale + ", points: " + points + ");");
    return id;
  }

  public int snapshotChartHistory(String symbol, int timeScale, int points, int startDate, int endDate)
  {
    String[] args = splitSession(symbol);
    int id = nextRequestId();
    // The dates are seconds, as the log's multiply by 1000 shows, and the end is passed as endDate
    // - 1. So endDate 1000 is sent as 999, and the log prints that second.
    ExtendedRequest req = new ExtendedRequest(args[0], args[1], timeScale, points, id, startDate, endDate - 1);
    if (!closed)
    {
      enqueue(req);
    }
    log("snapshotChartHistory(reqID=" + id + "," + symbol + ", ts " + timeScale + ", points: " + points
        + ", startDate " + startDate + ", endDate " + new Date(endDate * 1000L - 1000L) + ");");
    return id;
  }

  public int sendKeyedRequest(String symbol, int key)
  {
    String[] args = splitSession(symbol);
    int id = nextRequestId();
    KeyedRequest req = new KeyedRequest(args[0], args[1], key, id);
    if (!closed)
    {
      enqueue(req);
    }
    return id;
  }

  public int sendSymbolRequest(String symbol)
  {
    String[] args = splitSession(symbol);
    int id = nextRequestId();
    LookupRequest req = new LookupRequest(args[0], args[1], id);
    if (!closed)
    {
      enqueue(req);
    }
    return id;
  }

  public int sendRangeRequest(String symbol, String name, int count, long fromMillis, long toMillis, byte type)
  {
    String[] args = splitSession(symbol);
    // Milliseconds become seconds by integer division, so 1999 ms becomes 1. count is narrowed to
    // a short when it is passed on.
    int from = (int)(fromMillis / 1000L);
    int to = (int)(toMillis / 1000L);
    int id = nextRequestId();
    ComplexRequest req = new ComplexRequest(args[0], args[1], name, (short)count, from, to, type, id);
    if (!closed)
    {
      enqueue(req);
    }
    return id;
  }

  /**
   * Works in order: drop the stored response, unmonitor a tracker's ids recursively, remove a
   * request not yet sent from the queue, and only for a sent request whose flag is set, queue an
   * IdRequest that removes it on the server.
   */
  public void unmonitor(int requestId)
  {
    // Integer keys are equal by value, so a new Integer finds the entry stored under the same id.
    responses.remove(new Integer(requestId));
    if (segmentTrackers.containsKey(new Integer(requestId)))
    {
      SegmentTracker tracker = (SegmentTracker)segmentTrackers.get(new Integer(requestId));
      int[] ids = tracker.toIntArray();
      tracker.removeFrom(segmentTrackers);
      unmonitor(ids);
      return;
    }
    // Requests still waiting in the queue are simply dropped
    if (removeFromQueue(requestId) != -1)
    {
      return;
    }
    // encodeQueue never records an IdRequest in sentRequests, so this removal is not replayed
    // after a reconnect.
    Object sent = sentRequests.get(new Integer(requestId));
    if (sent != null && sent instanceof Request2 && ((Request2)sent).isFlag())
    {
      IdRequest removal = new IdRequest(requestId);
      if (!closed)
      {
        enqueue(removal);
      }
    }
    sentRequests.remove(new Integer(requestId));
  }

  /**
   * Drains the whole queue under its monitor, skips the first request with a matching id, and puts
   * the rest back in their original order. Returns the id, or -1 when nothing matched.
   */
  public int removeFromQueue(int requestId)
  {
    Vector kept = new Vector();
    synchronized (outQueue)
    {
      int removed = -1;
      // If the client closes during the drain, the drained requests are not put back.
      while (!outQueue.isEmpty() && !closed)
      {
        Object element = outQueue.take();
        if (removed != -1)
        {
          kept.addElement(element);
          continue;
        }
        if (element instanceof Request2)
        {
          if (((Request2)element).getRequestId() == requestId)
          {
            removed = requestId;
            continue;
          }
          kept.addElement(element);
          continue;
        }
        kept.addElement(element);
      }
      if (removed != -1)
      {
        log("We deleted from m_outQueue: " + removed);
      }
      if (!closed)
      {
        for (int i = 0; i < kept.size(); i++)
        {
          outQueue.add(kept.elementAt(i));
        }
        return removed;
      }
      return removed;
    }
  }

  /**
   * Each id goes through the single-id unmonitor, so tracker expansion and queue removal apply to
   * every element.
   */
  public void unmonitor(int[] requestIds)
  {
    for (int i = 0; i < requestIds.length; i++)
    {
      unmonitor(requestIds[i]);
    }
  }

  /**
   * Adds a request to the out queue on the flush executor. A full queue is flushed first;
   * otherwise a flush is scheduled after minPollDelayMs, or done at once if that delay is 0.
   */
  public final synchronized void enqueue(final Request2 request)
  {
    // The work runs on flushExecutor, so the caller only hands over the task, and requests reach
    // the queue in the order enqueue was called.
    try
    {
      flushExecutor.execute(new Runnable()
      {
        public void run()
        {
          if (closed)
          {
            return;
          }
          // A full queue is flushed before the add so the new request has room. The second isFull
          // check under flushLock covers a FlushTask that emptied the queue in between.
          if (outQueue.isFull())
          {
            synchronized (flushLock)
            {
              if (outQueue.isFull())
              {
                // Clearing the flag first turns any pending FlushTask into a no-op, because this
                // flush already sends everything.
                flushScheduled = false;
                flushOutQueue();
              }
            }
          }
          outQueue.add(request);
          // With autoFlush off, requests only collect here until scheduleFlush or flushOutQueue is
          // called.
          if (autoFlush)
          {
            // Only the first request after a flush schedules a FlushTask, and requests that arrive
            // within the delay are sent with it. With the default of 200 ms, three requests made
            // within 200 ms go out in one URL.
            if (minPollDelayMs > 0)
            {
              if (!flushScheduled)
              {
                flushScheduled = true;
                flushTimer.schedule(new FlushTask(), minPollDelayMs);
              }
            }
            else if (minPollDelayMs == 0)
            {
              // A delay of exactly 0 flushes on this executor thread for every request. A negative
              // delay schedules nothing.
              flushOutQueue();
            }
          }
        }
      });
    }
    catch (RejectedExecutionException ree)
    {
      log("In ensureSendingRequest RejectedExecutionException: " + ree.getMessage());
    }
  }

  /**
   * After a connection loss, every request sent in the old session is moved back into the queue,
   * and connect then sends them in the new connect URL.
   */
  public final void reMonitorRequests()
  {
    Log2.write("reMonitorRequests");
    resetSegments();
    if (closed)
    {
      return;
    }

    // The queue monitor stops encodeQueue from draining the queue while the sent requests are
    // copied back into it.
    synchronized (outQueue)
    {
      if (closed)
      {
        return;
      }
      Enumeration enumeration = sentRequests.elements();
      while (enumeration.hasMoreElements())
      {
        Request2 element = (Request2)enumeration.nextElement();
        outQueue.add(element);
      }
      sentRequests.clear();
    }

    // Passes reconnect=true for the reconnect notices, and flushWakeup=true so the call waits for
    // a connect already in progress instead of starting a second one.
    connect(true, true);
  }

  /**
   * connected is cleared only when no connect is running, so a connect that is in progress keeps
   * control of the flag.
   */
  public final void markDisconnected()
  {
    synchronized (connectMonitor)
    {
      if (!connecting)
      {
        connected = false;
      }
    }
    reMonitorRequests();
  }

  public final void restoreDefaults()
  {
    protocolMode = defaultProtocolMode;
    forceStreaming = defaultForceStreaming;
  }

  /**
   * Goes back to the primary host with the default protocol settings. Closing the stream makes a
   * blocked read in run fail, and run's error path then reopens the connection starting from the
   * primary host.
   */
  public final void resetHost()
  {
    if (!closed)
    {
      restoreDefaults();
      hostIndex = -1;
      currentHost = primaryHost;

      if (inStream != null)
      {
        try
        {
          inStream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  public String getGroup()
  {
    return group;
  }

  public String getSessionId() { return sessionId; }

  public int getPollDelay() { return pollDelay; }

  public int getTimeout() { return timeout; }

  public String getCurrentHost() { return currentHost; }

  /**
   * Runs after a command has completed. It wakes a poll round that is sleeping on sleepLock so the
   * command's results are fetched without waiting out retryDelay.
   */
  public void notifyPolling()
  {
    if ((protocolMode == 2 || !forceStreaming) && pollNotifications && !aborted)
    {
      (new Thread("SwsAPI Polling Notifier")
      {
        public void run()
        {
          // The thread first waits just over minPollDelayMs, so commands sent close together lead
          // to only one wake-up.
          long startTime = System.currentTimeMillis();
          if (minPollDelayMs > 0)
          {
            try
            {
              Thread.sleep(minPollDelayMs + 10);
            }
            catch (InterruptedException e)
            {
              e.printStackTrace();
            }
          }
          // Wakes the poll only when the current poll started before this thread did and a command
          // completed after that poll started. A poll begun later will see the results anyway.
          if (lastPollStart < startTime && lastRequestDone > lastPollStart)
          {
            synchronized (sleepLock)
            {
              log("Wake up from polling sleep after "
                    + (System.currentTimeMillis() - lastPollStart) + " ms...");
              sleepLock.notifyAll();
            }
          }
        }
      }).start();
    }
  }

  /**
   * Body of the "SwsAPI main" thread. It reads one kind byte at a time and leaves the rest of each
   * message to the matching DataProcessor method.
   */
  public void run()
  {
    reconnectAttempts = 0;
    pollErrors = 0;
    while (aborted == false && closed == false)
    {
      try
      {
        // Until connect supplies a stream, the loop checks again every second.
        if (inStream == null)
        {
          sleep(1000);
          continue;
        }

        // Blocks until the next message arrives. A failed read or an unknown kind ends in the
        // IOException handler below.
        byte kind = inStream.readByte();
        if (closed)
        {
        	break;
        }

        switch (kind)
        {
        case 8: // '\b'
          processor.handleTextBlock(inStream);
          break;

        case 17: // '\021'
          processor.handleStatus(inStream);
          break;

        case 18: // '\022'
          processor.handleQuoteUpdate(inStream);
          break;

        case 16: // '\020'
          processor.handleNotice(inStream);
          break;

        case 4: // '\004'
          processor.handleMonitorChart(inStream);
          break;

        case 6: // '\006'
          processor.handleSeries(inStream);
          break;

        case 15: // '\017'
          processor.handleSymbolList(inStream);
          break;

        case 19: // '\023'
          processor.handleSymbolInfo(inStream);
          break;

        case 34: // '"'
          processor.handleDocument(inStream);
          break;

        case 20: // '\024'
          processor.handleRequestStatus(inStream);
          break;

        case 35: // '#'
          processor.handleInfo(inStream, protocolMode);
          break;

        case 36: // '$'
          processor.handleConnectivityResponse(inStream);
          break;

        case 2: // '\002'
          processor.handlePriceUpdate(inStream);
          break;

        case 13:
          processor.handleColumns(inStream);
          break;

        // The first kind that no case handles is taken as the heartbeat. For example, if 7 arrives
        // first, later 7s are skipped, and a later 9 throws.
        default:
          if (heartbeatType <= 0 || // no heart-beat kind known yet or
              heartbeatType == kind) // kind is the known heart-beat
          {
            heartbeatType = kind;
            break;
          }

          throw new IOException("Can't continue reading data. Invalid respone type " +
              kind + " (heart-beat " + heartbeatType + ").");
        }
      }
      catch (IOException t)
      {
        // A read failure after the processor reports a connection shuts the whole client down
        // only if it has been closed; other failures lead to polling or a reconnect.
        if (processor.connected && (aborted || closed))
        {
          shutdown();
          return;
        }
        else
        {
          // Once closed or aborted, the loop ends without reconnecting.
          boolean err = aborted || closed;
          if (err)
            break;
          // In polling mode, a read failure opens the next poll connection through poll(), and
          // reading goes on from the new inStream.
          if (protocolMode == 2)
          {
            poll();
          }
          else if (!aborted && !closed)
          {
            // In streaming mode, the loop waits 5 s and then tears down the old stream, unless
            // another thread is already connecting. reMonitorRequests then replays every sent
            // request through a new connect.
            sleep(5000);
            synchronized (connectMonitor)
            {
              if (!connecting)
              {
                connected = false;
                if (inStream != null)
                {
                  try
                  {
                    inStream.close();
                  }
                  catch (IOException ex)
                  {
                    // ignore
                  }
                }
                if (connector != null)
                {
                  connector.closeSocket();
                }
              }
            }
            reMonitorRequests();
          }
        }
      }
      catch (Exception e)
      {
        // Exceptions that are not I/O, such as those from handler callbacks, are only printed, and
        // the loop keeps reading.
        System.err.println("Unexpected error in SwsAPI. " +
            "(Possible cause: unhandled exception thrown by listeners) : ");
        e.printStackTrace();
      }
    }

    // When the loop ends, the failover timer is cancelled so it does not probe for a closed
    // client.
    cancelFailoverTimer();
  }

  // Re-opens the polling connection, trying the fallback hosts in turn
  public final void poll()
  {
    // pollOnce returns true only when a whole round over all hosts failed, so this keeps polling
    // from the primary host until a poll opens or the client closes.
    while (pollOnce())
    {
      // all hosts failed; poll again from the primary host
    }
  }

  // One polling round over the hosts; returns true if every host failed and another round is due
  private boolean pollOnce()
  {
    // The first three rounds wait 300 ms. After that, each round waits retryDelay on sleepLock,
    // where notifyPolling can wake it.
    if (reconnectAttempts < 3)
    {
      sleep(300);
    }
    else
    {
      sleep(retryDelay, true);
    }

    // pollLock keeps connect and FailoverTask from changing hosts while this round walks them.
    synchronized (pollLock)
    {
      URL u = null;

      try
      {
        if (inStream != null) inStream.close();
      }
      catch (IOException e) {}

      // The previous poll's stream and socket are closed before a new one is opened.
      if (connector != null) connector.closeSocket();

      if (aborted || closed) { return false; }
      // reconnectAttempts is only reset at the start of run, so from the fourth round on every
      // round uses the longer retryDelay wait.
      reconnectAttempts++;

      boolean failed;
      int c = 0;
      do
      {
        failed = false;

        try
        {
          // The poll URL carries the session id from the last successful handshake and no command.
          currentHost = (hostIndex == -1) ? primaryHost : hosts[hostIndex];
          Log2.write("POLL [" + c + "] " + currentHost + "?xpoll&sessid=" + sessionId);
          u = new URL(currentHost + "?xpoll&sessid=" + sessionId);
          lastPollStart = System.currentTimeMillis();
          connector = new StreamConnection(u, false, connectTimeout, readTimeout);
          inStream = new MessageInputStream(connector.openStream());
          Log2.write(" we polled " + u.toString());
        	// The first success after failed attempts reports the reconnection. It also starts the
        	// failover timer, which only runs while a fallback host is in use.
        	if (pollErrors > 0)
        	{
        		/* Reconnect */
        	    startFailoverTimer();
                Log2.write(" polled Reconnected successfully.");
        		handler.onNotice(new FlagResponse((byte) 2, "Reconnected successfully."));
        	}
        	pollErrors = 0;
          return false;
        }
        catch (FileNotFoundException fe)
        {
          System.err.println("FileNotFoundException: " + fe.getMessage());
          // A server answer of file-not-found leads to a full reconnect through markDisconnected.
          // failed stays false, so the round ends without moving to another host.
          markDisconnected();
        }
        catch (IOException e)
        {
          System.err.println("POLL " + u + " [" + e.getClass().getName() + ": " + e.getMessage() + "]");
          failed = true;
        }

        // With NUM_FAILOVER_ATTEMPTS 2, c goes 0, 1, 2, so each host gets three attempts before
        // hostIndex moves on. With two fallback hosts, a round makes nine attempts in total.
        if (failed)
        {
          // After repeated failures on one host, move on to the next host
          if (c < NUM_FAILOVER_ATTEMPTS)
          {
            c++;
          }
          else
          {
            restoreDefaults();
            hostIndex++;
            c = 0;
          }
          pollErrors++;
        }

        // This notice is sent after every attempt that did not return, including the one that ends
        // the round.
        handler.onNotice(new FlagResponse((byte) 101, "Polling failed"));
        // The check is for exactly 3, so the reconnecting notice is sent once per run of failures.
        if (pollErrors == 3)
        {
          handler.onNotice(new FlagResponse((byte) 1, "Reconnecting to StreamingServer..."));
        }

        if (!failed)
        {
          break;
        }
      }
      while (hosts != null && hostIndex < hosts.length);

      // All hosts failed. Lengthen the failover wait, go back to the primary host and poll again
      // in a new round.
      if (failed)
      {
        Log2.write("All hosts failed, restart request from primary host");
        // At the cap, the next connect waits 20 s more per handshake. resetHost returns the walk
        // to the primary host.
        failoverCount++;
        if (failoverCount > MAX_FAILOVER_MULTIPLIER)
        {
          failoverCount = MAX_FAILOVER_MULTIPLIER;
        }
        resetHost();
        return true;
      }
    }
    return false;
  }

  /**
   * Every SegmentTracker is reset before the sent requests are replayed on a new connection.
   */
  public final void resetSegments()
  {
    Enumeration enumeration = segmentTrackers.elements();
    while (enumeration.hasMoreElements())
    {
      SegmentTracker segment = (SegmentTracker)enumeration.nextElement();
      segment.reset();
    }
  }

  /**
   * Performs the login handshake on the connection in connector. It reads a protocol int, where -1
   * means unsupported, then a status byte, then a session id string. Failures either switch
   * protocolMode to 2 or report a login error, and every failure path throws.
   */
  public final MessageInputStream openInputStream(long waitTimeMillis) throws IOException, SecurityException
  {
    this.inStream = null;
    long protocolHandshake;
    // Before a session id exists, streaming opens on a Connector thread so the wait can be
    // limited. For example, with failoverCount 3 and c 1, connect passes 3000+1000+2000 = 6000 ms.
    if (protocolMode == 1 && !forceStreaming)
    {
      Connector con = new Connector();
      con.start();
      StreamConnection conCopy = connector;
      sleep(2);
      // The Connector thread may set inStream and notify before this thread reaches the wait.
      // Checking inStream under the same monitor keeps that notify from being missed.
      synchronized (connectLock)
      {
        if (inStream == null)
        {
          try
          {
            connectLock.wait(waitTimeMillis);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          finally
          {
            // In the finally block, a timeout and an interrupt are handled alike. Without a
            // stream, the client switches to polling, stops the Connector thread from publishing a
            // late stream, and closes the socket it was using.
            if (inStream == null)
            {
              System.err.println(" The connector is late! switch to polling!");
              protocolMode = 2;
              con.setAborted(true);
              conCopy.closeSocket();
              // If the Connector thread is still blocked, getFailure returns null, and a
              // SwsStreamException is thrown instead of an IOException.
              Exception e1 = con.getFailure();
              if (e1 instanceof IOException)
              {
                throw (IOException)e1;
              }
              else
              {
                throw new SwsStreamException("Switched to polling!");
              }
            }
          }
        }
      }
    }
    else
    {
      // In polling mode, or once streaming is forced, the stream is opened directly on the calling
      // thread.
      inStream = new MessageInputStream(connector.openStream());
    }
    long t2 = System.currentTimeMillis();
    // Wait a limited time for the session id to arrive on the stream
    while (!forceStreaming && protocolMode == 1 && inStream.available() < 1)
    {
      protocolHandshake = System.currentTimeMillis();
      if (protocolHandshake - t2 >= maxSessionArrivalMs)
      {
        // For example, with the default 2000 ms, a stream that sends no byte within 2000 ms causes
        // a switch to polling for the next attempt.
        protocolMode = 2;
        connector.closeSocket();
        throw new SwsStreamException("Switched to polling! MAX_SESSIONID_ARRIVAL exceeded");
      }
      sleep(2);
    }
    try
    {
      // Once the session id is read, sendPending can send commands and poll can open poll URLs.
      protocol = inStream.readInt();
      if (protocol == -1)
      {
        throw new SwsStreamException("Protocol unsupported!");
      }
      loginStatus = inStream.readByte();
      sessionId = inStream.readString();
    }
    catch (SwsStreamException se1)
    {
      // An unsupported protocol is reported through onLogin and rethrown, and the protocol mode
      // stays as it is.
      connector.closeSocket();
      handler.onLogin(new ByteValueResponse((byte) -1, se1.getMessage()));
      throw se1;
    }
    catch (Exception e1)
    {
      // Any other failure while reading the handshake switches to polling for the next attempt.
      protocolMode = 2;
      connector.closeSocket();

      throw new SwsStreamException(
          "Switched to polling because we could not do the handshaking!");
    }
    // Each nonzero status is turned into a message, passed to onLogin and thrown, so connect
    // counts the attempt as failed.
    if (loginStatus != 0)
    {
      connector.closeSocket();
      String s2;
      switch (loginStatus)
      {
      case 2:
        s2 = "Login error - invalid usergroup!";
        break;
      case 3:
        s2 = "Login error - service not allowed!";
        break;
      case 1:
        s2 = "Login error!";
        break;
      default:
        s2 = "Login status error!";
        break;
      }
      handler.onLogin(new ByteValueResponse((byte) 1, s2));
      throw new SwsStreamException(s2);
    }
    // a session id was obtained, so streaming is kept from now on
    forceStreaming = true;

    System.out.println(" we obtained session id " + sessionId + ", protocol "
        + protocolMode + ", forced streaming " + forceStreaming);
    return inStream;
  }

  /**
   * Sends the queued requests as a separate request that carries the session id and the xcmd
   * parameter. The response body is discarded, because results arrive on the stream or the next
   * poll.
   */
  public final void sendPending()
  {
    if (closed) { return; }

    String s = encodeQueue();

    // Nothing is sent before a session id exists or when encodeQueue found the queue empty.
    if (getSessionId() != null && s != null)
    {
      s = "?sessid=" + getSessionId() + "&xcmd=" + s;

      URL url1 = null;
      try
      {
        url1 = new URL(getCurrentHost() + s);
      }
      catch (MalformedURLException e2)
      {
        return;
      }

      int tries = 0;

      // Streaming mode makes up to three tries, 3 s apart. Polling mode keeps retrying until a try
      // succeeds or the client closes.
      while (aborted == false && closed == false && (tries < 3 || getProtocolMode() == 2))
      {
        try
        {
          if (aborted)
          {
            return;
          }
          URLConnection urlConn = url1.openConnection();
          urlConn.setUseCaches(false);
          // Opening the input stream is what sends the request. Its content is not read.
          InputStream in2 = urlConn.getInputStream();
          try
          {
            if (in2 != null)
            {
              in2.close();
            }
          }
          catch (Exception ex) {}
          log("In handleClientRequest(): Request " + url1.toString() + " done!");
          lastRequestDone = System.currentTimeMillis();
          // Records when the command completed, so notifyPolling can wake a sleeping poll round to
          // fetch the results.
          notifyPolling();
          return;
        }
        catch (FileNotFoundException e)
        {
          log("In handleClientRequest(): " + e.getMessage() + " class:" + e.getClass().getName());
          // A file-not-found answer is passed to the handler as a notice, and there is no retry.
          handler.onNotice(new FlagResponse((byte) -56, e.getMessage()));
          sleep(3000);
          return;
        }
        catch (IOException expt2)
        {
          log("In handleClientRequest(): " + expt2.getMessage() + " class:" + expt2.getClass().getName());
          sleep(3000);
          // Other I/O errors count as a try and are retried after the 3 s pause.
          tries++;
        }
      }
    }
  }

  public final boolean sleep(long ms)
  {
    return sleep(ms, false);
  }

  /**
   * Returns true only when the thread was interrupted. Waking from sleepLock through notifyAll
   * returns false, just as when the full time has passed.
   */
  public final boolean sleep(long ms, boolean isPolling)
  {
    try
    {
      // A polling sleep waits on sleepLock, so notifyPolling can end it early. Other sleeps cannot
      // be cut short this way.
      if (isPolling)
      {
        synchronized (sleepLock)
        {
          sleepLock.wait(ms);
        }
      }
      else
      {
        Thread.sleep(ms);
      }
      return false;
    }
    catch (InterruptedException e)
    {
      return true;
    }
  }

  private static final int NUM_FAILOVER_ATTEMPTS = 2;

  /**
   * Starts the failover timer only while a fallback host is in use, the client is open and no
   * timer exists yet. Synchronizing on this instance keeps two callers from creating two timers.
   */
  public final void startFailoverTimer()
  {
    synchronized (this)
    {
      if (failoverTimer == null && hostIndex >= 0 && !closed) // redundancy active
      {
        failoverTimer = new Timer("Failover Recovery Timer", true);
        failoverTask = new FailoverTask();
        // FailoverTask runs on a daemon timer, first after 30 s and then every 30 s until it
        // succeeds or is cancelled.
        failoverTimer.schedule(failoverTask, FAILOVER_RETRY_DELAY, FAILOVER_RETRY_DELAY);
      }
    }
  }

  /**
   * Setting the field back to null lets startFailoverTimer create a new timer after the next move
   * to a fallback host.
   */
  public final void cancelFailoverTimer()
  {
    if (failoverTimer != null)
    {
      failoverTimer.cancel();
      failoverTimer = null;
    }
  }

  /**
   * Connects first if needed, then sends the queued requests.
   */
  public final void flushOutQueue()
  {
    // Does nothing once the client is closed.
    if (!closed)
    {
      if (!connected)
      {
        // connect(false, true) waits for a connect already in progress. A new connect already
        // carries the queue in its URL, so the following sendPending usually finds the queue empty
        // and returns.
        connect(false, true);
        sendPending();
      }
      else
      {
        sendPending();
      }
    }
  }

  /**
   * Lets callers that turned autoFlush off send the queue. Because it runs on flushExecutor, every
   * request enqueued before this call is already in the queue.
   */
  public void scheduleFlush()
  {
    try
    {
      flushExecutor.execute(new Runnable()
      {
        public void run()
        {
          flushOutQueue();
        }
      });
    }
    catch (RejectedExecutionException ree)
    {
      log("In flush RejectedExecutionException: " + ree.getMessage());
    }
  }

  /**
   * Without flushWakeup, this call returns at once with the current state while another connect is
   * running.
   */
  public boolean connect()
  {
    return connect(false, false);
  }

  /**
   * Only one thread at a time walks the hosts. Rounds go from the primary host through each
   * fallback host, with three tries per host, and repeat until a handshake succeeds, the client
   * closes, or the URL cannot be built. The result is the connected flag.
   */
  public final boolean connect(boolean reconnect, boolean flushWakeup)
  {
    if (closed) return false;
    synchronized (connectMonitor)
    {
      // With flushWakeup, the caller waits for any connect in progress and then either returns
      // true or starts connecting itself.
      if (flushWakeup)
      {
        while (connecting)
        {
          // somebody else is already trying to connect...
          // we go to wait
          log("call connect(): somebody else is already trying to connect... " +
              "we go to wait");
          try
          {
            connectMonitor.wait();
          }
          catch (InterruptedException e)
          {
            // we don't care..
          }
          log("we have been notified that something was changed with the connection");
        }
        if (connected)
        {
          // if we're already connected we quit
          log("call connect(): already connected");
          return true;
        }
        // otherwise we're not connected and nobody is trying to connect
        // so we start trying to connect...
        log("call connect(): start connecting...");
        connecting = true;
      }
      else
      {
        // Without flushWakeup, the caller never waits and returns the current connected state
        // while another thread connects.
        if (connecting)
        {
          log("call connect(): we are already trying to connect...");
          // we're trying to connect but don't want to wait for that to succeed
          return connected;
        }
        else
        {
          if (connected)
          {
            log("call connect(): already connected");
            return true;
          }
          else
          {
            log("call connect(): start connecting...");
            connecting = true;
          }
        }
      }
    }

    if (closed) return false;

    // aborted is cleared here, so a client that was aborted but not closed can connect again.
    aborted = false;

    // The old session id is dropped so that sendPending sends nothing until the new handshake
    // supplies one.
    sessionId = null;
    processor.connected = false;

    if (reconnect)
    {
      handler.onNotice(new FlagResponse((byte) 1, "Reconnecting to StreamingServer..."));
    }
    else
    {
      handler.onNotice(new FlagResponse((byte) 4, "Connecting to StreamingServer..."));
    }

    // The queue is encoded once and added to every attempt's URL, so pending and replayed requests
    // travel with the connect request and are recorded in sentRequests.
    String s = encodeQueue();

    synchronized (pollLock)
    {
      boolean established = false;

      // Each pass of this loop is a full round over the hosts. Failed rounds are separated by the
      // growing reconnectDelay sleep.
      while (!established && !aborted && !closed)
      {
        boolean failed;
        int c = 0;
        do
        {
          failed = false;
          if (closed)
          {
            break;
          }

          // hostIndex -1 selects the primary host, and other values select a fallback host.
          currentHost = (hostIndex == -1) ? primaryHost : hosts[hostIndex];
          URL url1 = null;
          try
          {
            url1 = buildUrl(s);
          }
          catch (MalformedURLException mfe1)
          {
            // A URL that cannot be built ends the connect for good. Waiters are woken and told the
            // client is not connected.
            handler.onLogin(new ByteValueResponse((byte) 1, mfe1.getMessage()));
            synchronized (connectMonitor)
            {
              connecting = false;
              connected = false;
              connectMonitor.notifyAll();
              return false;
            }
          }
          if (closed)
          {
            break;
          }

          connector = null;
          connector = new StreamConnection(url1, protocolMode == 1, connectTimeout, readTimeout);
          try
          {
            // The handshake wait grows with failed rounds and with the attempt number on this
            // host, as the example in openInputStream shows.
            inStream = openInputStream((failoverCount + c) * 1000 + maxSessionArrivalMs);
            established = true;
            break; // we are OK!
          }
          catch (IOException e)
          {
            failed = true;
            System.err.println("Connect (protocol " + protocolMode + ", forcing "
                + forceStreaming + "): Received " + e + ": " + e.getMessage());
            // Network-level failures are passed to the handler only in streaming mode.
            if (protocolMode == 1 && (e instanceof SocketTimeoutException
                || e instanceof SocketException || e instanceof UnknownHostException))
            {
              handler.onNotice(new FlagResponse((byte) 100, e.getMessage()));
            }
            System.err.println("In connect() -> [" + currentHost + "] " + e + ", attemps: " + c);
          }
          catch (SecurityException e1)
          {
            // A SecurityException is only reported. failed stays false, so neither the attempt
            // counter nor the host index moves.
            if (protocolMode == 1)
            {
              handler.onNotice(new FlagResponse((byte) 100, e1.getMessage()));
            }
          }

          // Same host stepping as pollOnce: three attempts per host, and restoreDefaults runs
          // before each new host.
          if (failed)
          {
            // After repeated failures on one host, move on to the next host
            if (c < NUM_FAILOVER_ATTEMPTS)
            {
              c++;
            }
            else
            {
              restoreDefaults();
              hostIndex++;
              c = 0;
            }
          }
        }
        while (failed && (hosts != null) && (hostIndex < hosts.length));

        // A fully failed round returns to the primary host and raises failoverCount, so the next
        // handshake waits longer.
        if (failed)
        {
          failoverCount++;
          if (failoverCount > MAX_FAILOVER_MULTIPLIER)
          {
            failoverCount = MAX_FAILOVER_MULTIPLIER;
          }
          resetHost();

          try
          {
            // reconnectDelay grows 1, 3, 5, … up to 30 seconds between rounds.
            Thread.sleep(reconnectDelay * 1000);
          }
          catch (InterruptedException ignore)
          {
          }
          reconnectDelay += 2;
          if (reconnectDelay > 30)
          {
            reconnectDelay = 30;
          }
        }
      }
    }
    // Reached after success, or after the loop ended because the client closed or was aborted.
    reconnectDelay = 1;
    if (!closed)
    {
      Log2.write("CONNECTED to " + currentHost);

      startFailoverTimer();

      if (!reconnect)
      {
        // Only a first connect starts the reader thread. A reconnect reuses the running thread,
        // which picks up the new inStream.
        if (mainThread == null || (mainThread != null && !mainThread.isAlive()))
        {
          mainThread = new Thread(this, "SwsAPI main");
          if (daemon)
          {
            mainThread.setDaemon(daemon);
          }
          mainThread.start();
        }

        handler.onNotice(new FlagResponse(
            (byte) 3,
            "Connected successfully."));
      }
      else
      {
        handler.onNotice(new FlagResponse(
            (byte) 2,
            "Reconnected successfully."));
      }

      // The flags are published under connectMonitor, and notifyAll releases threads waiting in
      // connect(…, true).
      synchronized (connectMonitor)
      {
        connected = true;
        connecting = false;
        connectMonitor.notifyAll();
      }
    }
    else
    {
      // When the client closed during connecting, waiters are still woken and see connected as
      // false.
      synchronized (connectMonitor)
      {
        connected = false;
        connecting = false;
        connectMonitor.notifyAll();
      }
    }
    return connected;
  }

  /**
   * Drains the queue in FIFO order into one byte buffer and returns it Base64-encoded, or null
   * when the queue is empty. Every request except an IdRequest is recorded in sentRequests so it
   * can be replayed after a reconnect.
   */
  public final String encodeQueue()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream ds = new DataOutputStream(baos);

    synchronized (outQueue) // Protect queue until all requests have moved to the session map
    {
      if (outQueue.isEmpty())
      {
        return null;
      }

      // When the client closes during the drain, the requests already written are still returned.
      do
      {
        if (closed) break;

        Request2 request = (Request2)outQueue.take();
        try
        {
          request.writeTo(ds);
        }
        catch (IOException e) {}

        if (!(request instanceof IdRequest))
        {
          sentRequests.put(new Integer(request.getRequestId()), request);
        }
      }
      while (!outQueue.isEmpty());
    }

    byte[] buf = baos.toByteArray();
    String s = Base64Codec.encodeToString(buf, true);
    // The encoding with flag true is kept only if decoding it gives back the same bytes. Otherwise
    // the buffer is encoded again with flag false.
    if (!Arrays.equals(buf, Base64Codec.decodeToBytes(s)))
    {
      s = Base64Codec.encodeToString(buf, false);
    }

    return s;
  }

  /**
   * Builds the connect URL from the current host and the login parameters, adds protocol=polling
   * in mode 2, and adds the encoded queue as xcmd when it is not null.
   */
  public final URL buildUrl(String req) throws MalformedURLException
  {
    // group is encoded without a null check, so setConnectionInfo must have set it before the
    // first connect.
    String s = currentHost + "?xstream&v=" + VERSION + "&group="
        + URLEncoder.encode(group);

    if (user != null) s += "&user=" + URLEncoder.encode(user);
    if (password != null) s += "&pass=" + URLEncoder.encode(password);
    if (appId != null) s += "&appid=" + URLEncoder.encode(appId);
    if (appUrl != null) s += "&appurl=" + URLEncoder.encode(appUrl);
    if (protocolMode == 2)
    {
      s += "&protocol=polling";
    }

    // The quote update policy code is sent on every connect.
    s += "&qup=" + quoteUpdatePolicy.getCode();
    if (req != null)
    {
      s += "&xcmd=" + req;
    }

    return new URL(s);
  }

  /** The number of entries a symbol list buffer keeps. */
  public int getSequence()
  {
    return 1000;
  }

  /** The number of points a chart series buffer keeps: the most a chart request asks for. */
  public int getSeriesSource()
  {
    return 32767;
  }

  /**
   * Returns null for an unknown id. A ClassCastException is thrown if the id holds a different
   * response type.
   */
  public ChartSeries getSeries(int requestId)
  {
    return (ChartSeries)responses.get(new Integer(requestId));
  }

  public StatusMapResponse getStatusMap(int requestId)
  {
    return (StatusMapResponse)responses.get(new Integer(requestId));
  }

  public ContractBuffer getContractBuffer(int requestId)
  {
    return (ContractBuffer)responses.get(new Integer(requestId));
  }

  /**
   * Runs every 30 s while a fallback host is in use. It requests the primary host's info page, and
   * if any line parses, it resets the failover counters, switches back to the primary host and
   * stops the timer.
   */
  public class FailoverTask extends TimerTask
  {
    public void run()
    {
      // Returns at once when the primary host is already in use or the client is closed.
      if (hostIndex < 0 || closed) return;

      // Holding pollLock keeps the switch back to the primary host from interleaving with a host
      // walk in connect or pollOnce.
      synchronized (pollLock)
      {
        Properties infoData = null;
        URL url = null;
        try
        {
          // build the url
          url = new URL(primaryHost + "?xinfo&group=" + URLEncoder.encode(group)
                        + ((appId != null) ? "&appid=" + URLEncoder.encode(appId.toLowerCase()) : ""));

          Log2.write("FAILOVER TASK " + url);

          // get the content of the url
          HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
          urlConnection.setUseCaches(false);
          urlConnection.setUseCaches(false);
          urlConnection.setConnectTimeout(4000);
          urlConnection.setReadTimeout(4000);
          InputStream urlInStream = urlConnection.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(urlInStream));

          // parse content and build properties list
          infoData = new Properties();

          String s;
          int c;
          // Each line is split at its first colon, so "a:b:c" gives key "a" and value "b:c". Lines
          // without a colon are skipped.
          for (s = reader.readLine(); s != null; s = reader.readLine())
          {
            c = s.indexOf(':');
            if (c > -1)
            {
              infoData.put(s.substring(0, c), s.substring(c + 1));
            }
          }

          reader.close();

          // Any parsed line counts as proof that the primary host is reachable. resetHost closes
          // the current stream, so the reader reconnects to the primary host.
          if (infoData.size() > 0)
          {
            failoverCount = 0;
            reconnectDelay = 1;

            resetHost();
            Log2.write("SUCCESS " + getCurrentHost());
            cancelFailoverTimer();
          }
        }
        catch (Exception e)
        {
          // A failed probe leaves the timer running, so it is tried again in 30 s.
          System.err.println("(FAILOVER) Cannot access " + url + " [" + e.getMessage() + "]");

          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Runs minPollDelayMs after the first request of a batch. The flag is checked again under
   * flushLock, so a full-queue flush in enqueue and this task do not both flush the same batch.
   */
  public class FlushTask extends TimerTask
  {
    public void run()
    {
      if (!closed && !aborted && flushScheduled)
      {
        synchronized (flushLock)
        {
          if (flushScheduled)
          {
            flushScheduled = false;
            flushOutQueue();
          }
        }
      }
    }
  }

  /**
   * Always writes to Log2. With debug set, it also prints with a timestamp to standard output.
   */
  public static final void log(String s)
  {
    Log2.write(s);
    if (debug)
    {
      System.out.println(new Date() + ": " + s);
    }
  }

  /**
   * Splits at the last '|', so "A|B|C" gives "A|B" and "C". Without a bar, the whole id is used
   * with defaultSuffix, or with "" when no suffix is set.
   */
  public final String[] splitSession(String id)
  {
    String[] args = new String[2];
    int pos = id.lastIndexOf('|');
    if (pos < 0)
    {
      args[0] = id;
      args[1] = (defaultSuffix == null) ? "" : defaultSuffix;
    }
    else
    {
      args[0] = id.substring(0, pos);
      args[1] = id.substring(pos + 1);
    }
    return args;
  }

  /**
   * Opens the stream on its own thread so openInputStream can give up after a time limit. A stream
   * that opens in time is handed over through connectLock, and a failure is kept for getFailure.
   */
  public class Connector extends Thread
  {
    public Exception failure;
    /**
     * This field hides the outer class's aborted field. Only setAborted sets it, when
     * openInputStream has stopped waiting.
     */
    public volatile boolean aborted = false;

    public void setAborted(boolean abortedGlobal)
    {
      aborted = abortedGlobal;
    }

    public void run()
    {
      MessageInputStream msgIn = null;
      try
      {
        msgIn = new MessageInputStream(connector.openStream());
        synchronized (connectLock)
        {
          // The check under connectLock makes sure a stream that opens after the timeout is never
          // published as inStream.
          if (!aborted)
          {
            failure = null;
            inStream = msgIn;
            connectLock.notify();
          }
        }
      }
      catch (Exception e)
      {
        // The stored exception lets openInputStream rethrow the real cause when it times out.
        failure = e;
        System.err.println("Connector failed-> " + e.getMessage());
      }
    }

    public Exception getFailure()
    {
      return failure;
    }
  }
}
