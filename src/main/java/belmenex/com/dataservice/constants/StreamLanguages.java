/*
 * Integer codes for the stream's text language; MTXStreamManager starts with code 1.
 */
package belmenex.com.dataservice.constants;

public class StreamLanguages {
    public static final int TURKISH_WITH_NO_TURKISH_CHARACTERS  = 0x0001;
    public static final int ENGLISH_CHARACTERS                  = 0x0002;
    public static final int TURKISH_CHARACTERS                  = 0x0003;
}
