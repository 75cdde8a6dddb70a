/*
 * Gets an Android project ready for a plain javac and Robolectric build: main runs the steps in a
 * fixed order, and each step reads what the earlier ones left in the build folder. unpackAars
 * fills build/aar, which aars lists for unpackClasses, writePublicXml and runAapt. public.xml must
 * be in the copied res folder before aapt runs, and dropStaleClasses compares the R sources aapt
 * has just written with those of the last run. Unpacking is skipped where a stamp file is at least
 * as new as its source, while the copied res folder and generated-sources/r are wiped and written
 * anew on each run.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The build's own step before javac (run by Maven in generate-sources):
 * <ol>
 * <li>the left-out list of README.md becomes the javac excludes file;</li>
 * <li>each AAR is unpacked; its classes.jar (and libs/*.jar) goes into aar-classes, which javac has on its class
 * path and which the build copies into the class output folder for the tests;</li>
 * <li>src/main/res is copied and given values/public.xml, which pins the ids of the committed R.java files
 * for the resources that exist;</li>
 * <li>aapt writes R for the app package, the namespaces without a committed R and every AAR package, and the
 * resource package that Robolectric loads (named in test_config.properties).</li>
 * </ol>
 * Arguments: project folder, build folder, framework-res.apk.
 */
public class BuildPrep {
    /**
     * Removed from aapt's extra packages and named as the custom package in the test config.
     */
    static final String APP_PACKAGE = "com.evrozo.osmanli";
    /** Namespaces that the code imports an R from and that have no committed R.java. */
    static final String[] EXTRA_PACKAGES = {
            "com.evrozo.mobile.framework", "com.evrozo.mobile.uiframework", "com.solrera.internal.mtxutil",
            "com.fentavio.storyly", "com.belmenex.dumrul", "belmenex.com.mtxtable", "com.belmenex.mtxdepth",
            "com.belmenex.mtxdetail"};
    /**
     * Takes the path from README lines such as "- src/main/java/com/x/A.java: not built" as group
     * 1; the lazy match and the optional colon keep the colon out of the path, and a space must
     * follow.
     */
    static final Pattern LEFT_OUT = Pattern.compile("^- (src/main/java/\\S+?):? ");
    /**
     * Captures a field name and its decimal id, as in "int app_name = 2131623963;".
     */
    static final Pattern R_FIELD = Pattern.compile("int (\\w+) = (\\d+);");
    /**
     * Captures the name of a class opening, so "public static final class string {" gives
     * "string"; the outer class R also matches, and the caller skips it.
     */
    static final Pattern R_CLASS = Pattern.compile("class (\\w+)\\s*\\{");
    /**
     * The whitespace required after the tag name makes "<string-array" fail as "string" and match
     * as "string-array" instead.
     */
    static final Pattern VALUE = Pattern.compile(
            "<(string|color|dimen|bool|integer|style|attr|array|string-array|integer-array|plurals|drawable|fraction)\\s[^>]*?name=\"([^\"]+)\"");
    /**
     * Two alternatives because type may come before or after name: groups 1 and 2 hold type and
     * name in the first order, groups 4 and 3 in the second.
     */
    static final Pattern ITEM = Pattern.compile("<item\\s[^>]*?type=\"(\\w+)\"[^>]*?name=\"([^\"]+)\"|<item\\s[^>]*?name=\"([^\"]+)\"[^>]*?type=\"(\\w+)\"");
    static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path build = Path.of(args[1]);
        Path frameworkRes = Path.of(args[2]);
        // Made even when there is no AAR, so the folder given to javac exists.
        Files.createDirectories(build.resolve("aar-classes"));
        Files.createDirectories(base.resolve("stubs"));

