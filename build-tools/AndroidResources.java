/*
 * Runs as one pass whose steps share the static opt map that main fills from its arguments and
 * that opt(), writeBuildConfig and fingerprint read later. Each AAR dir returned by explode feeds
 * two later steps: the res-dir list given to aapt or aapt2, and generateLibraryRs, which reads
 * that dir's R.txt and manifest. Repeat runs stay cheap through three markers: .unpacked in each
 * unpacked AAR dir, META-INF/aar/<id> in each class dir, and the inputs.sha1 stamp that holds
 * fingerprint's digest. Linking happens only when the digest changes, but BuildConfig and the test
 * config are written on every run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by exec-maven-plugin in generate-sources (java single-file source launch, JDK 11+).
 *
 * 1. Unpacks every AAR that Maven resolved (lists written by dependency:build-classpath):
 *    classes.jar and libs/*.jar go into target/classes (main AARs) or target/test-classes (test-only AARs),
 *    so Kotlin, javac and Surefire see them with no other class-path tricks.
 * 2. Runs Debian's aapt (v1; mode=aapt2 runs aapt2 from the same package) over the app's res + every AAR's res,
 *    linking against framework-res.apk (API 29), producing the app's R.java, R.txt and a resources apk
 *    (resources.ap_) for Robolectric. Skipped when its inputs are unchanged (target/aapt/inputs.sha1).
 * 3. Generates R.java for each library package (package attribute of the AAR's manifest) holding the symbols
 *    listed in that AAR's R.txt, with the final ids from the app's R.txt (what AGP does for an app build).
 * 4. Writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
 * 5. (viewIds=ViewIds.java) pins every view id to the value that ViewIds gives it: a generated res dir with
 *    values/ids.xml and values/public.xml, so that R.id.x == ViewIds.x.
 * 6. (buildConfig.NAME=value) writes the app package's BuildConfig with those String constants.
 * 0. (unshade=in=>out) rewrites a Gradle-flavoured kotlinc plugin jar for kotlin-maven-plugin (see unshade()).
 *
 * Arguments are key=value pairs; see the pom.
 */
public class AndroidResources {
    /**
     * Filled once by main in argument order; a repeated key keeps its first position but takes the
     * last value. fingerprint hashes every entry, so changing any argument forces a relink.
     */
    static Map<String, String> opt = new LinkedHashMap<>();
    static boolean verbose;

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Splits at the first '=', so a value may itself contain '=': "a=b=c" gives key "a"
            // and value "b=c".
            int i = a.indexOf('=');
            if (i < 0) throw new IllegalArgumentException("expected key=value: " + a);
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
        long t0 = System.nanoTime();

        // kotlinc plugins published for Gradle (kotlin-parcelize-compiler) are built against the shaded
        // kotlin-compiler-embeddable; kotlin-maven-plugin runs the unshaded kotlin-compiler: undo the relocation.
        for (String spec : opt.getOrDefault("unshade", "").split(",")) {
            // With no unshade argument the default "" splits into one blank spec, which is skipped
            // here.
            if (spec.isBlank()) continue;
            String[] io = spec.split("=>");
            unshade(Paths.get(io[0].trim()), Paths.get(io[1].trim()));
        }

        List<Path> mainAars = readList(opt("mainAars"));
        List<Path> allAars = readList(opt("allAars"));
        // Test-only AARs are those in allAars but not in mainAars, matched by Path equality, so
        // both list files must spell a given AAR's path the same way.
        List<Path> testAars = new ArrayList<>(allAars);
        testAars.removeAll(mainAars);

        Path work = Paths.get(opt("work"));
        Path classes = Paths.get(opt("classes"));
        Path testClasses = Paths.get(opt("testClasses"));
        Files.createDirectories(work);

        List<Path> mainDirs = new ArrayList<>();
        // Main AAR dirs are kept because their res and R.txt are linked; test AARs are unpacked
        // only for their classes.
        for (Path aar : mainAars) mainDirs.add(explode(aar, work, classes));
        for (Path aar : testAars) explode(aar, work, testClasses);

        Path manifest = Paths.get(opt("manifest"));
        Path res = Paths.get(opt("res"));
        Path gen = Paths.get(opt("gen"));
        Path out = Paths.get(opt("out"));
        Path apk = out.resolve("resources.ap_");

