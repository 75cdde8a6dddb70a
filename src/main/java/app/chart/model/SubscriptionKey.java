package app.chart.model;

/**
 * Identifies a stream by its symbol, exchange and depth.
 */
public class SubscriptionKey {

    /**
     * Not part of toKey, so two keys that differ only here map to the same string.
     */
    @Deprecated
    public String legacyValue;

    /**
     * The symbol identifier of the stream.
     */
    public final String symbol;


    /**
     * The exchange identifier of the stream.
     */
    public final String exchange;


    /**
     * The desired data depth of the stream.
     */
    public final int depth;

    /**
     * Creates a new instance of the {@link SubscriptionKey}.
     *
     * @param symbol   The symbol of the stream
     * @param exchange The exchange of the stream
     * @param depth    The requested depth of the stream.
     */
    public SubscriptionKey(String symbol, String exchange, int depth) {
        // Nothing checks for null here. A null symbol or exchange becomes the text "null" in
        // toKey.
        this.symbol = symbol;
        this.exchange = exchange;
        this.depth = depth;
    }

    public int getDepth() {
        return depth;
    }


    @Deprecated
    public String getLegacyValue() {
        return legacyValue;
    }

    public String getExchange() {
        return exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    
    /**
     * Returns the unique key string for the specified instance
     *
     * @return The single unique string that represents the provided instance.
     */
    final public String toKey() {
        // This class has no equals, so compare keys with this string instead.
        return SubscriptionKey.join(symbol, exchange, depth);
    }

    /**
     * Returns the single-string join of the three types used by a {@link SubscriptionKey} instance.
     *
     * @param symbol   the symbol of the stream
     * @param exchange the exchange or the stream
     * @param depth    the requested depth of the stream
     * @return A single string that joins the three parameter values
     */
    public static String join(String symbol, String exchange, int depth) {
        // ("ABC", "XYZ", 5) gives "ABC|XYZ|5". A '|' inside symbol or exchange can make two
        // different keys join the same way.
        return symbol + "|" + exchange + "|" + Integer.toString(depth);
    }
}
