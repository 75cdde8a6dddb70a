/*
 * Appends formatted log lines to a file whose path is read from persistent key-value storage.
 * logWriteFile gets a tag and caller prefix from resolveCaller and turns its arguments into text
 * through buildMessage, which may pretty-print JSON or XML. It then optionally passes the message
 * through AesGcmEncryption.encryptXOR and hands the timestamped line to FileStorage.saveFile. The
 * crypto key and global tag are instance state set through setters and read on every write.
 * fileStorage and storageManager must be injected before logWriteFile is called.
 */
package com.evrozo.mobile.framework.util;

import android.os.Build;

import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LogFileUtils {

    private static final String lineSeparator = System.getProperty("line.separator");

    /**
     * Null means messages are written as plain text; once set, each message body and the device
     * header are passed through encryptXOR with it.
     */
    private String cryptoKey = null;
    private String globalTag = "";
    /**
     * Kept in step with globalTag by setGlobalTag, so resolveCaller can skip the stack walk
     * whenever a global tag is set.
     */
    private boolean globalTagEmpty = true;
    private int stackDepth = 1;

    @Inject
    public LogFileUtils() {
    }

    @Inject
    FileStorage fileStorage;

    @Inject
    StorageManager storageManager;

    /**
     * Indexed by the low four bits of the priority: 2 gives 'V' and so on up to 7, which gives
     * 'A'; 0 and 1 give a space, and a value from 8 to 15 falls outside the array and throws.
     */
    private final static char[] levelChars = new char[] {
            ' ',' ','V','D','I','W','E','A'
    };

    private class LogLocation {
        String tag;
        String prefix;

        LogLocation(String tag, String[] lines, String prefix) {
            this.tag = tag;
            this.prefix = prefix;
        }
    }

    /**
     * With a global tag, returns it with a plain ': ' prefix. Otherwise it reads frame 3 of a
     * fresh stack trace, where frame 0 is this method and frame 1 is logWriteFile. It derives a
     * class name from that frame and uses it as the tag when the given tag is empty, so tag must
     * not be null in this case.
     */
    private LogLocation resolveCaller(String tag) {
        if (! globalTagEmpty){
            return new LogLocation(globalTag, null, ": ");
        } else {
            StackTraceElement[] st = new Throwable().getStackTrace();
            int i=3;
            StackTraceElement e = st[i];

            String fileName = e.getFileName();
            String className;
            // Without a file name the class name is used instead, e.g. 'com.x.Outer$Inner' becomes
            // 'Outer' and the file is taken as 'Outer.java'.
            if (fileName == null) {
                className = e.getClassName();
                String[] paths = className.split("\\.");
                if (paths.length > 0) {
                    className = paths[paths.length-1];
                }
                i = className.indexOf('$');
                if (i != -1){
                    className = className.substring(0, i);
                }
                fileName = className + ".java";
            } else {
                // With a file name the class name is everything before the first dot, e.g.
                // 'Foo.java' gives 'Foo'.
                i = fileName.indexOf('.');
                className = i == -1 ? fileName : fileName.substring(0, i);
            }

            if (globalTagEmpty && tag.isEmpty()) {
                tag = className;
            }

            String threadName = Thread.currentThread().getName();
            String methodName = new Formatter().format("%s(%s:%d)", e.getMethodName(), fileName, e.getLineNumber()).toString();
            // Gives e.g. ' [doWork(Foo.java:42)]: ', which logWriteFile puts in front of the
            // message.
            String prefix = " [" + methodName + "]: ";
            if (stackDepth <= 1) {
                return new LogLocation(tag, new String[] {
                        methodName
                }, prefix);
            } else {
                int depth = Math.min(stackDepth, st.length - 3);
                String[] lines = new String[depth];
                lines[0] = methodName;
                String dummyName = new Formatter().format("%" + (threadName.length() + 2) + "s", "").toString();

                for (int j=1; j<depth; ++j) {
                    i = j + 3;
                    e = st[i];
                    lines[j] = new Formatter().format("%s%s(%s:%d)", dummyName, e.getMethodName(), e.getFileName(), e.getLineNumber()).toString();
                }

                return new LogLocation(tag, lines, prefix);
            }
        }
    }

    /**
     * type is the high nibble of the priority: 0x20 (32) pretty-prints a single argument as JSON
     * and 0x30 (48) as XML. A null array gives "null". Several arguments give one 'args[i] =
     * value' line each, with null values printed as "null".
     */
    private String buildMessage(int type, Object... args) {
        String message = "null";
        if (args != null) {
            Object object;
            if (args.length == 1){
                object = args[0];
                message = object != null ? object.toString() : "null";
                if (type == 32){ // JSON
                    message = formatJson(message);
                } else if (type == 48) { // XML
                    message = formatXml(message);
                }
            } else {
                StringBuilder sb = new StringBuilder();
                for (int c=0, lN=args.length; c < lN; ++c){
                    object = args[c];
                    sb.append("args").append("[").append(c).append("]").append(" = ").append(object != null ? object.toString() : "null").append(lineSeparator);
                }
                message = sb.toString();
            }
        }
        return message;
    }

    private String formatJson(String json) {
        try {
            // Only text starting with '{' or '[' is re-indented with four spaces. On a parse error
            // the stack trace is printed and the input is returned unchanged.
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                json = jsonObject.toString(4);
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                json = jsonArray.toString(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private String formatXml(String xml) {
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            transformer.transform(xmlInput, xmlOutput);

            // Puts a line break after the first '>', so the first tag or declaration stands on its
            // own line. Any failure returns the original text.
            return xmlOutput.getWriter().toString().replaceFirst(">", ">" + lineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xml;
    }

    public String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n").append("************* Log Head ****************");
        sb.append("\n").append("Device Manufacturer: " + Build.MANUFACTURER);
        sb.append("\n").append("Device Model       : " + Build.MODEL);
        sb.append("\n").append("Android Version    : " + Build.VERSION.RELEASE);
        sb.append("\n").append("Android SDK        : " + Build.VERSION.SDK_INT);
        sb.append("\n").append("************* Log Head ****************");
        sb.append("\n\n");

        // Without a crypto key, the header text is returned unencrypted, after two spaces and
        // followed by a line break.
        String encryptKey = cryptoKey != null ? AesGcmEncryption.encryptXOR(sb.toString(), cryptoKey) : sb.toString();
        sb = new StringBuilder();
        sb.append("  ").append(encryptKey).append(lineSeparator);

        return sb.toString();
    }

    /**
     * For example, priority 0x24 selects JSON formatting and level 'I'. The timestamp, level char
     * and tag stay readable, and only the prefixed message is passed through encryptXOR.
     */
    public void logWriteFile(int priority, String tag, Object... object) {
        LogLocation loc = resolveCaller(tag);
        String message = buildMessage(priority & 0xf0, object);
        message = loc.prefix + message;
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", new Locale("tr", "TR")).format(new Date());

        if (cryptoKey != null) {
            message = AesGcmEncryption.encryptXOR(message, cryptoKey);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(dateString).append(levelChars[priority & 0x0f]).append("/").append(loc.tag).append("  ").append(message).append(lineSeparator);
        // An empty or unset path means the line is built but nothing is written.
        String filePath = storageManager.getPersistentKeyValueStorage().getString("freamwork_log_full_path", "");
        if (!filePath.isEmpty()) {
            fileStorage.saveFile(sb.toString(), filePath);
        }
    }

    public void setCryptoKey(String cryptoKey) {
        this.cryptoKey = cryptoKey;
    }

    /**
     * An empty tag brings back per-call tag and prefix resolution; a null tag throws here.
     */
    public void setGlobalTag(String tag) {
        this.globalTag = tag;
        this.globalTagEmpty = tag.isEmpty();
    }
}
