/*
 * Each step feeds the next, so the order is fixed: main unpacks both AAR sets, passes only the
 * main set's folders to aapt together with the app's res folder, then stores the manifest path,
 * resource archive path and manifest package in a properties file. Key material under stub-backend
 * is made only when missing and reused after that, while both hosts files are rewritten on every
 * run. A failed external tool or a manifest without a package throws and stops the build.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step that pom.xml runs at generate-sources (args: project dir, build dir), for what plain
 * Maven cannot do for an Android app:
 * 1. unpacks the AARs copied to target/aar/{main,test}, and their classes.jar and libs/*.jar into
 *    target/classes and target/test-classes;
 * 2. runs aapt on src/main/res and the AARs' res: R.java into target/generated-sources/r and the
 *    compiled resources into target/resources.ap_;
 * 3. writes com/android/tools/test_config.properties, where Robolectric finds both;
 * 4. makes the backend replacement's key store, trust store and hosts files in target/stub-backend.
 */
public class AndroidPrep {

    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * The first name becomes the certificate's CN and every name becomes one dns: SAN entry; the
     * same list, in this order, fills both hosts files.
     */
    static final String[] HOSTS = {"lender.example", "loanapp.example", "api.lendmarket.example", "loanmarket.example",
            "www.loan-app.example", "www.api-host.example", "www.loanlogo.example"};

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        // Only the main AAR folders are kept for aapt; test AARs add classes to test-classes but
        // give no resources.
        List<Path> aars = unpack(target.resolve("aar/main"), target.resolve("aar-x/main"), target.resolve("classes"));
        unpack(target.resolve("aar/test"), target.resolve("aar-x/test"), target.resolve("test-classes"));
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        aapt(base, target, manifest, apk, aars);

        // Properties.store always starts the file with a date comment line, even with a null
        // comment, so this file changes on every build.
        Properties config = new Properties();
        config.setProperty("android_merged_manifest", manifest.toString());
        config.setProperty("android_resource_apk", apk.toString());
        config.setProperty("android_custom_package", packageOf(manifest));
        Path file = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(file.getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            config.store(out, null);
        }

