/*
 * Prepares Android library code and resources for a plain JVM build. main unpacks each listed AAR
 * once and copies its jar classes into target/classes or target/test-classes. It then runs one
 * aapt package over the app's res and the main AARs' res to produce R sources and
 * target/turun.ap_. Finally it writes a properties file naming the manifest and that package.
 * Unpacking must come first because the aapt command is built from the unpacked main AAR
 * directories.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build helper (JDK only, run as a single-file program by Maven in generate-sources).
 * Maven puts no AAR on a class path: this unpacks each AAR that the dependency plugin listed, copies its classes into
 * target/classes (test AARs into target/test-classes), runs Debian's aapt over the app's and the AARs' resources to make
 * the R classes and the resource package, and writes the config Robolectric reads.
 * Arguments: project dir, aapt command, framework-res.apk.
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        // Only the main AAR directories are kept, since their res and R.txt feed aapt; test AARs
        // supply classes only.
        List<Path> mainAars = unpackAll(target, target.resolve("aars-main.txt"), target.resolve("classes"));
        unpackAll(target, target.resolve("aars-test.txt"), target.resolve("test-classes"));

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path apk = target.resolve("turun.ap_");
        // The app's res is the first -S, and aapt lets the leftmost match win, so app resources
        // override AAR resources of the same name.
        List<String> cmd = new ArrayList<>(Arrays.asList(args[1], "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[2],
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        for (Path aar : mainAars) {
            if (Files.isDirectory(aar.resolve("res"))) {
                cmd.add("-S");
                cmd.add(aar.resolve("res").toString());
            }
            Path rtxt = aar.resolve("R.txt");
            // An AAR with a non-empty R.txt declares resources, so its manifest package needs its
            // own generated R class.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
                // Skips a package already listed, or one that already has a hand-written R class,
                // e.g. a.b when src/main/java/a/b/R.java exists.
                if (!packages.contains(pkg) && !Files.exists(base.resolve("src/main/java/" + pkg.replace('.', '/') + "/R.java"))) {
                    packages.add(pkg);
                }
            }
        }
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", apk.toString()));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // aapt also writes an R class for each listed package; the names are joined by colons,
            // e.g. a.b:c.d.
            cmd.add(String.join(":", packages));
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build and the message gives the full command.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        }

        // Placed under test-classes so the file is a class path resource when tests run.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        props.setProperty("android_resource_apk", apk.toString());
        props.setProperty("android_custom_package", "com.zalvovan.turun");
        try (OutputStream out = Files.newOutputStream(config)) {
            props.store(out, null);
        }
    }

    /** Unpacks each AAR of the list into target/aar/ and copies its jars' classes into classesDir. */
    static List<Path> unpackAll(Path target, Path list, Path classesDir) throws IOException {
        List<Path> dirs = new ArrayList<>();
        if (!Files.exists(list)) {
            return dirs;
        }
        // A missing or blank list yields no AARs; otherwise entries are split on the platform path
        // separator.
        String text = new String(Files.readAllBytes(list)).trim();
        if (text.isEmpty()) {
            return dirs;
        }
        for (String entry : text.split(File.pathSeparator)) {
            Path aar = Paths.get(entry);
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            // The .done marker is made only after a full unzip, so later runs skip unpacking and
            // an interrupted unzip is redone.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir, null);
                Files.createFile(dir.resolve(".done"));
            }
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) {
                jars.add(dir.resolve("classes.jar"));
            }
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    for (Path j : ds) {
                        jars.add(j);
                    }
                }
            }
            for (Path jar : jars) {
                // META-INF is skipped so jar manifests and signatures stay out of the classes
                // directory; a later jar's same-named class overwrites an earlier one.
                unzip(jar, classesDir, "META-INF/");
            }
            dirs.add(dir);
        }
        return dirs;
    }

    static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)) {
                    continue;
                }
                // Entries whose normalized path lies outside dest, such as ../x, are skipped.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Takes the first package="..." value in the raw text and throws if there is none; the XML is
     * not parsed.
     */
    static String manifestPackage(Path manifest) throws IOException {
        String xml = new String(Files.readAllBytes(manifest), "UTF-8");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(xml);
        if (!m.find()) {
            throw new IOException("no package in " + manifest);
        }
        return m.group(1);
    }
}
