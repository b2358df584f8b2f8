import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with the JDK's single-file
 * source launcher: {@code java src/build/PrepareAndroid.java key=value...}. No Android SDK needed.
 * The served picker's {@code time/TimePickerDialog*} classes are left out (see {@link #SERVED_OUT}).
 *
 * <ol>
 *   <li>unpacks every AAR dependency into target/aars/NAME/ (res, assets, AndroidManifest.xml, ...)
 *   <li>extracts each AAR's classes.jar and libs/*.jar into target/classes (compile scope AARs) or
 *       target/test-classes (AARs only the tests use, e.g. androidx.test:monitor), so they are on
 *       javac's and surefire's class path;
 *   <li>writes target/AndroidManifest.xml: the app manifest, plus uses-sdk / versionCode / versionName
 *       from the keys minSdk, targetSdk, versionCode, versionName where the manifest has none;
 *   <li>runs aapt once over the app's res plus every AAR's res (and all assets), generating into
 *       target/generated-sources/r R.java for the app and for every library package that has resources,
 *       plus BuildConfig.java, and the compiled resources target/resources.ap_;
 *   <li>writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
 * </ol>
 *
 * Keys: mainAars, allAars (files listing AAR paths, as written by dependency:build-classpath),
 * build (target dir), manifest, res, assets, package, aapt, frameworkRes, and the optional minSdk,
 * targetSdk, versionCode, versionName.
 */
public class PrepareAndroid {

  /** The served picker's time dialog lacks the id-carrying form the app calls: stubs/android has that one. */
  static final String SERVED_OUT = "com/wdullaer/materialdatetimepicker/time/TimePickerDialog";