        backend(target.resolve("stub-backend"));
    }

    /** Unzips each AAR into its own folder, and its jars into classes. Returns the folders. */
    static List<Path> unpack(Path aarDir, Path into, Path classes) throws IOException {
        // A missing aarDir gives an empty list, so a project with no test AARs still passes. Jar
        // contents from every AAR land in the one classes folder, and a later AAR in sorted order
        // overwrites a same-named file from an earlier one.
        List<Path> dirs = new ArrayList<>();
        if (!Files.isDirectory(aarDir)) {
            return dirs;
        }
        for (Path aar : list(aarDir, ".aar")) {
            // For example aar/main/lib-1.2.aar unpacks into aar-x/main/lib-1.2; only a trailing
            // .aar is removed.
            Path dir = into.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(Files.newInputStream(aar), dir);
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) {
                unzip(Files.newInputStream(jar), classes);
            }
            for (Path lib : list(dir.resolve("libs"), ".jar")) {
                unzip(Files.newInputStream(lib), classes);
            }
            dirs.add(dir);
        }
        return dirs;
    }

    /**
     * Calls aapt once for app and library resources: -m writes R.java under the -J folder, -f
     * overwrites existing output, and --auto-add-overlay lets later -S folders add resources the
     * earlier ones lack. The app's res goes first, then each AAR's res in list order.
     */
    static void aapt(Path base, Path target, Path manifest, Path apk, List<Path> aars) throws Exception {
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", r.toString(), "-F", apk.toString()));
        Path res = base.resolve("src/main/res");
        if (Files.isDirectory(res)) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        List<String> packages = new ArrayList<>();
        for (Path aar : aars) {
            Path aarRes = aar.resolve("res");
            if (Files.isDirectory(aarRes)) {
                // Rewrites the AAR's unpacked XML in place, before aapt reads it.
                fixIds(aarRes);
                cmd.add("-S");
                cmd.add(aarRes.toString());
            }
            // Only AARs with resources get an R class (all of them would make 50 MB of R.java).
            Path rTxt = aar.resolve("R.txt");
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                packages.add(packageOf(aar.resolve("AndroidManifest.xml")));
            }
        }
        if (!packages.isEmpty()) {
            // aapt also writes an R class for each listed package; the names are joined with
            // colons, e.g. a.b and c.d give a.b:c.d.
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // inheritIO sends aapt's messages to the build log; waitFor blocks until it exits, and any
        // nonzero exit code stops the build.
        int code = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (code != 0) {
            throw new IllegalStateException("aapt failed (" + code + ")");
        }
    }

    /** aapt v1 knows no aapt2-style {@code <id name="x"/>}: rewrites it to {@code <item type="id" .../>}. */
    static void fixIds(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path xml : files.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(xml);
                // For example <id name="x"/> becomes <item type="id" name="x"/>; \s+ keeps tags
                // such as <ids from matching, and every </id> closing tag becomes </item>.
                String fixed = text.replaceAll("<id(\\s+name=)", "<item type=\"id\"$1").replace("</id>", "</item>");
                // Only changed files are written, and rewritten text no longer matches, so a
                // second run leaves the files untouched.
                if (!fixed.equals(text)) {
                    Files.writeString(xml, fixed);
                }
            }
        }
    }

    /**
     * Makes a new RSA key pair only when backend.jks is missing, and doing so deletes trust.jks,
     * so the next block re-exports the new certificate into a matching trust store. Deleting
     * either file by hand therefore regenerates what depends on it.
     */
    static void backend(Path dir) throws Exception {
        Files.createDirectories(dir);
        Path keys = dir.resolve("backend.jks");
        Path trust = dir.resolve("trust.jks");
        if (!Files.exists(keys)) {
            // With names a and b this gives SAN=dns:a,dns:b.
            String san = "SAN=" + Stream.of(HOSTS).map(h -> "dns:" + h).collect(Collectors.joining(","));
            keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "36500",
                    "-dname", "CN=" + HOSTS[0], "-ext", san, "-keystore", keys.toString(),
                    "-storepass", "changeit", "-keypass", "changeit");
            Files.deleteIfExists(trust);
        }
        if (!Files.exists(trust)) {
            Path cert = dir.resolve("backend.crt");
            keytool("-exportcert", "-rfc", "-alias", "backend", "-keystore", keys.toString(), "-storepass", "changeit",
                    "-file", cert.toString());
            keytool("-importcert", "-noprompt", "-alias", "backend", "-file", cert.toString(),
                    "-keystore", trust.toString(), "-storepass", "changeit");
        }
        hosts(dir.resolve("hosts-test"), "127.0.0.1");
        hosts(dir.resolve("hosts-start"), "127.0.0.2");
    }

    static void hosts(Path file, String address) throws IOException {
        StringBuilder text = new StringBuilder();
        for (String host : HOSTS) {
            text.append(address).append(' ').append(host).append('\n');
        }
        Files.writeString(file, text);
    }

    static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(List.of(args));
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("keytool " + args[0] + " failed");
        }
    }

    static String packageOf(Path manifest) throws IOException {
        // Reads the package attribute with a regex instead of an XML parser: [^>]*? keeps the
        // match inside the opening manifest tag, \s stops attributes that merely end in package
        // from matching, and only double-quoted values are found. Example: <manifest
        // xmlns:android="..." package="a.b"> returns a.b.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(dir)) {
            // Sorted so AARs and jars unpack in the same order on every run, which decides which
            // copy of a duplicate file wins.
            return files.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // normalize folds away .. segments, so the startsWith check below skips any entry
                // whose name would resolve outside dest.
                Path out = dest.resolve(e.getName()).normalize();
                // Directory entries are skipped because parent folders are created per file;
                // META-INF/MANIFEST entries are skipped so no jar's manifest is copied into the
                // classes folder.
                if (e.isDirectory() || !out.startsWith(dest) || e.getName().startsWith("META-INF/MANIFEST")) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // readAllBytes on a ZipInputStream stops at the end of the current entry; an
                // existing file at out is replaced.
                Files.write(out, zip.readAllBytes());
            }
        }
    }
}
