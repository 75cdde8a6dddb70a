package belmenex.com.dataservice.constants;

/**
 * The stream's languages; StreamLanguages holds the same codes as plain ints.
 */
public enum MTXStreamLanguage {
    TURKISH_WITH_NO_TURKISH_CHARACTERS,
    ENGLISH_CHARACTERS,
    TURKISH_CHARACTERS
}
