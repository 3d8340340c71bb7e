// Build-time tool (JDK single-file program, no dependencies), run by pom.xml in generate-sources.
// It does for this Maven build what the Android Gradle plugin does for an app module:
//  1. unzips the AARs that Maven copied to target/aar-files (runtime) and target/aar-files-test (test only);
//  2. puts their classes.jar and libs/*.jar onto the class path (target/classes, or target/test-classes);
//  3. copies their res/ to target/aar-res/<lib>/, fixing what Debian's aapt (v1) rejects;
//  4. runs aapt on the app's res and manifest with the libraries' res: R.java and the resources apk;
//  5. writes each library's R from its R.txt with the values of the app's R;
//  6. takes classes.jar out of the android.arch twins' AARs in target/arch-src, for the pom's relocation;
//  7. writes com/android/tools/test_config.properties, which Robolectric reads.
// Arguments: basedir builddir appPackage framework-res.apk classesDir testClassesDir
// System properties: aar.order (comma-separated prefixes, first wins), aar.skipRes (prefixes), aar.verbose.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All state sits in static fields that main assigns first; copyRes and runAapt read base and
 * build, so they only work once main has set them.
 */
public class AndroidResources {
    static Path base, build;
    /**
     * Read once when the class loads: true only when the system property aar.verbose is "true",
     * case ignored.
     */
    static boolean verbose = Boolean.getBoolean("aar.verbose");

    /**
     * The six arguments are taken by position without checks; fewer than six end in
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        build = Paths.get(args[1]);
        String appPackage = args[2];
        Path framework = Paths.get(args[3]);
        Path classes = Paths.get(args[4]);
        Path testClasses = Paths.get(args[5]);

        Map<String, Path> main = aars(build.resolve("aar-files"));
        Map<String, Path> test = aars(build.resolve("aar-files-test"));
        // A library found in both folders stays only in the main set, so its classes go into the
        // classes folder once and never into the test classes as well.
        test.keySet().removeAll(main.keySet());
        Map<String, Path> all = new TreeMap<>(main);
        all.putAll(test);

        Path unpacked = build.resolve("aar");
        Files.createDirectories(unpacked);
        // A folder whose name is no longer a current AAR is deleted; names include the version, so
        // after an upgrade from g.a-1.0 to g.a-1.1, the g.a-1.0 folder goes.
        try (Stream<Path> old = Files.list(unpacked)) {
            for (Path dir : old.collect(Collectors.toList())) {
                if (!all.containsKey(dir.getFileName().toString())) deleteTree(dir);
            }
        }
        for (Map.Entry<String, Path> e : all.entrySet()) unzip(e.getValue(), unpacked.resolve(e.getKey()));

        // Main and test sets keep separate ledgers, so each classes folder is checked and rebuilt
        // on its own.
        extractClasses(main, unpacked, classes, build.resolve("android/aar-classes.lst"));
        extractClasses(test, unpacked, testClasses, build.resolve("android/aar-test-classes.lst"));

        // Only the main libraries take part in resources and library R classes; test-only AARs
        // give classes alone.
        List<String> libs = order(new ArrayList<>(main.keySet()));
        List<Path> resDirs = copyRes(libs, unpacked, build.resolve("aar-res"));

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path gen = build.resolve("generated-sources/r");
        Path apk = build.resolve("android/resources.apk");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework.toString()));
        // aapt gives precedence to the first -S folder that has a match, so the app's res comes
        // first and then the libraries in the order that order() chose.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Path dir : resDirs) cmd.addAll(List.of("-S", dir.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        // The time check covers only the manifest, app res and assets; the library folders reach
        // it through the command line, which is compared as a whole.
        runAapt(cmd, gen, apk, manifest, appRes, assets);

        // This must follow aapt, because it reads the app's R.java from the generated folder.
        writeLibraryRs(libs, unpacked, gen, appPackage);

        // The android.arch twins' AARs (pom.xml's copy-arch): their classes.jar beside them, for the relocation.
        Path arch = build.resolve("arch-src");
        // Only the classes.jar entry is kept, written as <name>.jar beside the AAR and overwritten
        // on every run, since no stamp is checked here.
        for (Map.Entry<String, Path> e : aars(arch).entrySet()) {
            try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(e.getValue()))) {
                for (ZipEntry z; (z = zip.getNextEntry()) != null; ) {
                    if (z.getName().equals("classes.jar")) {
                        Files.copy(zip, arch.resolve(e.getKey() + ".jar"), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }

        Path config = build.resolve("generated-test-resources/android/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Paths are written absolute, resolved against this run's working directory, so the test
        // run can use them from any directory.
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    /** groupId.artifactId-version.aar files in a folder, by name without the ending. */
    static Map<String, Path> aars(Path dir) throws IOException {
        // TreeMap keeps the names sorted; a missing folder gives an empty map, and only a trailing
        // .aar is cut, so g.a-1.0.aar becomes g.a-1.0.
        Map<String, Path> found = new TreeMap<>();
        if (!Files.isDirectory(dir)) return found;
        try (Stream<Path> files = Files.list(dir)) {
            files.filter(p -> p.toString().endsWith(".aar"))
                    .forEach(p -> found.put(p.getFileName().toString().replaceAll("\\.aar$", ""), p));
        }
        return found;
    }