  public static void main(String[] args) throws Exception {
    Map<String, String> a = new LinkedHashMap<>();
    for (String arg : args) {
      int eq = arg.indexOf('=');
      a.put(arg.substring(0, eq), arg.substring(eq + 1));
    }
    Path build = Paths.get(a.get("build")).toAbsolutePath();
    List<Path> mainAars = readPathList(Paths.get(a.get("mainAars")));
    List<Path> allAars = readPathList(Paths.get(a.get("allAars")));
    Path classes = build.resolve("classes");
    Path testClasses = build.resolve("test-classes");
    Path aarRoot = build.resolve("aars");
    deleteTree(aarRoot);

    List<Path> resDirs = new ArrayList<>();
    List<Path> assetDirs = new ArrayList<>();
    Set<String> extraPackages = new LinkedHashSet<>();
    Path appRes = Paths.get(a.get("res")).toAbsolutePath();
    Path appAssets = Paths.get(a.get("assets")).toAbsolutePath();
    if (hasFiles(appRes)) resDirs.add(appRes);
    if (hasFiles(appAssets)) assetDirs.add(appAssets);

    for (Path aar : allAars) {
      boolean main = mainAars.contains(aar);
      // group's last segment + file name: android.arch.{core,lifecycle,persistence.room} all have runtime-1.1.1.aar
      String name = aar.getParent().getParent().getParent().getFileName() + "_"
          + aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aarRoot.resolve(name);
      unzip(aar, dir);
      Path target = main ? classes : testClasses;
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) unzipClasses(jar, target);
      if (!main) continue; // test-only AARs (androidx.test:monitor, ...) carry no resources we need
      if (hasFiles(dir.resolve("res"))) {
        resDirs.add(dir.resolve("res"));
        String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
        extraPackages.add(pkg);
      }
      if (hasFiles(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
    }

    // Merge all asset folders into target/merged-assets (on a duplicate path the app's, then the first AAR's, wins).
    Path mergedAssets = build.resolve("merged-assets");
    deleteTree(mergedAssets);
    Files.createDirectories(mergedAssets);
    for (Path d : assetDirs) copyTreeNoOverwrite(d, mergedAssets);

    Path rDir = build.resolve("generated-sources/r");
    Path rTmp = build.resolve("aapt-r");
    deleteTree(rTmp);
    Files.createDirectories(rTmp);
    Path apk = build.resolve("resources.ap_");
    Path manifest = mergedManifest(Paths.get(a.get("manifest")).toAbsolutePath(), build.resolve("AndroidManifest.xml"), a);
    extraPackages.remove(a.get("package"));
    writeBuildConfig(rTmp, a.get("package"), manifest);

    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", manifest.toString(), "-I", a.get("frameworkRes"),
        "-J", rTmp.toString(), "-F", apk.toString(), "-A", mergedAssets.toString()));
    // First -S wins on a conflict: the app's res, then the AARs in Maven's dependency order.
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    if (!extraPackages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", extraPackages));
    }
    Process p;
    try {
      p = new ProcessBuilder(cmd).inheritIO().start();
    } catch (IOException e) {
      throw new IllegalStateException("cannot run aapt; install Debian's aapt and android-framework-res", e);
    }
    int rc = p.waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));
    // Touch R.java only when its content changed, so an unchanged build does not recompile everything.
    syncTree(rTmp, rDir);

    // Robolectric (4.18.1 reads exactly these three keys) uses the binary resources from the apk.
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toString());
    props.setProperty("android_resource_apk", apk.toString());
    props.setProperty("android_custom_package", a.get("package"));
    java.io.StringWriter w = new java.io.StringWriter();
    props.store(w, null);
    writeIfChanged(testClasses.resolve("com/android/tools/test_config.properties"),
        w.toString().replaceAll("(?m)^#.*\\R", "")); // drop the date comment: same content, same file
    System.out.println("[PrepareAndroid] " + allAars.size() + " AARs, " + resDirs.size()
        + " res folders, R for " + a.get("package") + " + " + extraPackages);
  }

  /**
   * Copies the app manifest to target/AndroidManifest.xml; if it has no uses-sdk / versionCode /
   * versionName (a Gradle-style manifest keeps them in build.gradle) they are added from the keys
   * minSdk, targetSdk, versionCode, versionName. aapt and Robolectric both read this copy.
   */
  static Path mergedManifest(Path src, Path out, Map<String, String> a) throws Exception {
    String ns = "http://schemas.android.com/apk/res/android";
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    org.w3c.dom.Document doc = f.newDocumentBuilder().parse(src.toFile());
    org.w3c.dom.Element root = doc.getDocumentElement();
    if (a.containsKey("versionCode") && !root.hasAttributeNS(ns, "versionCode"))
      root.setAttributeNS(ns, "android:versionCode", a.get("versionCode"));
    if (a.containsKey("versionName") && !root.hasAttributeNS(ns, "versionName"))
      root.setAttributeNS(ns, "android:versionName", a.get("versionName"));
    if (root.getElementsByTagName("uses-sdk").getLength() == 0 && a.containsKey("minSdk")) {
      org.w3c.dom.Element sdk = doc.createElement("uses-sdk");
      sdk.setAttributeNS(ns, "android:minSdkVersion", a.get("minSdk"));
      sdk.setAttributeNS(ns, "android:targetSdkVersion", a.getOrDefault("targetSdk", a.get("minSdk")));
      root.insertBefore(sdk, root.getFirstChild());
    }
    javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
    java.io.StringWriter w = new java.io.StringWriter();
    t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(w));
    writeIfChanged(out, w.toString());
    return out;
  }

  /** What the Android Gradle plugin would generate as PACKAGE.BuildConfig (debug build). */
  static void writeBuildConfig(Path srcRoot, String pkg, Path manifest) throws Exception {
    String ns = "http://schemas.android.com/apk/res/android";
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    org.w3c.dom.Element root = f.newDocumentBuilder().parse(manifest.toFile()).getDocumentElement();
    String code = root.getAttributeNS(ns, "versionCode");
    String name = root.getAttributeNS(ns, "versionName");
    String java = "package " + pkg + ";\n\n"
        + "public final class BuildConfig {\n"
        + "  public static final boolean DEBUG = Boolean.parseBoolean(\"true\");\n"
        + "  public static final String APPLICATION_ID = \"" + pkg + "\";\n"
        + "  public static final String BUILD_TYPE = \"debug\";\n"
        + "  public static final String FLAVOR = \"\";\n"
        + "  public static final int VERSION_CODE = " + (code.isEmpty() ? "1" : code) + ";\n"
        + "  public static final String VERSION_NAME = \"" + name + "\";\n"
        + "}\n";
    Path out = srcRoot.resolve(pkg.replace('.', '/')).resolve("BuildConfig.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, java);
  }

  static void writeIfChanged(Path out, String content) throws IOException {
    if (Files.exists(out) && Files.readString(out).equals(content)) return;
    Files.createDirectories(out.getParent());
    Files.writeString(out, content);
  }

  static List<Path> readPathList(Path file) throws IOException {
    List<Path> out = new ArrayList<>();
    String s = Files.readString(file).trim();
    if (s.isEmpty()) return out;
    for (String e : s.split(java.io.File.pathSeparator)) out.add(Paths.get(e.trim()).toAbsolutePath());
    return out;
  }

  static String manifestPackage(Path manifest) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    return f.newDocumentBuilder().parse(manifest.toFile()).getDocumentElement().getAttribute("package");
  }

  static boolean hasFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return false;
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** Extracts the .class files (and other resources, but no META-INF) of a jar into dest. */
  static void unzipClasses(Path jar, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || e.getName().startsWith("META-INF/") || e.getName().startsWith(SERVED_OUT)) continue;
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        // keep the jar's (old) timestamp so the compiler plugin does not see "changed" classes
        if (e.getLastModifiedTime() != null) Files.setLastModifiedTime(out, e.getLastModifiedTime());
      }
    }
  }

  static void copyTreeNoOverwrite(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path q = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(q);
        else if (!Files.exists(q)) Files.copy(p, q);
      }
    }
  }

  static void syncTree(Path from, Path to) throws IOException {
    Set<Path> wanted = new LinkedHashSet<>();
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        Path q = to.resolve(from.relativize(f).toString());
        wanted.add(q);
        if (Files.exists(q) && Files.mismatch(f, q) == -1) continue;
        Files.createDirectories(q.getParent());
        Files.copy(f, q, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    if (Files.exists(to)) {
      try (Stream<Path> s = Files.walk(to)) {
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          if (!wanted.contains(f)) Files.delete(f);
        }
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }
}
