package app.util.constants;

public class DoubleConstants {

    /**
     * Boxed NaN. Under == NaN never equals itself, so test it with isNaN.
     */
    public static final Double NAN = Double.NaN;

}
