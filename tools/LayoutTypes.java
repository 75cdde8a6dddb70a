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
 * every view that the code looks up (a cast or a typed field or variable taking findViewById, a cast of an inflated
 * layout or of a view holder's row) or binds (a view
 * binding class) must have, in a layout of that code (else in any layout with its id), a class that the code's type
 * takes. Prints each mismatch and fails the build if there is one; an id that no layout declares, and a view looked up
 * inside another (parent.findViewById) that its layout has outside it, are only noted; a layout that the folder does not
 * hold (a library's or another folder's) is passed over.
 * Arguments: project folder, build folder.
 */
public class LayoutTypes {
    static Path res;
    static final Map<String, Map<String, String>> layouts = new HashMap<>();
    static final Map<String, Set<String>> layoutsOfId = new HashMap<>();
    static final Map<String, Set<String>> unknown = new java.util.TreeMap<>();
    static final Map<String, Set<String>> outside = new java.util.TreeMap<>();
    /** layout to id to the ids of the views that hold it */
    static final Map<String, Map<String, Set<String>>> holders = new HashMap<>();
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
        unknown.forEach((rel, ids) -> System.out.println("note: " + rel + " looks up ids in no layout: " + ids));
        outside.forEach((rel, ids) -> System.out.println("note: " + rel + " looks up views inside others that its layout has outside: " + ids));
        faults.forEach(System.out::println);
        if (!faults.isEmpty()) throw new IllegalStateException(faults.size() + " views whose layout does not fit the code");
    }

    /** id (R.id.x or android.R.id.x) to the class written in the layout, with its includes; "" is the root. */
    static Map<String, String> views(String layout) {
        Map<String, String> known = layouts.get(layout);
        if (known != null) return known;
        Map<String, String> views = new LinkedHashMap<>();
        layouts.put(layout, views);
        Map<String, Set<String>> held = new HashMap<>();
        holders.put(layout, held);
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(res.resolve(layout + ".xml").toFile()).getDocumentElement();
            walk(root, views, held, Set.of(), true);
        } catch (Exception e) {
            throw new IllegalStateException(layout, e);
        }
        return views;
    }

    static void walk(Element e, Map<String, String> views, Map<String, Set<String>> held, Set<String> above, boolean root) {
        String tag = e.getTagName().equals("view") ? e.getAttribute("class") : e.getTagName();
        String id = e.getAttribute("android:id").replaceFirst("^@\\+?(android:)?id/", "$1");
        id = id.isEmpty() ? null : id.startsWith("android:") ? "android.R.id." + id.substring(8) : "R.id." + id;
        if (tag.equals("include")) {
            String name = e.getAttribute("layout").replace("@layout/", "");
            Map<String, String> inner = views(name);
            inner.forEach((k, v) -> { if (!k.isEmpty()) views.putIfAbsent(k, v); });
            Set<String> outer = new TreeSet<>(above);
            if (id != null) {
                held.put(id, above);
                outer.add(id);
            }
            holders.get(name).forEach((k, v) -> {
                Set<String> all = new TreeSet<>(outer);
                all.addAll(v);
                held.putIfAbsent(k, all);
            });
            if (id != null && inner.containsKey("")) views.put(id, inner.get(""));
            if (root) views.put("", inner.get(""));
            return;
        }
        if (root) views.put("", tag);
        if (id != null && !tag.equals("fragment") && !tag.equals("merge")) views.putIfAbsent(id, tag);
        Set<String> inside = above;
        if (id != null) {
            held.putIfAbsent(id, above);
            inside = new TreeSet<>(above);
            inside.add(id);
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element c) walk(c, views, held, inside, false);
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
        m = Pattern.compile("(?<!android\\.)R\\.layout\\.(\\w+)").matcher(src);
        while (m.find()) if (layouts.containsKey(m.group(1))) own.add(m.group(1));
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
        while (m.find()) if (layouts.containsKey(m.group(2))) fit(rel, m.group(1), "", Set.of(m.group(2)), true, imports, pkg, faults);
        // a view holder's cast of its row: the root of one of the file's layouts
        m = Pattern.compile("\\(\\s*([A-Z][\\w.]*)\\s*\\)\\s*(?:itemView|convertView)\\b(?!\\s*\\.)").matcher(src);
        while (m.find() && !own.isEmpty()) fit(rel, m.group(1), "", own, false, imports, pkg, faults);
        m = Pattern.compile("public final (\\w+) rootView;").matcher(src);
        if (src.contains("implements ViewBinding") && m.find() && !own.isEmpty()) {
            fit(rel, m.group(1), "", Set.of(own.iterator().next()), true, imports, pkg, faults);
        }
        // a view looked up inside another one the code found (parent.findViewById) must be inside it
        Map<String, String> found = new HashMap<>();
        m = Pattern.compile("\\b(\\w+)\\s*=\\s*(?:\\([\\w.]+\\)\\s*)?[\\w.()]*?findViewById\\(\\s*(R\\.id\\.\\w+)\\s*\\)(?!\\s*\\.)").matcher(src);
        while (m.find()) found.put(m.group(1), Pattern.compile("\\b" + m.group(1) + "\\s*=[^=]").matcher(src).results().count() == 1 ? m.group(2) : null);
        m = Pattern.compile("\\b(\\w+)\\.findViewById\\(\\s*(R\\.id\\.\\w+)\\s*\\)").matcher(src);
        while (m.find()) {
            String parent = found.get(m.group(1));
            for (String layout : own) {
                Map<String, Set<String>> held = holders.get(layout);
                if (parent != null && views(layout).containsKey(parent) && held.containsKey(m.group(2)) && !held.get(m.group(2)).contains(parent))
                    outside.computeIfAbsent(rel, k -> new TreeSet<>()).add(m.group(2) + " in " + parent + " (" + layout + ")");
            }
        }
        for (String[] use : uses) {
            Set<String> in = new TreeSet<>(layoutsOfId.getOrDefault(use[1], Set.of()));
            if (in.isEmpty()) {
                if (use[1].startsWith("R.")) unknown.computeIfAbsent(rel, k -> new TreeSet<>()).add(use[1]);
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
