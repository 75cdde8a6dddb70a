import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The build's check of the layouts against the code (run by Maven after the compile, with the compile class path):
 * every view that the code looks up (a cast or a typed field or variable taking findViewById) or binds (a view
 * binding class) must have, in a layout of that code (else in any layout with its id), a class that the code's type
 * takes. Prints each mismatch and fails the build if there is one; an id that no layout declares is only noted.
 * Arguments: project folder, build folder.
 */
public class LayoutTypes {
    static Path res;
    static final Map<String, Map<String, String>> layouts = new HashMap<>();
    static final Map<String, Set<String>> layoutsOfId = new HashMap<>();
    static final Pattern CAST = Pattern.compile(
            "\\(\\s*([A-Z][\\w.]*)\\s*\\)\\s*\\(?[\\w.()\\[\\]]*?findViewById\\(\\s*((?:android\\.)?R\\.id\\.\\w+)\\s*\\)(?!\\s*\\.)");
    static final Pattern ASSIGN = Pattern.compile(
            "(?:([A-Z][\\w.]*)\\s+)?([\\w.]+)\\s*=\\s*[\\w.()\\[\\]]*?findViewById\\(\\s*((?:android\\.)?R\\.id\\.\\w+)\\s*\\)(?!\\s*\\.)");
    static final Pattern DECL = Pattern.compile("\\b([A-Z][\\w.]*)\\s+((?:\\w+\\s*,\\s*)*\\w+)\\s*[;=)]");

    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]);
        res = project.resolve("src/main/res/layout");
        Set<String> leftOut = Set.copyOf(Files.readAllLines(Path.of(args[1], "left-out.excludes")));
        try (Stream<Path> files = Files.list(res)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString().replace(".xml", "");
                views(name).keySet().forEach(id -> layoutsOfId.computeIfAbsent(id, k -> new TreeSet<>()).add(name));
            }
        }
        List<String> faults = new ArrayList<>();
        for (String root : new String[]{"src/main/java", "stubs"}) {
            try (Stream<Path> files = Files.walk(project.resolve(root))) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    String rel = project.resolve(root).relativize(f).toString();
                    if (rel.endsWith(".java") && !leftOut.contains(rel)) check(f, rel, faults);
                }
            }
        }
        faults.forEach(System.out::println);
        if (!faults.isEmpty()) throw new IllegalStateException(faults.size() + " views whose layout does not fit the code");
    }

    /** id (R.id.x or android.R.id.x) to the class written in the layout, with its includes; "" is the root. */
    static Map<String, String> views(String layout) {
        Map<String, String> known = layouts.get(layout);
        if (known != null) return known;
        Map<String, String> views = new LinkedHashMap<>();
        layouts.put(layout, views);
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(res.resolve(layout + ".xml").toFile()).getDocumentElement();
            walk(root, views, true);
        } catch (Exception e) {
            throw new IllegalStateException(layout, e);
        }
        return views;
    }

    static void walk(Element e, Map<String, String> views, boolean root) {
        String tag = e.getTagName().equals("view") ? e.getAttribute("class") : e.getTagName();
        String id = e.getAttribute("android:id").replaceFirst("^@\\+?(android:)?id/", "$1");
        id = id.isEmpty() ? null : id.startsWith("android:") ? "android.R.id." + id.substring(8) : "R.id." + id;
        if (tag.equals("include")) {
            Map<String, String> inner = views(e.getAttribute("layout").replace("@layout/", ""));
            inner.forEach((k, v) -> { if (!k.isEmpty()) views.putIfAbsent(k, v); });
            if (id != null && inner.containsKey("")) views.put(id, inner.get(""));
            if (root) views.put("", inner.get(""));
            return;
        }
        if (root) views.put("", tag);
        if (id != null && !tag.equals("fragment") && !tag.equals("merge")) views.putIfAbsent(id, tag);
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element c) walk(c, views, false);
        }
    }

    static void check(Path file, String rel, List<String> faults) throws Exception {
        String src = Files.readString(file);
        Map<String, String> imports = new HashMap<>();
        Matcher m = Pattern.compile("import\\s+([\\w.]+\\.(\\w+))\\s*;").matcher(src);
        while (m.find()) imports.put(m.group(2), m.group(1));
        m = Pattern.compile("package\\s+([\\w.]+)\\s*;").matcher(src);
        String pkg = m.find() ? m.group(1) : "";
        Set<String> own = new TreeSet<>();
        m = Pattern.compile("R\\.layout\\.(\\w+)").matcher(src);
        while (m.find()) own.add(m.group(1));
        Map<String, String> declared = new HashMap<>();
        m = DECL.matcher(src);
        while (m.find()) {
            for (String name : m.group(2).split("\\s*,\\s*")) declared.putIfAbsent(name, m.group(1));
        }
        List<String[]> uses = new ArrayList<>();
        m = CAST.matcher(src);
        while (m.find()) uses.add(new String[]{m.group(1), m.group(2)});
        m = ASSIGN.matcher(src);
        while (m.find()) {
            String type = m.group(1) != null ? m.group(1) : declared.get(m.group(2).replaceFirst(".*\\.", ""));
            if (type != null) uses.add(new String[]{type, m.group(3)});
        }
        m = Pattern.compile("id\\s*=\\s*(R\\.id\\.\\w+);\\s*([A-Z][\\w.]*)\\s+\\w+\\s*=\\s*\\w+\\.findViewById\\(id\\)").matcher(src);
        while (m.find()) uses.add(new String[]{m.group(2), m.group(1)});
        m = Pattern.compile("\\(\\s*([A-Z][\\w.]*)\\s*\\)\\s*[\\w.()]*?inflate\\(\\s*(?:[^,;]*,\\s*)?R\\.layout\\.(\\w+)").matcher(src);
        while (m.find()) fit(rel, m.group(1), "", Set.of(m.group(2)), true, imports, pkg, faults);
        m = Pattern.compile("public final (\\w+) rootView;").matcher(src);
        if (src.contains("implements ViewBinding") && m.find() && !own.isEmpty()) {
            fit(rel, m.group(1), "", Set.of(own.iterator().next()), true, imports, pkg, faults);
        }
        for (String[] use : uses) {
            Set<String> in = new TreeSet<>(layoutsOfId.getOrDefault(use[1], Set.of()));
            if (in.isEmpty()) {
                if (use[1].startsWith("R.")) System.out.println("note: " + rel + ": " + use[1] + " is in no layout");
                continue;
            }
            Set<String> mine = new TreeSet<>(in);
            mine.retainAll(own);
            fit(rel, use[0], use[1], mine.isEmpty() ? in : mine, !mine.isEmpty(), imports, pkg, faults);
        }
    }

    /** The code's type must take the class of the id's view in each of its own layouts, else in one of the others. */
    static void fit(String rel, String type, String id, Set<String> in, boolean own, Map<String, String> imports, String pkg,
                    List<String> faults) {
        Class<?> want = load(imports.getOrDefault(type.replaceFirst("\\..*", ""), pkg + "." + type.replaceFirst("\\..*", ""))
                + type.replaceFirst("^[^.]*", ""), type, "java.lang.", "android.widget.", "android.view.");
        if (want == null) return;
        List<String> wrong = new ArrayList<>();
        for (String layout : in) {
            String tag = views(layout).get(id);
            Class<?> has = load(tag, tag, "android.widget.", "android.view.", "android.webkit.");
            if (has == null || !want.isAssignableFrom(has)) wrong.add(layout + " has " + tag);
        }
        if (own ? !wrong.isEmpty() : wrong.size() == in.size())
            faults.add(rel + ": " + type + " " + (id.isEmpty() ? "root" : id) + ", but " + String.join(", ", wrong));
    }

    static Class<?> load(String name, String simple, String... prefixes) {
        List<String> names = new ArrayList<>(List.of(name));
        for (String p : prefixes) names.add(p + simple);
        for (String n : names) {
            for (String c = n; ; c = c.substring(0, c.lastIndexOf('.')) + "$" + c.substring(c.lastIndexOf('.') + 1)) {
                try {
                    return Class.forName(c, false, LayoutTypes.class.getClassLoader());
                } catch (ClassNotFoundException | LinkageError e) {
                    if (c.indexOf('.') < 0) break;
                }
            }
        }
        return null;
    }
}
