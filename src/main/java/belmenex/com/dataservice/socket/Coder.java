/*
 * Turns a string into a self-checking ASCII token and back. encodeString maps each char to one
 * byte and packs every three bytes into four ALPHABET characters, padding with '$'. It places 24
 * bits of a CRC-32 of that payload as two characters in front and two behind. decodeString(String)
 * checks the length and the CRC, then decodeString(String, int) undoes the packing using
 * decodeSextet and convertASCIIByte.
 */
package belmenex.com.dataservice.socket;

public class Coder {

    public static final char CHR_C = 'Ç';
    public static final char CHR_G = 'Ğ';
    public static final char CHR_I = 'İ';
    public static final char CHR_O = 'Ö';
    public static final char CHR_S = 'Ş';
    public static final char CHR_U = 'Ü';

    public static final char CHR_c = 'ç';
    public static final char CHR_g = 'ğ';
    public static final char CHR_i = 'ı';
    public static final char CHR_o = 'ö';
    public static final char CHR_s = 'ş';
    public static final char CHR_u = 'ü';

    // CRC wandtabelle
    static int crcTable[];

    // Encoder/ Decoder Tabelle
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789*!".toCharArray();

    // CRC
    private static final int crc32(byte b[], int offset, int length) {
        // The table is built on the first call and then reused; entry i is the CRC of byte value
        // i, computed by crcTableEntry.
        if (crcTable == null) {
            crcTable = new int[256];
            for (int i = 256; i-- > 0;) {
                crcTable[i] = crcTableEntry(i);
            }
        }

        int crc = 0xFFFFFFFF; // initial contents of LFBSR
        int end = offset + length;
        for (int i = offset; i < end; ++i) {
            // b[i] is signed and sign-extends in the XOR, but & 0xff keeps only the low eight
            // bits, so byte 0x80 still selects entry 128.
            int index = ((crc ^ b[i]) & 0xff);
            crc = (crc >>> 8) ^ crcTable[index];
        }
        return ~crc;
    }

    // CRC erzeugen
    private static final int crcTableEntry(int index) {
        // Reflected CRC-32 of one byte, bit by bit: eight rounds shift right and XOR the
        // polynomial 0xEDB88320 whenever the bit shifted out is 1.
        int value = index & 0xFF;
        int crc = value;
        for (int i = 8; i-- > 0;) {
            if ((crc & 1) != 0) {
                crc = (crc >>> 1) ^ 0xedb88320;
            } else {
                crc >>>= 1;
            }
        }
        return crc;
    }

    public static String encodeString(String data) {
        int dataLen = data.length();
        byte[] dataByte = new byte[dataLen];

        for (int i = 0; i < dataLen; i++) {
            // Each char becomes exactly one byte, so the payload length equals the string length.
            dataByte[i] = (byte) Coder.convertCharASCII(data.charAt(i));
        }

        // The payload size is rounded up to a multiple of four, plus 4 CRC characters. For 1 byte,
        // out = 1 and pad = 3, giving 8 slots; 0 bytes give just the 4 CRC slots.
        int out = (dataLen * 4) / 3;
        int pad = (4 - out % 4) % 4;
        byte[] enc = new byte[out + pad + 4];

        int i = 0; // index into bytes
        // Slots 0 and 1 stay free for the leading CRC characters, which are known only after the
        // payload is written.
        int index = 2;
        int a1, a2, a3;
        for (; i <= dataLen - 3; i += 3) {
            a1 = (dataByte[i] & 0xff) << 16;
            a2 = (dataByte[i + 1] & 0xff) << 8;
            a3 = dataByte[i + 2] & 0xff;
            int e = a1 | a2 | a3;
            enc[index++] = (byte) ALPHABET[(e >> 18) & 0x3f];
            enc[index++] = (byte) ALPHABET[(e >> 12) & 0x3f];
            enc[index++] = (byte) ALPHABET[(e >> 6) & 0x3f];
            enc[index++] = (byte) ALPHABET[(e >> 0) & 0x3f];
        }

        // Pad with 1 or 2 '$'s if necessary
        if (i == dataLen - 2) {
            // Two bytes left: they give three characters plus '$'. '$' lies outside ALPHABET, so
            // the decoder can spot it.
            a1 = (dataByte[i] & 0xff) << 16;
            a2 = (dataByte[i + 1] & 0xff) << 8;
            int e = a1 | a2;
            enc[index++] = (byte) ALPHABET[(e >> 18) & 0x3f];
            enc[index++] = (byte) ALPHABET[(e >> 12) & 0x3f];
            enc[index++] = (byte) ALPHABET[(e >> 6) & 0x3f];
            enc[index++] = (byte) '$';
        } else if (i == dataLen - 1) {
            // One byte left: it gives two characters plus "$$". For "A" (0x41), e = 0x410000 and
            // both indexes are 16, giving "QQ$$".
            a1 = (dataByte[i] & 0xff) << 16;
            int e = a1;
            enc[index++] = (byte) ALPHABET[(e >> 18) & 0x3f];
            enc[index++] = (byte) ALPHABET[(e >> 12) & 0x3f];
            enc[index++] = (byte) '$';
            enc[index++] = (byte) '$';
        }
        // The CRC covers only the payload slots; its bits 23-12 become the two leading characters
        // and bits 11-0 the two trailing ones.
        int crc = crc32(enc, 2, index - 2);
        enc[0] = (byte) ALPHABET[(crc >> 18) & 0x3f];
        enc[1] = (byte) ALPHABET[(crc >> 12) & 0x3f];
        enc[index + 0] = (byte) ALPHABET[(crc >> 6) & 0x3f];
        enc[index + 1] = (byte) ALPHABET[(crc >> 0) & 0x3f];
        return new String(enc);
    }