    static void unzip(Path aar, Path dir) throws IOException {
        Path stamp = dir.resolve(".stamp");
        // The stamp is size and modification time, for example 4096:12345; any change to either
        // unpacks the AAR again.
        String mark = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis();
        if (Files.exists(stamp) && Files.readString(stamp).equals(mark)) return;
        // The folder is cleared first so that files the new AAR no longer holds do not survive.
        deleteTree(dir);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // An entry whose normalised path leaves the folder, such as ../x, is skipped;
                // directory entries are skipped because createDirectories builds the parents of
                // each file.
                if (!out.startsWith(dir) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Created even when the AAR held no files, so the stamp can still be written.
        Files.createDirectories(dir);
        // The stamp is written last, so an extraction that fails midway leaves none and the next
        // run unpacks again.
        Files.writeString(stamp, mark);
    }

    /** Unpacks classes.jar and libs/*.jar of the AARs into a classes folder; a ledger undoes an older set. */
    static void extractClasses(Map<String, Path> set, Path unpacked, Path target, Path ledger) throws IOException {
        String header = String.join(",", set.keySet());
        List<String> old = Files.exists(ledger) ? Files.readAllLines(ledger) : List.of();
        // At most the first 50 listed files are checked, and only when the ledger lists any files
        // at all.
        boolean present = old.size() > 1 && old.stream().skip(1).limit(50).allMatch(f -> Files.exists(target.resolve(f)));
        // The work is skipped when the library names are unchanged and either the sampled files
        // still exist or the ledger listed none; after the classes folder is wiped, the sample
        // fails and everything is extracted again.
        if (!old.isEmpty() && old.get(0).equals(header) && (present || old.size() == 1)) return;
        // Files of the previous set are deleted first, so a removed library's classes do not stay
        // on the class path.
        for (String f : old.stream().skip(1).collect(Collectors.toList())) Files.deleteIfExists(target.resolve(f));
        List<String> written = new ArrayList<>();
        for (String lib : set.keySet()) {
            Path dir = unpacked.resolve(lib);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> l = Files.list(dir.resolve("libs"))) {
                    l.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
                    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                        // META-INF is left out but for Kotlin's module files, which top-level functions need.
                        if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                        Path out = target.resolve(e.getName()).normalize();
                        if (!out.startsWith(target)) continue;
                        Files.createDirectories(out.getParent());
                        Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                        // A name can be listed twice when two jars share an entry; deleteIfExists
                        // at the next rebuild tolerates that.
                        written.add(e.getName());
                    }
                }
            }
        }
        Files.createDirectories(ledger.getParent());
        // The header goes in at index 0 so that it becomes the ledger's first line.
        written.add(0, header);
        Files.write(ledger, written);
    }

    /** Libraries in the order of aar.order's prefixes, the rest after them by name. */
    static List<String> order(List<String> libs) {
        // Each library ranks by the index of its first matching prefix, unmatched ones rank after
        // all prefixes, and ties fall to name order: with the defaults, com.android.x ranks 0,
        // androidx.y ranks 2 and io.z ranks 3.
        String[] prefixes = System.getProperty("aar.order", "com.android.,android.arch.,androidx.").split(",");
        libs.sort(Comparator.comparingInt((String lib) -> {
            // Empty prefixes are skipped because startsWith("") is true for every name, so a
            // trailing comma in aar.order does not pull every library to the front.
            for (int i = 0; i < prefixes.length; i++) if (!prefixes[i].isEmpty() && lib.startsWith(prefixes[i])) return i;
            return prefixes.length;
        }).thenComparing(Comparator.naturalOrder()));
        // The list is sorted in place and the same list is returned.
        return libs;
    }

    /** Copies each library's res/, drops attrs an earlier folder defines, rewrites aapt2's id tags. */
    static List<Path> copyRes(List<String> libs, Path unpacked, Path target) throws Exception {
        String[] skip = System.getProperty("aar.skipRes", "").split(",");
        // The set is seeded from the app's values files first, so an attr the app defines is
        // dropped from every library, and among libraries the first in order keeps it.
        Set<String> defined = new HashSet<>();
        Path appValues = base.resolve("src/main/res/values");
        if (Files.isDirectory(appValues)) {
            try (Stream<Path> f = Files.list(appValues)) {
                for (Path p : f.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    dedupe(parse(p), defined, "app");
                }
            }
        }
        // The output folder is rebuilt from scratch on every run.
        deleteTree(target);
        List<Path> dirs = new ArrayList<>();
        for (String lib : libs) {
            Path res = unpacked.resolve(lib).resolve("res");
            // An empty aar.skipRes splits to one empty string, which the isEmpty check ignores.
            if (!Files.isDirectory(res) || Arrays.stream(skip).anyMatch(s -> !s.isEmpty() && lib.startsWith(s))) continue;
            Path out = target.resolve(lib);
            List<Path> files;
            try (Stream<Path> walk = Files.walk(res)) {
                // Sorted so that, within a library, which file keeps a repeated attr depends only
                // on the path order.
                files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
            for (Path file : files) {
                Path dest = out.resolve(res.relativize(file).toString());
                Files.createDirectories(dest.getParent());
                String folder = file.getParent().getFileName().toString();
                // Only XML files directly in values* folders are parsed; layouts, drawables and
                // the rest are copied byte for byte.
                if (folder.startsWith("values") && file.toString().endsWith(".xml")) {
                    Document doc = parse(file);
                    boolean changed = dedupe(doc, defined, lib);
                    changed |= rewriteIds(doc);
                    // A file is re-serialised only when something in it changed; otherwise the
                    // original bytes are kept.
                    if (changed) write(doc, dest);
                    else Files.copy(file, dest);
                } else {
                    Files.copy(file, dest);
                }
            }
            dirs.add(out);
        }
        return dirs;
    }

    /**
     * An attr with a name seen before is removed when it stands at the top level, but inside
     * declare-styleable it is turned into a reference by stripping its format and children, so the
     * styleable keeps the entry; names starting with android: are left alone.
     */
    static boolean dedupe(Document doc, Set<String> defined, String lib) {
        boolean changed = false;
        Element root = doc.getDocumentElement();
        // children copies the elements into a list first, so removing from root inside the loop
        // does not disturb the iteration.
        for (Element attr : children(root, "attr")) {
            String name = attr.getAttribute("name");
            if (name.startsWith("android:")) continue;
            if (!defined.add(name)) {
                root.removeChild(attr);
                changed = true;
                if (verbose) System.out.println("[aar] " + lib + ": dropped attr " + name);
            }
        }
        for (Element styleable : children(root, "declare-styleable")) {
            for (Element attr : children(styleable, "attr")) {
                String name = attr.getAttribute("name");
                // Only an attr with a format or child elements, such as enum or flag values,
                // counts as a definition; a bare reference never claims a name.
                boolean definition = attr.hasAttribute("format") || !children(attr, null).isEmpty();
                if (name.startsWith("android:") || !definition) continue;
                if (!defined.add(name)) {
                    while (attr.hasChildNodes()) attr.removeChild(attr.getFirstChild());
                    attr.removeAttribute("format");
                    changed = true;
                    if (verbose) System.out.println("[aar] " + lib + ": " + name + " made a reference");
                }
            }
        }
        return changed;
    }

    /**
     * Each top-level <id name="n"/> becomes <item type="id" name="n"/>; only the name is carried
     * over.
     */
    static boolean rewriteIds(Document doc) {
        boolean changed = false;
        Element root = doc.getDocumentElement();
        for (Element id : children(root, "id")) {
            Element item = doc.createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", id.getAttribute("name"));
            root.replaceChild(item, id);
            changed = true;
        }
        return changed;
    }

    /**
     * Only direct children are looked at; a null tag matches every element.
     */
    static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || tag.equals(n.getNodeName()))) list.add((Element) n);
        }
        return list;
    }

    static Document parse(Path file) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, names like android:foo stay plain strings that getAttribute
        // and startsWith can compare.
        f.setNamespaceAware(false);
        return f.newDocumentBuilder().parse(file.toFile());
    }

    static void write(Document doc, Path dest) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        // Only the encoding is set, so the output is not indented and may differ in layout from
        // the source file.
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream out = Files.newOutputStream(dest)) {
            t.transform(new DOMSource(doc), new StreamResult(out));
        }
    }

    /** Runs aapt unless nothing is newer than the apk and the command is the same as last time. */
    static void runAapt(List<String> cmd, Path gen, Path apk, Path... inputs) throws Exception {
        Path last = build.resolve("android/aapt.cmd");
        String line = String.join(" ", cmd);
        // The run is skipped only when the apk exists, the command is the one recorded, every
        // input is strictly older than the apk, and the generated folder exists.
        if (Files.exists(apk) && Files.exists(last) && Files.readString(last).equals(line)
                && newest(inputs) < Files.getLastModifiedTime(apk).toMillis() && Files.isDirectory(gen)) {
            return;
        }
        // Old R sources and the apk are removed first, so a failed run cannot leave output that
        // would pass the skip check next time.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        Files.deleteIfExists(apk);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Errors are merged into the output, which is read fully before waitFor so that a full
        // pipe cannot stall aapt.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.out.println(out);
            throw new IllegalStateException("aapt failed");
        }
        if (verbose) System.out.println(out);
        // The command is recorded only after success, so a failed run is always repeated.
        Files.writeString(last, line);
    }

    /**
     * Walks each path recursively, directories' own times included; missing paths are skipped and
     * 0 comes back when none exist.
     */
    static long newest(Path... paths) throws IOException {
        long newest = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> walk = Files.walk(p)) {
                for (Path f : walk.collect(Collectors.toList())) newest = Math.max(newest, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return newest;
    }

    /** R for each library package, with the names of its R.txt that point at the app's R. */
    static void writeLibraryRs(List<String> libs, Path unpacked, Path gen, String appPackage) throws IOException {
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        Map<String, Set<String>> appNames = new HashMap<>();
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+)");
        Pattern field = Pattern.compile("public static final int(?:\\[\\])? (\\w+)");
        // A class line sets the current resource type and each later field line, int or int[], is
        // recorded under it, so appNames maps, for example, color to the set of colour names in
        // the app's R.
        for (String l : Files.readAllLines(appR)) {
            Matcher c = cls.matcher(l), f = field.matcher(l);
            if (c.find()) type = c.group(1);
            else if (f.find() && type != null) appNames.computeIfAbsent(type, k -> new HashSet<>()).add(f.group(1));
        }
        Map<String, Map<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (String lib : libs) {
            Path dir = unpacked.resolve(lib);
            Path rtxt = dir.resolve("R.txt");
            if (!Files.exists(rtxt) || !Files.exists(dir.resolve("AndroidManifest.xml"))) continue;
            Matcher m = pkg.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            // A library without R.txt or a manifest package is skipped, as is one whose package is
            // the app's own, which already has its R.
            if (!m.find() || m.group(1).equals(appPackage)) continue;
            // Libraries sharing a package merge into one R; TreeMaps keep output sorted, and a
            // repeated name keeps the last library's Java type.
            Map<String, TreeMap<String, String>> types = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String l : Files.readAllLines(rtxt)) {
                // An R.txt line such as int[] styleable Foo { 0x1, 0x2 } splits into Java type,
                // resource type and name first, so Foo becomes an int[] field of class styleable.
                String[] parts = l.trim().split("\\s+");
                if (parts.length < 3) continue;
                // Names the app's R does not have are dropped, so every written field points at
                // one that exists.
                if (!appNames.getOrDefault(parts[1], Set.of()).contains(parts[2])) continue;
                types.computeIfAbsent(parts[1], k -> new TreeMap<>()).put(parts[2], parts[0]);
            }
        }
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> p : byPackage.entrySet()) {
            StringBuilder s = new StringBuilder("/* Written by tools/AndroidResources.java from the library's R.txt. */\n");
            s.append("package ").append(p.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : p.getValue().entrySet()) {
                s.append("    public static final class ").append(t.getKey()).append(" {\n");
                for (Map.Entry<String, String> f : t.getValue().entrySet()) {
                    // Each field is assigned the app's field of the same type and name, so a
                    // library's R.color.x equals <appPackage>.R.color.x.
                    s.append("        public static final ").append(f.getValue()).append(' ').append(f.getKey())
                            .append(" = ").append(appPackage).append(".R.").append(t.getKey()).append('.')
                            .append(f.getKey()).append(";\n");
                }
                s.append("    }\n");
            }
            s.append("}\n");
            Path out = gen.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, s.toString());
        }
    }

    /**
     * Paths are sorted in reverse so each file and subfolder is deleted before its parent; a
     * missing folder is left as is.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