        // aapt: app res first (highest priority), then the libraries in Maven's resolution order.
        List<Path> resDirs = new ArrayList<>();
        if (Files.isDirectory(res)) resDirs.add(res);
        String viewIds = opt.get("viewIds");
        // The pinned-ids dir goes right after the app res, ahead of every library dir in the
        // priority order.
        if (viewIds != null) resDirs.add(pinnedIds(Paths.get(viewIds), out.resolve("pinned-res")));
        for (Path d : mainDirs) if (Files.isDirectory(d.resolve("res"))) resDirs.add(d.resolve("res"));

        String fingerprint = fingerprint(resDirs, manifest, mainAars);
        Path stamp = out.resolve("inputs.sha1");
        // Relinks unless the apk, the stamp and gen all exist and the stamp holds the current
        // digest; a missing gen dir forces a relink even when the stamp matches.
        boolean upToDate = Files.exists(apk) && Files.exists(stamp)
                && Files.readString(stamp).equals(fingerprint) && Files.isDirectory(gen);
        if (!upToDate) {
            // gen is wiped so that R classes for libraries no longer linked do not linger.
            deleteTree(gen);
            Files.createDirectories(gen);
            Files.createDirectories(out);
            Path assets = Paths.get(opt.getOrDefault("assets", "src/main/assets"));
            if (opt.getOrDefault("mode", "aapt").equals("aapt2")) {
                linkWithAapt2(resDirs, res, manifest, assets, gen, out, apk);
            } else {
                // -m with -J writes R.java into package dirs under gen, -F writes the resource
                // apk, and --output-text-symbols writes R.txt into out, where generateLibraryRs
                // reads it next.
                List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                        "--auto-add-overlay", "--no-version-vectors",
                        "-M", manifest.toString(),
                        "-I", opt("androidJar"),
                        "-J", gen.toString(),
                        "-F", apk.toString(),
                        "--output-text-symbols", out.toString()));
                for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
                if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
                if (verbose) System.err.println("[aapt] " + String.join(" ", cmd));
                run(cmd, out.resolve("aapt.log"));
            }
            // Reached only after a successful link, since run throws on a nonzero exit, so the
            // R.txt read here always comes from this link.
            generateLibraryRs(out.resolve("R.txt"), mainDirs, gen, appPackage(manifest));
            // The stamp is written last, so a run that throws above never records the new digest.
            Files.writeString(stamp, fingerprint);
        }

        // Written on every run, outside the link branch, because deleteTree(gen) removes it
        // whenever a relink happens.
        writeBuildConfig(gen, appPackage(manifest));

        // Robolectric reads this from the test class path (binary resources mode).
        Path cfg = Paths.get(opt("testConfig"));
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        // Paths are made absolute so the file does not depend on the directory the tests run from.
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_custom_package", appPackage(manifest));
        Path assets = Paths.get(opt.getOrDefault("assets", "src/main/assets"));
        if (Files.isDirectory(assets)) p.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
        // Properties.store also writes a timestamp comment, so this file changes on every run.
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "generated by build-tools/AndroidResources.java"); }

        if (verbose) System.err.printf("[aapt] %d main AARs, %d test AARs, %s, %.1fs%n", mainAars.size(),
                testAars.size(), upToDate ? "resources up to date" : "resources linked", (System.nanoTime() - t0) / 1e9);
    }

    /**
     * aapt2 (same Debian package): compile each res dir to a .zip of .flat files (AARs once), then link.
     * -R overlays: the last one wins, so libraries go in reverse Maven order and the app last.
     */
    static void linkWithAapt2(List<Path> resDirs, Path appRes, Path manifest, Path assets, Path gen, Path out, Path apk)
            throws IOException, InterruptedException {
        String aapt2 = opt.getOrDefault("aapt2", "aapt2");
        List<Path> compiled = new ArrayList<>();
        for (Path d : resDirs) {
            boolean app = d.equals(appRes);
            // A library's zip sits beside its unpacked res, so when explode re-unpacks a changed
            // AAR it also discards the stale zip; the app's zip lives in out.
            Path zip = app ? out.resolve("app-res.flata.zip") : d.getParent().resolve("res.flata.zip");
            // The app res is compiled on every link; any other dir is compiled only when its zip
            // is absent.
            if (app || !Files.exists(zip)) {
                // Removing the old zip first means a compile that fails leaves no zip behind, so
                // the next run compiles again instead of reusing it.
                Files.deleteIfExists(zip);
                run(List.of(aapt2, "compile", "--dir", d.toString(), "-o", zip.toString()), out.resolve("aapt2-compile.log"));
            }
            compiled.add(zip);
        }
        List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(),
                "-I", opt("androidJar"), "--manifest", manifest.toString(), "--java", gen.toString(),
                "--auto-add-overlay", "--no-version-vectors", "--output-text-symbols", out.resolve("R.txt").toString()));
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Example: resDirs [app, libA, libB] become -R libB -R libA -R app, so app resources
        // override libA's, which override libB's.
        for (int i = compiled.size() - 1; i >= 0; i--) { cmd.add("-R"); cmd.add(compiled.get(i).toString()); }
        if (verbose) System.err.println("[aapt2] " + String.join(" ", cmd));
        run(cmd, out.resolve("aapt2-link.log"));
    }

    /** values/ids.xml and values/public.xml for every `public static final int NAME = VALUE;` of ViewIds. */
    static Path pinnedIds(Path viewIds, Path dir) throws IOException {
        // Only decimal literals match; a hex literal such as 0x7f080001 is not pinned.
        Matcher m = Pattern.compile("public static final int (\\w+) = (\\d+);").matcher(Files.readString(viewIds));
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from ViewIds.java -->\n<resources>\n");
        // pub starts as a copy of the XML header already in ids, so both files share the same
        // prologue.
        StringBuilder pub = new StringBuilder(ids);
        while (m.find()) {
            ids.append("    <item name=\"").append(m.group(1)).append("\" type=\"id\"/>\n");
            // The decimal value is written back as hex: 2131230721 becomes id="0x7f080001"; a
            // literal above Integer.MAX_VALUE makes parseInt throw.
            pub.append("    <public type=\"id\" name=\"").append(m.group(1)).append("\" id=\"0x")
                    .append(Integer.toHexString(Integer.parseInt(m.group(2)))).append("\"/>\n");
        }
        Path values = dir.resolve("values");
        Files.createDirectories(values);
        // Unchanged files keep their modification times, which matters because fingerprint hashes
        // the times of every file in res dirs outside work.
        writeIfChanged(values.resolve("ids.xml"), ids + "</resources>\n");
        writeIfChanged(values.resolve("public.xml"), pub + "</resources>\n");
        return dir;
    }

    /**
     * Compares the full text, so an unchanged file is not rewritten and keeps its timestamp.
     */
    static void writeIfChanged(Path f, String text) throws IOException {
        if (!Files.exists(f) || !Files.readString(f).equals(text)) Files.writeString(f, text);
    }

    /** BuildConfig of the app package: APPLICATION_ID and each buildConfig.NAME=value argument as a String. */
    static void writeBuildConfig(Path gen, String pkg) throws IOException {
        // APPLICATION_ID is the manifest package itself.
        StringBuilder sb = new StringBuilder("/* generated by build-tools/AndroidResources.java */\npackage ").append(pkg)
                .append(";\n\npublic final class BuildConfig {\n    public static final String APPLICATION_ID = \"").append(pkg).append("\";\n");
        // Goes through opt in argument order, so constants appear in the order given; the text
        // after "buildConfig." becomes the Java identifier unchanged.
        for (Map.Entry<String, String> e : opt.entrySet()) {
            if (!e.getKey().startsWith("buildConfig.")) continue;
            // Backslashes are doubled before quotes are escaped, because the other order would
            // double the backslash just added before each quote; a"b\c becomes "a\"b\\c".
            sb.append("    public static final String ").append(e.getKey().substring("buildConfig.".length())).append(" = \"")
                    .append(e.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append("\";\n");
        }
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("BuildConfig.java");
        Files.createDirectories(f.getParent());
        writeIfChanged(f, sb.append("}\n").toString());
    }

    static String opt(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
        return v;
    }

    static List<Path> readList(String file) throws IOException {
        // Entries are joined with File.pathSeparator (':' on Unix, ';' on Windows); a blank file
        // yields an empty list and blank entries are dropped.
        String s = Files.readString(Paths.get(file)).trim();
        if (s.isEmpty()) return new ArrayList<>();
        return Arrays.stream(s.split(Pattern.quote(File.pathSeparator))).map(String::trim)
                .filter(x -> !x.isEmpty()).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    /** Unpacks one AAR into work/<dir> (once per AAR file) and its jars into classesDir. */
    static Path explode(Path aar, Path work, Path classesDir) throws IOException {
        // .../group/path/artifact/version/artifact-version.aar -> artifact-version (+ hash of the path)
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        // The hash of the absolute path separates two AARs with the same file name in different
        // places: foo-1.0.aar in two directories gives foo-1.0-<hash1> and foo-1.0-<hash2>.
        String id = name + "-" + Integer.toHexString(aar.toAbsolutePath().toString().hashCode());
        Path dir = work.resolve(id);
        Path marker = dir.resolve(".unpacked");
        // Re-unpacks when the marker is missing or older than the AAR; deleteTree first removes
        // files the new AAR no longer contains.
        if (!Files.exists(marker) || Files.getLastModifiedTime(marker).compareTo(Files.getLastModifiedTime(aar)) < 0) {
            deleteTree(dir);
            unzip(aar, dir, n -> true);
            sanitizeResources(dir.resolve("res"));
            // The marker is written last, so an unpack that throws is redone on the next run.
            Files.writeString(marker, aar.toString());
        }
        // A separate marker inside the class dir means a cleaned class dir gets the jars again
        // even when work still holds the unpacked AAR.
        Path classesMarker = classesDir.resolve("META-INF/aar/" + id);
        if (!Files.exists(classesMarker)) {
            Files.createDirectories(classesDir);
            // These entries are per-jar metadata, and with many jars unpacked into one directory
            // they would overwrite one another.
            Predicate jarEntries = n -> !n.equals("META-INF/MANIFEST.MF") && !n.equals("module-info.class")
                    && !n.startsWith("META-INF/versions/");
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classesDir, jarEntries);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    // Jars are sorted by name, so when two hold the same entry the later name wins
                    // every time, since unzip replaces existing files.
                    for (Path j : s.filter(f -> f.toString().endsWith(".jar")).sorted().collect(Collectors.toList()))
                        unzip(j, classesDir, jarEntries);
                }
            }
            Files.createDirectories(classesMarker.getParent());
            // As with .unpacked, this marker is written only after every jar has been copied.
            Files.writeString(classesMarker, aar.toString());
        }
        return dir;
    }

    /**
     * Entry-name filter for unzip; n -> true accepts every entry.
     */
    interface Predicate { boolean test(String entryName); }

    static void unzip(Path zip, Path dest, Predicate filter) throws IOException {
        // Every entry path is resolved against the normalized absolute dest and rejected if it
        // lands outside it, so "../x" throws IOException.
        Path root = dest.toAbsolutePath().normalize();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!filter.test(e.getName())) continue;
                Path target = root.resolve(e.getName()).normalize();
                if (!target.startsWith(root)) throw new IOException("bad zip entry " + e.getName() + " in " + zip);
                // Parent dirs are created for each file because a zip need not list its
                // directories before their files.
                if (e.isDirectory()) { Files.createDirectories(target); continue; }
                Files.createDirectories(target.getParent());
                // Copies only the current entry, since ZipInputStream signals end of stream at the
                // end of each entry; existing files are overwritten.
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * AARs built by AGP 3.x/4.x carry resources that aapt2 accepts but aapt v1 rejects; fix them in the unpacked copy.
     * - an android: attribute inside a declare-styleable must not carry a format (aapt v1: "already defined").
     */
    static void sanitizeResources(Path res) throws IOException {
        // AARs without res are skipped quietly.
        if (!Files.isDirectory(res)) return;
        // The two patterns cover both attribute orders: <attr format="color"
        // name="android:textColor"/> and <attr name="android:textColor" format="color"/> both
        // become <attr name="android:textColor"/>.
        Pattern androidAttrFormat = Pattern.compile("<attr format=\"[^\"]*\" name=\"android:");
        Pattern androidAttrFormat2 = Pattern.compile("(<attr name=\"android:[^\"]*\") format=\"[^\"]*\"");
        try (Stream<Path> s = Files.walk(res)) {
            // Only .xml files directly inside a values* dir (values, values-v21, ...) are read,
            // and every android: attr in them is rewritten, inside a declare-styleable or not.
            for (Path f : s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String t = Files.readString(f, StandardCharsets.UTF_8);
                String u = androidAttrFormat.matcher(t).replaceAll("<attr name=\"android:");
                u = androidAttrFormat2.matcher(u).replaceAll("$1");
                // Files whose text did not change are not rewritten.
                if (!u.equals(t)) Files.writeString(f, u, StandardCharsets.UTF_8);
            }
        }
    }

    static String appPackage(Path manifest) throws IOException {
        return manifestPackage(manifest);
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Looks for package only within the <manifest ...> start tag; a manifest without it throws
        // IOException and ends the run.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        if (!m.find()) throw new IOException("no package attribute in " + manifest);
        return m.group(1);
    }

    /** One R.java per library package, with that library's R.txt symbols and the final ids of the app's R.txt. */
    static void generateLibraryRs(Path appRtxt, List<Path> aarDirs, Path gen, String appPackage) throws IOException {
        // Keys are "type name", such as "attr foo"; finalValues holds the value text (0x7f030042
        // or { 0x1, 0x2 }) and finalKinds holds int or int[].
        Map<String, String> finalValues = new HashMap<>(); // "type name" -> "int value" line rest
        Map<String, String> finalKinds = new HashMap<>();
        for (String line : Files.readAllLines(appRtxt)) {
            String[] r = parseRtxt(line);
            if (r == null) continue;
            finalKinds.put(r[1] + " " + r[2], r[0]);
            finalValues.put(r[1] + " " + r[2], r[3]);
        }
        // Sorted maps and sets keep packages, types and names in a fixed order, so the output is
        // the same on every run; AARs that share a package merge into one R.
        Map<String, TreeMap<String, TreeSet<String>>> perPackage = new TreeMap<>(); // pkg -> type -> names
        for (Path d : aarDirs) {
            Path rtxt = d.resolve("R.txt");
            // An AAR with no R.txt, or an empty one, gets no R class.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
            // aapt already writes the app package's R, so a second one would clash.
            if (pkg.equals(appPackage)) continue;
            TreeMap<String, TreeSet<String>> types = perPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] r = parseRtxt(line);
                if (r == null) continue;
                types.computeIfAbsent(r[1], k -> new TreeSet<>()).add(r[2]);
            }
        }
        int missing = 0;
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> e : perPackage.entrySet()) {
            String pkg = e.getKey();
            StringBuilder sb = new StringBuilder();
            sb.append("/* generated by build-tools/AndroidResources.java from the AAR's R.txt and the app's final ids */\n");
            sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, TreeSet<String>> t : e.getValue().entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ")
                        .append(t.getKey()).append("() {}\n");
                for (String name : t.getValue()) {
                    String key = t.getKey() + " " + name;
                    String kind = finalKinds.get(key);
                    // A symbol in the library's R.txt but not in the app's is left out and counted
                    // in missing.
                    if (kind == null) { missing++; continue; }
                    String v = finalValues.get(key);
                    // Example: library line "int attr foo 0x7f010001" plus app line "int attr foo
                    // 0x7f030042" give foo = 0x7f030042; a styleable line keeps its { ... } list
                    // as an int[] initializer.
                    if (kind.equals("int[]")) sb.append("        public static final int[] ").append(name).append(" = ").append(v).append(";\n");
                    else sb.append("        public static final int ").append(name).append(" = ").append(v).append(";\n");
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            // Always written, with no change check, because main wiped gen just before calling
            // this.
            Files.writeString(f, sb.toString());
        }
        if (verbose) System.err.println("[aapt] library R classes: " + perPackage.keySet() + (missing > 0 ? " (" + missing + " symbols not in the app's R.txt, skipped)" : ""));
    }

    /** "int attr foo 0x7f010001" / "int[] styleable Foo { 0x1, 0x2 }" -> {kind, type, name, value}. */
    static String[] parseRtxt(String line) {
        line = line.trim();
        if (line.isEmpty()) return null;
        // Splits into at most four parts, so the value keeps its inner spaces: "int[] styleable
        // Foo { 0x1, 0x2 }" gives "{ 0x1, 0x2 }". A line with fewer parts returns null and callers
        // skip it.
        String[] p = line.split(" ", 4);
        if (p.length < 4) return null;
        String v = p[3].trim();
        // A blank array value becomes "{ }", which still compiles as an empty initializer.
        if (p[0].equals("int[]")) v = v.isEmpty() ? "{ }" : v;
        return new String[] {p[0], p[1], p[2], v};
    }

    static String fingerprint(List<Path> resDirs, Path manifest, List<Path> aars) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        List<Path> files = new ArrayList<>();
        // The manifest and each AAR file are hashed by path, size and modification time, not by
        // content.
        files.add(manifest);
        files.addAll(aars);
        for (Path d : resDirs) {
            if (d.startsWith(Paths.get(opt("work")))) continue; // AARs: their files change only with the AAR
            // Files are sorted so the walk order cannot change the digest.
            try (Stream<Path> s = Files.walk(d)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
        }
        for (Path f : files) {
            md.update(f.toAbsolutePath().toString().getBytes(StandardCharsets.UTF_8));
            // Touching a file without changing its content still changes the digest, because the
            // time is hashed.
            md.update(Long.toString(Files.size(f)).getBytes());
            md.update(Long.toString(Files.getLastModifiedTime(f).toMillis()).getBytes());
        }
        // Arguments are hashed too, in order, so a new buildConfig value or a different mode
        // forces a relink.
        for (Map.Entry<String, String> e : opt.entrySet()) md.update((e.getKey() + "=" + e.getValue()).getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(md.digest());
    }

    static void run(List<String> cmd, Path log) throws IOException, InterruptedException {
        // stderr is merged into stdout and both overwrite the log on each call, so
        // aapt2-compile.log holds only the last compile's output.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        int rc = pr.waitFor();
        String text = Files.readString(log);
        // On failure the whole log is echoed before throwing, so the cause shows in the build
        // output.
        if (rc != 0) {
            System.err.println(text);
            throw new IOException("aapt failed with exit code " + rc + " (log: " + log + ")");
        }
        if (verbose && !text.isBlank()) System.err.println(text);
    }

    /** Copies a jar, rewriting org/jetbrains/kotlin/com/intellij/ to com/intellij/ in every class's constant pool. */
    static void unshade(Path in, Path out) throws IOException {
        // Skipped when out is at least as new as in.
        if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(in)) >= 0) return;
        Files.createDirectories(out.getParent());
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(in)));
             ZipOutputStream zout = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(out)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Reads the whole entry into memory so class bytes can be rewritten before they
                // are written out.
                byte[] data = zin.readAllBytes();
                if (e.getName().endsWith(".class")) data = relocateClass(data, "org/jetbrains/kotlin/com/intellij/", "com/intellij/");
                // A fresh ZipEntry carries only the name, so ZipOutputStream recomputes sizes and
                // CRC and the input's timestamps are not kept.
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
    }

    /** Class-file constant pool rewrite: every CONSTANT_Utf8 containing `from` (names, descriptors, signatures). */
    static byte[] relocateClass(byte[] b, String from, String to) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bos);
        out.writeInt(in.readInt()); // magic
        out.writeShort(in.readUnsignedShort()); // minor
        out.writeShort(in.readUnsignedShort()); // major
        // Pool indexes run from 1 to count-1, which sets the loop bounds; count is written back
        // unchanged because no entry is added or removed.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // readUTF and writeUTF use the same two-byte length and modified UTF-8 as
                // class-file Utf8 entries, so the length is recomputed:
                // Lorg/jetbrains/kotlin/com/intellij/X; becomes Lcom/intellij/X;.
                case 1: { String s = in.readUTF(); out.writeUTF(s.replace(from, to)); break; }
                case 3: case 4: out.writeInt(in.readInt()); break;
                // Long and Double constants take two pool slots, so the index skips one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // Class, String, MethodType, Module and Package entries hold one two-byte index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // Field, method and interface-method refs, NameAndType, Dynamic and InvokeDynamic
                // entries hold four bytes.
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // MethodHandle holds a one-byte kind, then a two-byte index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // An unknown tag stops the copy instead of misreading every later byte.
                default: throw new IOException("unknown constant pool tag " + tag);
            }
        }
        in.transferTo(out); // the rest refers to the pool by index only
        out.flush();
        return bos.toByteArray();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each path's children before it, so every directory is empty when
            // it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
