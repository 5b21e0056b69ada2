/*
 * Prepares an Android build that Maven cannot do by itself. In test mode it only extracts the jars
 * inside each test AAR into test-classes. In main mode it also extracts each main AAR's jars into
 * classes, copies its assets into one shared folder, and stages its resources, rewritten by fix so
 * aapt can parse them. It then runs aapt once over the app's resources plus every staged set, and
 * writes the properties file Robolectric reads. The aars helper reads the static target path, so
 * main must set base and target before any other call.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper, run by Maven with the JDK's single-file launcher. Maven puts no AAR on a class
 * path, so this unpacks them and runs Debian's aapt over the app's resources and theirs.
 *
 *   java PrepareAndroid.java main BASEDIR TARGET FRAMEWORK_APK
 *     unpacks TARGET/aars/main/*.aar classes into TARGET/classes, stages their res for aapt 10,
 *     runs aapt (R.java per package into TARGET/generated-sources/r, resources into
 *     TARGET/resources.ap_) and writes Robolectric's test_config.properties.
 *   java PrepareAndroid.java test BASEDIR TARGET
 *     unpacks target/aars/test/*.aar classes into target/test-classes.
 */
public class PrepareAndroid {
    /**
     * Absolute forms of args[1] and args[2], set once at the start of main.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[1]).toAbsolutePath();
        target = Paths.get(args[2]).toAbsolutePath();
        // Any first argument other than "test" takes the main path, which also needs args[3], the
        // framework APK that aapt gets with -I.
        if (args[0].equals("test")) {
            for (Path aar : aars("test")) unpackClasses(aar, target.resolve("test-classes"));
            return;
        }
        Path classes = target.resolve("classes"), staged = target.resolve("aar-res"), assets = target.resolve("assets");
        // Cleared so that files staged or copied by an earlier run, such as those from an AAR
        // since removed, never reach aapt.
        deleteTree(staged);
        deleteTree(assets);
        List<String> packages = new ArrayList<>();
        // The app's own manifest and res folder come first. Each library's res folder is appended
        // with its own -S as it is staged, and the assets folder and package list come last. -m
        // with -J writes R.java sources, and -F writes the packaged resources.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[3], "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        Files.createDirectories(assets);
        Files.createDirectories(target.resolve("generated-sources/r"));
        // AARs come in sorted file order, so the -S order, and which class wins on a name clash,
        // stay the same between runs.
        for (Path aar : aars("main")) {
            unpackClasses(aar, classes);
            // Each AAR stages into its own folder named after the file without .aar, e.g. lib.aar
            // into aar-res/lib/res, so libraries with the same resource file names don't overwrite
            // each other.
            String name = aar.getFileName().toString().replace(".aar", "");
            Path res = staged.resolve(name).resolve("res");
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                // Macros are gathered from every values file in a first pass over the zip, because
                // a layout that uses @macro/ may come before the values file that defines it.
                Map<String, String> macros = new HashMap<>();
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.getName().startsWith("res/values") && !e.isDirectory()) {
                        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(read(zip, e));
                        while (m.find()) macros.put(m.group(1), m.group(2));
                    }
                }
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.startsWith("assets/")) {
                        // Cuts off the 7 characters of "assets/", so assets/fonts/a.ttf lands at
                        // fonts/a.ttf under the shared assets folder, merged with every other
                        // library's assets.
                        copy(zip, e, assets.resolve(n.substring(7)));
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                        ZipEntry rtxt = zip.getEntry("R.txt");
                        // A library package is added only when its R.txt lists something; aapt
                        // writes one R.java for each name in --extra-packages.
                        if (m.find() && rtxt != null && !read(zip, rtxt).isBlank()) packages.add(m.group(1));
                    } else if (n.startsWith("res/")) {
                        String[] parts = n.split("/");
                        String dir = parts[1];
                        Matcher v = Pattern.compile("-v(\\d+)$").matcher(dir);
                        // Folders qualified above API 29 are dropped, e.g. values-v31 is skipped
                        // while drawable-v21 is kept.
                        if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                        // Navigation folders become xml folders, e.g. navigation-v26 becomes
                        // xml-v26, matching fix's rewrite of @navigation/ to @xml/.
                        if (dir.startsWith("navigation")) dir = dir.replace("navigation", "xml");
                        Path out = res.resolve(dir).resolve(parts[2]);
                        // Set for any kept entry, XML or not, so only an AAR with at least one
                        // staged resource adds a -S folder.
                        hasRes = true;
                        // Binary resources such as images are copied unchanged; only XML goes
                        // through fix.
                        if (!n.endsWith(".xml")) {
                            copy(zip, e, out);
                            continue;
                        }
                        Files.createDirectories(out.getParent());
                        // The values flag picks fix's rules: values files get lStar redeclared,
                        // while all other files get their @id references and lStar attributes
                        // rewritten.
                        Files.writeString(out, fix(read(zip, e), macros, dir.startsWith("values")));
                    }
                }
            }
            if (hasRes) command.addAll(List.of("-S", res.toString()));
        }
        command.addAll(List.of("-A", assets.toString(), "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to the Maven console; a non-zero exit throws, which fails
        // the build.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Robolectric finds this file on the test class path and reads from it the manifest, the
        // resources packaged by aapt above, and the app's package name.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=com.selmevan.stephanieskitchen\n");
    }

    /** What aapt 10 can't read in newer library resources, rewritten on the staged copy. */
    static String fix(String xml, Map<String, String> macros, boolean values) {
        // Navigation references follow the folders that main renames to xml.
        xml = xml.replace("@navigation/", "@xml/");
        // Bare <id/> elements become equivalent <item type="id"> entries.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Macro definitions are dropped from the output; main has already collected their values,
        // and the loop below inlines them.
        xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        // Up to three rounds, so a macro whose value names another macro resolves through that
        // chain. A name missing from the map is left as written, and the loop then stops after its
        // third round.
        for (int i = 0; i < 3 && xml.contains("@macro/"); i++) {
            // quoteReplacement keeps a $ or \ in a macro value literal instead of reading it as a
            // group reference.
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            xml = sb.toString();
        }
        // A dimen written as a percentage, e.g. <dimen name="w">50%</dimen> or 50%p, becomes an
        // item of type dimen with format fraction; plain numbers don't match.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>",
                "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        // Framework attrs (android: names) lose their format, whether it is written after the name
        // or, in the next rule, before it.
        xml = xml.replaceAll("(<attr name=\"android:[A-Za-z]+\") format=\"[^\"]*\"", "$1");
        xml = xml.replaceAll("<attr format=\"[^\"]*\" (name=\"android:[A-Za-z]+\")", "<attr $1");
        // In values files the framework lStar attr is redeclared as a local float attr named
        // android_lStar, and the two rules below are skipped.
        if (values) return xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        // Elsewhere every @id/ reference becomes @+id/, so an id that is used but not declared
        // gets created, and any android:lStar attribute is removed.
        xml = xml.replace("\"@id/", "\"@+id/");
        return xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
    }

    /**
     * Returns the .aar files in target/aars/<kind> in sorted order, or an empty list when that
     * folder is missing.
     */
    static List<Path> aars(String kind) throws IOException {
        Path dir = target.resolve("aars").resolve(kind);
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    static void unpackClasses(Path aar, Path into) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (!n.equals("classes.jar") && !(n.startsWith("libs/") && n.endsWith(".jar"))) continue;
                try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                    for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                        String cn = c.getName();
                        // Folders are made from file paths instead, and each jar's manifest and
                        // signature files are kept out of the merged tree.
                        if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                        Path out = into.resolve(cn);
                        Files.createDirectories(out.getParent());
                        // Copies only the current jar entry, since the stream ends at each entry's
                        // end.
                        Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void copy(ZipFile zip, ZipEntry e, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        try (InputStream in = zip.getInputStream(e)) {
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // Reverse order lists a folder's contents before the folder itself, so each folder is
            // empty when it is deleted.
            for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
        }
    }
}
