/*
 * Turns a plain JDK/Maven build into one that can compile and test Android code. main runs the
 * steps in a fixed order: it links the filtered sources, unpacks the AARs and collects their
 * resource folders, runs aapt over the app and library resources, builds each library's R class
 * from aapt's symbols, and finally writes the Robolectric config. The static base and target
 * fields are set first in main, and every helper resolves its paths against them. writeLibraryRs
 * reads the R.txt that runAapt writes and the R.txt and manifest files that unpackAar copies, so
 * it must run after both.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build (JDK only; run by exec-maven-plugin in generate-sources):
 * gathers the source folders into target/app-src (less the excluded files), unpacks each AAR's
 * classes into target/classes (test AARs into target/test-classes) and its res/ for aapt, runs
 * Debian's aapt once for R.java and the resources apk, writes each library's R class from its
 * R.txt with the final ids, and writes Robolectric's test_config.properties.
 *
 * Arguments: basedir, build directory, then source folders (relative to basedir), then --exclude=@file
 * (one glob a line, relative to a source folder; # starts a comment; a line !glob takes files back
 * in; the last matching line decides).
 */
public class AndroidPrep {
    /**
     * Set at the start of main; every other method resolves paths against these, so none can run
     * before main assigns them.
     */
    static Path base, target;
    /**
     * Passed to aapt with -I so that android: resources and attributes resolve against the
     * platform package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        List<String> sources = new ArrayList<>();
        List<Map.Entry<PathMatcher, Boolean>> excludes = new ArrayList<>();
        // Arguments from index 2 are either exclude files or source folders. Several exclude files
        // append to one list in argument order, so the last matching line across all of them
        // decides.
        for (int i = 2; i < args.length; i++) {
            if (args[i].startsWith("--exclude=@")) {
                for (String line : Files.readAllLines(base.resolve(args[i].substring(11)))) {
                    line = line.replaceAll("#.*", "").trim();
                    boolean in = line.startsWith("!");
                    if (!line.isEmpty()) excludes.add(Map.entry(FileSystems.getDefault().getPathMatcher("glob:" + line.substring(in ? 1 : 0)), !in));
                }
            } else sources.add(args[i]);
        }
        linkSources(sources, excludes);
        List<Path> resDirs = new ArrayList<>();
        // list sorts by name, so the -S order handed to aapt is the same on every run.
        for (Path aar : list(target.resolve("android/aars"), ".aar")) {
            Path res = unpackAar(aar, target.resolve("classes"));
            if (res != null) resDirs.add(res);
        }
        // The resource folders of test AARs are not collected, so their resources reach neither
        // the resources apk nor R.txt.
        for (Path aar : list(target.resolve("android/test-aars"), ".aar")) unpackAar(aar, target.resolve("test-classes"));
        runAapt(resDirs);
        writeLibraryRs();
        // Placed under test-classes so the file sits on the test classpath; the three keys name
        // the app manifest, the apk runAapt writes and the app package.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("android/resources.ap_") + "\n"
                + "android_custom_package=" + appPackage() + "\n");
    }

    /**
     * A missing folder gives an empty list instead of an error. The suffix "" matches every entry,
     * which writeLibraryRs uses to list the unpacked AAR folders.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /** target/app-src mirrors the source folders with symbolic links, less the excluded files. */
    static void linkSources(List<String> sources, List<Map.Entry<PathMatcher, Boolean>> excludes) throws IOException {
        // The whole tree is cleared first, so files that were deleted or newly excluded leave no
        // stale links behind.
        Path out = target.resolve("app-src");
        deleteTree(out);
        for (String src : sources) {
            Path root = base.resolve(src);
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    Path rel = root.relativize(f);
                    String name = f.getFileName().toString();
                    // Only Kotlin and Java files are linked; any other file in a source folder is
                    // ignored.
                    if (!(name.endsWith(".kt") || name.endsWith(".java"))) continue;
                    boolean out1 = false;
                    for (Map.Entry<PathMatcher, Boolean> m : excludes) if (m.getKey().matches(rel)) out1 = m.getValue();
                    if (out1) continue;
                    Path link = out.resolve(rel.toString());
                    // NOFOLLOW_LINKS tests the link itself. When the same relative path appears in
                    // two folders, the build fails instead of one file silently hiding the other.
                    if (Files.exists(link, LinkOption.NOFOLLOW_LINKS))
                        throw new IllegalStateException(rel + " stands in two source folders");
                    Files.createDirectories(link.getParent());
                    // f is absolute because base is, so the link resolves no matter where it is
                    // read from.
                    Files.createSymbolicLink(link, f);
                }
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted. Files.walk does not follow links, so only the links are removed,
            // not the files they point to.
            for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
        }
    }

    /** Unpacks classes.jar and libs/*.jar into classesDir, res/ (rewritten for aapt 1), R.txt and the manifest. */
    static Path unpackAar(Path aar, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("android/aar/" + name);
        // The stamp lives inside classesDir, so cleaning the class output forces the AAR to be
        // unpacked again.
        Path stamp = classesDir.resolve("META-INF/aar-stamps/" + name);
        // The AAR counts as fresh when its stamp is at least as new as the file; replacing the AAR
        // with a newer one triggers a re-unpack.
        boolean fresh = Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0;
        if (!fresh) {
            deleteTree(dir);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Only the code jars go to classesDir. Other entries, except the resource,
                    // symbol and manifest files handled below, are skipped.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classesDir); }
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path o = dir.resolve(n);
                        Files.createDirectories(o.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, o, StandardCopyOption.REPLACE_EXISTING); }
                        if (n.startsWith("res/") && n.endsWith(".xml")) rewriteForAapt1(o, n);
                    }
                }
            }
            Files.createDirectories(stamp.getParent());
            // The stamp is written only after every entry succeeds, so an unpack that fails
            // partway is repeated on the next run.
            Files.writeString(stamp, "");
        }
        Path res = dir.resolve("res");
        // The folder is returned on fresh runs too, so cached AARs still reach aapt. The result is
        // null when the AAR has no res folder, which keeps empty -S arguments out.
        return Files.isDirectory(res) ? res : null;
    }

    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // Every jar has these entries at the same path. Any other name that repeats is
            // overwritten by whichever jar comes later.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
            Path o = out.resolve(n);
            Files.createDirectories(o.getParent());
            Files.copy(z, o, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Forms that aapt 1 does not read, rewritten to ones of the same meaning. */
    static void rewriteForAapt1(Path file, String entry) throws IOException {
        String s = Files.readString(file), t = s;
        if (entry.startsWith("res/values")) {
            // For example, <id name="foo"/> becomes <item type="id" name="foo"/>.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Removes format from declarations of android: attributes. Two patterns cover both
            // attribute orders; for example, <attr name="android:textColor" format="color"/>
            // becomes <attr name="android:textColor"/>.
            t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        } else if (entry.startsWith("res/layout")) {
            // "@id/x" becomes "@+id/x", so an id first named in a layout still gets declared.
            t = t.replace("\"@id/", "\"@+id/");
        }
        // The file is written only when something changed, so untouched files keep their
        // timestamps.
        if (!t.equals(s)) Files.writeString(file, t);
    }

    static String appPackage() throws IOException {
        return packageOf(base.resolve("src/main/AndroidManifest.xml"));
    }

    static String packageOf(Path manifest) throws IOException {
        // Takes the first package="..." anywhere in the manifest text, and returns null when there
        // is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void runAapt(List<Path> libRes) throws Exception {
        if (!Files.exists(Paths.get(FRAMEWORK)) || !new File("/usr/bin/aapt").exists())
            throw new IllegalStateException("aapt or framework-res.apk missing: apt-get install -y aapt android-framework-res");
        Path gen = target.resolve("generated-sources/aapt");
        // The folder is emptied on each run so R classes of removed libraries disappear;
        // writeLibraryRs writes into it afterwards.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java into package folders under -J, and --auto-add-overlay lets later -S
        // folders add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        // With several -S folders, aapt takes the first match from left to right, so app resources
        // win over stubs/res and both win over libraries.
        for (String own : List.of("src/main/res", "stubs/res"))
            if (Files.isDirectory(base.resolve(own))) { cmd.add("-S"); cmd.add(base.resolve(own).toString()); }
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-I", FRAMEWORK, "-J", gen.toString(), "-F", target.resolve("android/resources.ap_").toString(),
                "--output-text-symbols", target.resolve("android").toString()));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The merged output is read fully before waitFor, so a full pipe cannot stall aapt.
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        // Any "ERROR" in the output fails the step even when the exit code is 0.
        if (rc != 0 || out.contains("ERROR")) {
            System.err.print(out);
            throw new IllegalStateException("aapt failed: " + rc);
        }
    }

    /** Each library's R class, as the Android Gradle plugin writes it: its R.txt symbols with the final ids. */
    static void writeLibraryRs() throws IOException {
        Map<String, String> fin = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("android/R.txt"))) {
            // The limit of 4 keeps an int[] value such as "{ 0x1, 0x2 }" whole in f[3]. "int
            // string app_name 0x7f0b0001" is keyed "string app_name".
            String[] f = line.split(" ", 4);
            if (f.length == 4) fin.put(f[1] + " " + f[2], line);
        }
        String app = appPackage();
        Map<String, TreeMap<String, TreeSet<String>>> byPackage = new TreeMap<>();
        for (Path aar : list(target.resolve("android/aar"), "")) {
            Path rtxt = aar.resolve("R.txt"), man = aar.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(man)) continue;
            String pkg = packageOf(man);
            // aapt already writes the R class of the app's own package, so a library in that
            // package is skipped.
            if (pkg == null || pkg.equals(app)) continue;
            // AARs that share a package merge into one R class, and the TreeSet drops lines that
            // repeat.
            TreeMap<String, TreeSet<String>> types = byPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                String key = f[1] + " " + f[2];
                // The id comes from aapt's final R.txt, not from the library's own R.txt, so it
                // matches the resources apk. Symbols aapt did not emit are dropped.
                if (fin.containsKey(key)) types.computeIfAbsent(f[1], k -> new TreeSet<>()).add(fin.get(key));
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> e : byPackage.entrySet()) {
            // The TreeMaps and TreeSets give stable output: type classes sort by name and fields
            // sort by their full line, so int lines come before int[] lines.
            StringBuilder b = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> t : e.getValue().entrySet()) {
                b.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String line : t.getValue()) {
                    String[] f = line.split(" ", 4);
                    // "int[] styleable Foo { 0x1, 0x2 }" becomes "public static final int[] Foo =
                    // { 0x1, 0x2 };".
                    b.append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
                            .append(f[3].trim()).append(";\n");
                }
                b.append("  }\n");
            }
            b.append("}\n");
            Path o = target.resolve("generated-sources/aapt/" + e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(o.getParent());
            Files.writeString(o, b.toString());
        }
    }
}
