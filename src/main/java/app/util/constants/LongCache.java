package app.util.constants;

public class LongCache {

    public static final int CACHE_SIZE;

    public static final Long[] CACHE;

    public static final Long MAX_LONG;

    static {
        // The system property can only raise the cache above 128. Smaller, equal or unparsable
        // values keep 128.
        final String longCacheSizeAsString = System.getProperty("com.veldefen.atas.framework.utils.LongCache" + ".size");
        // Set LongCache size;
        int longCacheSize = 128;
        if (longCacheSizeAsString != null) {
            try {
                int longCacheSizeInt = Integer.parseInt(longCacheSizeAsString);
                if (longCacheSizeInt > 128) {
                    longCacheSize = longCacheSizeInt;
                }
            } catch (NumberFormatException ignored) {
            }
        }

        CACHE_SIZE = longCacheSize;
        CACHE = new Long[CACHE_SIZE];

        MAX_LONG = Long.MAX_VALUE;

        // Fills 0 to CACHE_SIZE-1, so valueOf returns one shared instance per value in that range.
        for (long i = 0; i < CACHE.length; i++) {
            CACHE[(int) i] = i;
        }
    }

    public static Long valueOf(long l) {
        if (l >= CACHE_SIZE) {
            // Long.MAX_VALUE always returns the same instance. Other large values get a new box
            // each call.
            return l == Long.MAX_VALUE ? MAX_LONG : new Long(l);
        } else if (l >= 0) {
            return CACHE[(int) l];
        } else {
            // Negative values are autoboxed and never come from CACHE.
            return l;
        }
    }

}