    public static String decodeString(String input) {
        // The input needs two CRC characters on each side of a payload whose length is a multiple
        // of four; anything else, including inputs under 4 characters, returns null.
        int inputLenght = input.length() - 4;
        if ((inputLenght < 0) || ((inputLenght % 4) != 0)) {
            return null;
        }

        // Only the low 24 bits can match, since encodeString emitted just those.
        int crc = crc32(input.getBytes(), 2, inputLenght) & 0xFFFFFF;
        int inputCode0 = decodeSextet(input.charAt(0));
        int inputCode1 = decodeSextet(input.charAt(1));
        int inputCode2 = decodeSextet(input.charAt(inputLenght + 2));
        int inputCode3 = decodeSextet(input.charAt(inputLenght + 3));
        if (crc != ((inputCode0 << 18)
                | (inputCode1 << 12)
                | (inputCode2 << 6)
                | ((inputCode3 << 0) & 0xFF))) {
            return null;
        }

        return decodeString(input, inputLenght);
    }

    /**
     * Reads input_len payload characters from index 2, after the leading CRC pair, and does not
     * check the CRC. Padding makes j stop short, so only the first j chars are returned.
     */
    public static String decodeString(String input, int input_len) {
        int i;
        char[] ret_char = new char[input_len * 3 / 4];
        int j = 0;
        for (i = 0; i < input_len;) {
            // Konvert zu einem Byte
            int inputCode0 = decodeSextet(input.charAt(i + 2));
            int inputCode1 = decodeSextet(input.charAt(i + 3));
            int inputCode2 = decodeSextet(input.charAt(i + 4));
            int inputCode3 = decodeSextet(input.charAt(i + 5));
            i += 4;
            int crc = (inputCode0 << 18)
                    | (inputCode1 << 12)
                    | (inputCode2 << 6)
                    | ((inputCode3 << 0) & 0xFF);
            int outputCode = (crc >> 16) & 0xFF;
            ret_char[j++] = convertASCIIByte(outputCode);
            // After i += 4, charAt(i) is this group's third character and charAt(i + 1) its
            // fourth, because the payload starts at offset 2; a '$' there means the group held one
            // or two bytes.
            if (input.charAt(i) == '$') {
                break;
            }
            ret_char[j++] = convertASCIIByte((crc >> 8) & 0xFF);
            if (input.charAt(i + 1) == '$') {
                break;
            }
            ret_char[j++] = convertASCIIByte((crc >> 0) & 0xFF);
        }
        return new String(ret_char, 0, j);
    }

    // index der ALPHABET tabelle
    private static int decodeSextet(char c) {
        // Inverse of the ALPHABET positions: 'A' gives 0, 'a' 26, '0' 52, '*' 62 and '!' 63; any
        // other character, '$' included, gives 0.
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        } else if (c >= 'a' && c <= 'z') {
            return (c - 'a') + 26;
        } else if (c >= '0' && c <= '9') {
            return (c - '0') + 26 + 26;
        } else if (c == '*') {
            return 62;
        } else if (c == '!') {
            return 63;
        } else {
            return 0;
        }
    }

    /**
     * Inverse of convertCharASCII for the twelve Turkish letters; any other value is returned as
     * (char) of the argument as given.
     */
    public static char convertASCIIByte(int ascii) {
        int a = ascii &0xFF;
        switch (a) {
            case 199:
                return CHR_C;
            case 208:
                return CHR_G;
            case 221:
                return CHR_I;
            case 214:
                return CHR_O;
            case 222:
                return CHR_S;
            case 220:
                return CHR_U;

            case 231:
                return CHR_c;
            case 240:
                return CHR_g;
            case 253:
                return CHR_i;
            case 246:
                return CHR_o;
            case 254:
                return CHR_s;
            case 252:
                return CHR_u;

            default:
                return (char) ascii;
        }
    }

    /**
     * Gives the twelve Turkish letters one-byte codes (ISO-8859-9 values, e.g. 'ş' is 254); any
     * other char keeps only its low eight bits.
     */
    public static int convertCharASCII(char ch) {
        switch (ch) {
            case CHR_C:
                return 199;
            case CHR_G:
                return 208;
            case CHR_I:
                return 221;
            case CHR_O:
                return 214;
            case CHR_S:
                return 222;
            case CHR_U:
                return 220;

            case CHR_c:
                return 231;
            case CHR_g:
                return 240;
            case CHR_i:
                return 253;
            case CHR_o:
                return 246;
            case CHR_s:
                return 254;
            case CHR_u:
                return 252;
            default:
                return ((int) ch) & 0xFF;
        }
    }
}