        writeExcludes(base, build);
        unpackAars(build);
        // Listed only after unpacking, so AARs unpacked on this run are included.
        List<Path> aars = aars(build);
        for (Path aar : aars) {
            unpackClasses(aar, build.resolve("aar-classes"));
        }
        Path res = build.resolve("res");
        // The copy comes first because definedResources reads it and public.xml is written into it
        // before aapt runs.
        copyResources(base.resolve("src/main/res"), res);
        writePublicXml(base, res, aars);
        runAapt(base, build, res, aars, frameworkRes);
        // Must follow runAapt, since it hashes the R sources that aapt has just written.
        dropStaleClasses(build);
        writeTestConfig(base, build);
    }

    /**
     * Writes one path per matching README line, relative to src/main/java, so "-
     * src/main/java/com/x/A.java: ..." becomes "com/x/A.java"; with no match the file is written
     * empty.
     */
    static void writeExcludes(Path base, Path build) throws IOException {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(base.resolve("README.md"))) {
            Matcher m = LEFT_OUT.matcher(line);
            if (m.find()) {
                out.add(m.group(1).substring("src/main/java/".length()));
            }
        }
        Files.write(build.resolve("left-out.excludes"), out);
    }

    static void unpackAars(Path build) throws IOException {
        Path files = build.resolve("aar-files");
        if (!Files.isDirectory(files)) {
            return;
        }
        try (Stream<Path> s = Files.list(files)) {
            for (Path aar : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".aar"))::iterator) {
                String name = aar.getFileName().toString();
                // Each X.aar in aar-files goes into aar/X, the name less its four-character
                // ".aar".
                Path dir = build.resolve("aar").resolve(name.substring(0, name.length() - 4));
                Path stamp = dir.resolve(".unpacked");
                // Skips an AAR whose stamp is at least as new as the file; the stamp is written
                // only after the last entry, so an unpack that fails part way is redone on the
                // next run.
                if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) {
                    continue;
                }
                try (ZipInputStream in = new ZipInputStream(Files.newInputStream(aar))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        Path target = dir.resolve(e.getName()).normalize();
                        // Entries whose normalized path leaves the AAR's folder are skipped, as
                        // are directory entries; the folders come from createDirectories on each
                        // file's parent.
                        if (e.isDirectory() || !target.startsWith(dir)) {
                            continue;
                        }
                        Files.createDirectories(target.getParent());
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        // The fixes work on the copy just written, reading it back and rewriting
                        // it in place.
                        if (e.getName().matches("res/values[^/]*/[^/]+\\.xml")) {
                            Files.writeString(target, forAapt1(Files.readString(target)));
                        } else if (e.getName().matches("res/layout[^/]*/[^/]+\\.xml")) {
                            // aapt 1 takes no @id that the layout declares further down
                            Files.writeString(target, Files.readString(target).replace("\"@id/", "\"@+id/"));
                        }
                    }
                }
                Files.writeString(stamp, "");
            }
        }
    }

    /** AAR values are written for aapt2; aapt1 wants ids as items and no new format on android: attrs. */
    static String forAapt1(String xml) {
        // <id name="close"/> becomes <item type="id" name="close"/>, and <attr format="color"
        // name="android:tint" becomes <attr name="android:tint"; an attr whose name comes before
        // its format is left as it is.
        return xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<attr format=\"\\w+\" name=\"android:", "<attr name=\"android:");
    }

    static List<Path> aars(Path build) throws IOException {
        Path dir = build.resolve("aar");
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            // Sorted, so the -S order and the public.xml lines stay the same from run to run.
            return s.filter(Files::isDirectory).sorted().toList();
        }
    }

    static void unpackClasses(Path aar, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) {
            jars.add(aar.resolve("classes.jar"));
        }
        if (Files.isDirectory(aar.resolve("libs"))) {
            try (Stream<Path> s = Files.list(aar.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            // Each jar has its own stamp, named after the AAR folder and the jar, e.g.
            // ".aar-core-classes.jar".
            Path stamp = classes.resolve(".aar-" + aar.getFileName() + "-" + jar.getFileName());
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(jar)) >= 0) {
                continue;
            }
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // classes, and the Kotlin module files that let Kotlin code find top-level functions (core-ktx)
                    boolean kotlinModule = e.getName().startsWith("META-INF/") && e.getName().endsWith(".kotlin_module");
                    // Copies Kotlin module files and class files outside META-INF, so classes
                    // under META-INF/versions are left out; a later jar overwrites a class of the
                    // same name.
                    if (e.isDirectory() || !kotlinModule && (!e.getName().endsWith(".class") || e.getName().startsWith("META-INF/"))) {
                        continue;
                    }
                    Path target = classes.resolve(e.getName());
                    Files.createDirectories(target.getParent());
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            Files.writeString(stamp, "");
        }
    }

    static void copyResources(Path from, Path to) throws IOException {
        if (Files.exists(to)) {
            try (Stream<Path> s = Files.walk(to)) {
                // Deletes the deepest paths first, so each folder is already empty when its turn
                // comes.
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // values is made even when there is no source res, because public.xml is written there.
        Files.createDirectories(to.resolve("values"));
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> s = Files.walk(from)) {
            // Files.walk yields a folder before its contents, so each folder exists before its
            // files are copied.
            for (Path p : (Iterable<Path>) s::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** type/name of every resource defined under the given res folders. */
    static Set<String> definedResources(List<Path> resDirs) throws IOException {
        // Holds entries such as "layout/main" or "string/app_name"; the TreeSet keeps them sorted
        // and counts a resource defined under several qualifiers only once.
        Set<String> defined = new TreeSet<>();
        for (Path res : resDirs) {
            if (!Files.isDirectory(res)) {
                continue;
            }
            try (Stream<Path> s = Files.walk(res)) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    // Files that sit straight in a res folder have no type folder and are skipped.
                    if (Files.isDirectory(p) || p.getParent().equals(res)) {
                        continue;
                    }
                    String folder = p.getParent().getFileName().toString();
                    // The type is the folder name up to its first dash: "drawable-hdpi" gives
                    // "drawable", "values-tr" gives "values".
                    String type = folder.split("-")[0];
                    String file = p.getFileName().toString();
                    String text = file.endsWith(".xml") ? Files.readString(p, StandardCharsets.UTF_8) : "";
                    if (!type.equals("values")) {
                        // The name ends at the first dot, so "ic_close.9.png" in drawable gives
                        // "drawable/ic_close".
                        defined.add(type + "/" + file.substring(0, file.indexOf('.') < 0 ? file.length() : file.indexOf('.')));
                    } else {
                        Matcher m = VALUE.matcher(text);
                        while (m.find()) {
                            String t = m.group(1);
                            if (t.endsWith("-array")) {
                                t = "array";
                            }
                            // Dots become underscores as in R, so the style "Theme.App" is stored
                            // as "style/Theme_App".
                            defined.add(t + "/" + m.group(2).replace('.', '_'));
                        }
                        m = ITEM.matcher(text);
                        while (m.find()) {
                            defined.add(m.group(1) != null ? m.group(1) + "/" + m.group(2) : m.group(4) + "/" + m.group(3));
                        }
                    }
                    // New ids are collected from every XML file, values included; any other file
                    // has empty text here.
                    Matcher m = NEW_ID.matcher(text);
                    while (m.find()) {
                        defined.add("id/" + m.group(1));
                    }
                }
            }
        }
        return defined;
    }

    static List<Path> committedRFiles(Path base) throws IOException {
        try (Stream<Path> s = Files.walk(base.resolve("src/main/java"))) {
            return s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().toList();
        }
    }

    static void writePublicXml(Path base, Path res, List<Path> aars) throws IOException {
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(res);
        for (Path aar : aars) {
            resDirs.add(aar.resolve("res"));
        }
        Set<String> defined = definedResources(resDirs);
        Set<String> entries = new LinkedHashSet<>();
        Map<String, Integer> typeIds = new HashMap<>();
        Map<String, Integer> lastEntry = new HashMap<>();
        // Pins the ids of committed R files, but only for names that are still defined; a field
        // whose resource is gone gets no public entry.
        for (Path r : committedRFiles(base)) {
            String type = null;
            for (String line : Files.readAllLines(r)) {
                Matcher c = R_CLASS.matcher(line);
                if (c.find() && !c.group(1).equals("R")) {
                    type = c.group(1);
                }
                Matcher f = R_FIELD.matcher(line);
                // aapt 1 stops unless type 0x01 is attr or empty, so the given anim ids (type 0x01, used by no code) go unpinned
                if (type == null || type.equals("styleable") || type.equals("anim") || !f.find()) {
                    continue;
                }
                // Bits 16 to 23 of the id are the type slot and the low 16 bits the entry:
                // 2131230720 is 0x7f080000, so slot 0x08, entry 0. When R files disagree on a
                // type's slot, the last one read wins.
                long id = Long.parseLong(f.group(2));
                typeIds.put(type, (int) (id >> 16) & 0xff);
                // Keeps the highest entry seen per type, pinned or not, so that new entries start
                // after it.
                lastEntry.merge(type, (int) (id & 0xffff), Math::max);
                if (defined.contains(type + "/" + f.group(1))) {
                    String name = type.equals("style") ? styleName(res, aars, f.group(1)) : f.group(1);
                    // The LinkedHashSet drops a line that several R files give alike and keeps the
                    // order in which lines were read.
                    entries.add(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />", type, name, id));
                }
            }
        }
        // a type with no public entry would take type 0x01; give each one a pinned entry in a free type slot
        Set<String> pinnedTypes = new TreeSet<>();
        // The type is the text between the entry's first two quotes, e.g. "string" in <public
        // type="string" ...>.
        entries.forEach(e -> pinnedTypes.add(e.substring(e.indexOf('"') + 1, e.indexOf('"', e.indexOf('"') + 1))));
        // Slots of committed types and slot 1 are taken; a new type gets the lowest free slot from
        // 2, so with 2, 3 and 5 in use it gets 4.
        Set<Integer> usedSlots = new TreeSet<>(typeIds.values());
        usedSlots.add(1);
        int nextSlot = 2;
        // In sorted order, the first defined resource of each type that has no entry yet is
        // pinned; names with a colon and the type public are skipped.
        for (String resource : defined) {
            String type = resource.substring(0, resource.indexOf('/'));
            String name = resource.substring(resource.indexOf('/') + 1);
            if (pinnedTypes.contains(type) || type.equals("public") || name.contains(":")) {
                continue;
            }
            Integer slot = typeIds.get(type);
            if (slot == null) {
                while (usedSlots.contains(nextSlot)) {
                    nextSlot++;
                }
                slot = nextSlot;
                usedSlots.add(slot);
            }
            // The entry follows the last committed entry of its type, or is 0 for a new type, so a
            // new type in slot 4 gets 0x7f040000.
            int index = lastEntry.getOrDefault(type, -1) + 1;
            name = type.equals("style") ? styleName(res, aars, name) : name;
            entries.add(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x7f%02x%04x\" />", type, name, slot, index));
            pinnedTypes.add(type);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // aapt 1 reads public.xml before it collects the @+id of layouts, so the pinned ids are declared here
        for (String e : entries) {
            if (e.contains("type=\"id\"")) {
                // Keeps only the name, e.g. <item type="id" name="close" />, and these lines come
                // ahead of all the public lines.
                xml.append(e.replaceFirst("<public type=\"id\" (name=\"\\w+\").*", "    <item type=\"id\" $1 />")).append('\n');
            }
        }
        entries.forEach(e -> xml.append(e).append('\n'));
        xml.append("</resources>\n");
        Files.writeString(res.resolve("values/public.xml"), xml.toString());
    }

    /** R turns dots of style names into underscores; public.xml needs the name as defined. */
    static String styleName(Path res, List<Path> aars, String rName) throws IOException {
        // Searches the copied res folder first, then each AAR's res, and returns the first style
        // whose name, with dots turned into underscores, equals rName: "Theme_App" gives
        // "Theme.App". With no match, rName comes back unchanged.
        List<Path> dirs = new ArrayList<>();
        dirs.add(res);
        aars.forEach(a -> dirs.add(a.resolve("res")));
        Pattern p = Pattern.compile("<style\\s[^>]*?name=\"([^\"]+)\"");
        for (Path dir : dirs) {
            if (!Files.isDirectory(dir)) {
                continue;
            }
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values"))::iterator) {
                    Matcher m = p.matcher(Files.readString(f));
                    while (m.find()) {
                        if (m.group(1).replace('.', '_').equals(rName)) {
                            return m.group(1);
                        }
                    }
                }
            }
        }
        return rName;
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // The first package attribute in the manifest text, or null, in which case the AAR adds no
        // extra package.
        return m.find() ? m.group(1) : null;
    }

    static void runAapt(Path base, Path build, Path res, List<Path> aars, Path frameworkRes) throws Exception {
        Set<String> committed = new TreeSet<>();
        for (Path r : committedRFiles(base)) {
            // Collects the packages that have a committed R, taken from the package line of each
            // R.java.
            Matcher m = Pattern.compile("^package ([\\w.]+);", Pattern.MULTILINE).matcher(Files.readString(r));
            if (m.find()) {
                committed.add(m.group(1));
            }
        }
        Set<String> extra = new LinkedHashSet<>(List.of(EXTRA_PACKAGES));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(), "-S", res.toString()));
        // The app's res is given first and each AAR's res after it; --auto-add-overlay lets a
        // later res folder add resources that the first one does not define.
        for (Path aar : aars) {
            if (Files.isDirectory(aar.resolve("res"))) {
                cmd.add("-S");
                cmd.add(aar.resolve("res").toString());
                String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
                if (pkg != null) {
                    extra.add(pkg);
                }
            }
        }
        // Packages with a committed R and the app package are dropped, so aapt writes an extra R
        // only for the rest.
        extra.removeAll(committed);
        extra.remove(APP_PACKAGE);
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        Path gen = build.resolve("generated-sources/r");
        // The old output is wiped, so no R of a package that is no longer in extra stays behind.
        if (Files.exists(gen)) {
            try (Stream<Path> s = Files.walk(gen)) {
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        Files.createDirectories(gen);
        cmd.addAll(List.of("-J", gen.toString(), "-F", build.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", extra)));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out;
        // The merged output is read to the end before waitFor, so aapt cannot block on a full
        // pipe; it is printed only when aapt fails.
        try (InputStream in = p.getInputStream()) {
            out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed");
        }
    }

    /** javac inlines R's ids and recompiles only changed sources: when the ids change, every class is built anew. */
    static void dropStaleClasses(Path build) throws IOException {
        // Joins the generated R sources in sorted path order and fingerprints them as the hex
        // String.hashCode plus the length.
        StringBuilder ids = new StringBuilder();
        try (Stream<Path> s = Files.walk(build.resolve("generated-sources/r"))) {
            for (Path r : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".java")).sorted()::iterator) {
                ids.append(Files.readString(r));
            }
        }
        Path stamp = build.resolve("r-ids.hash");
        String hash = Integer.toHexString(ids.toString().hashCode()) + ":" + ids.length();
        if (Files.exists(stamp) && Files.readString(stamp).equals(hash)) {
            return;
        }
        for (String dir : List.of("classes", "kotlin-classes")) {
            if (Files.exists(build.resolve(dir))) {
                try (Stream<Path> s = Files.walk(build.resolve(dir))) {
                    s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
        }
        // Written only after deleting, so an interrupted delete is tried again on the next run;
        // with no stamp yet, as on a first run, the classes are always deleted.
        Files.writeString(stamp, hash);
    }

    static void writeTestConfig(Path base, Path build) throws IOException {
        // Robolectric reads com/android/tools/test_config.properties from the class path, and
        // test-classes is on the tests' class path.
        Path dir = build.resolve("test-classes/com/android/tools");
        Files.createDirectories(dir);
        String props = "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n";
        try {
            Files.writeString(dir.resolve("test_config.properties"), props);
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
