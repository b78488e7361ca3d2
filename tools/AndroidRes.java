// Android resource + AAR step of the Maven build (run by exec-maven-plugin as `java tools/AndroidRes.java ...`,
// JDK single-file source launch: no compile step, no extra tool).
//
//   args: res <basedir> <targetDir> <aarsTarget> <aapt> <framework-res.apk>   (basedir: the repo root, holding src/main)
//         sources <basedir> <outDir>: src/main/java + stubs/ sources, less those named in tools/left-out.txt, -> outDir
//
// 0. The committed R.java files are the truth for ids: a copy of src/main/res gets values/public.xml (every committed
//    entry whose resource exists in the app or an AAR) and values/ids_pinned.xml (every committed id name).
// 1. target/aars/main/*.aar -> classes.jar (+ libs/*.jar) extracted into target/classes (so the Kotlin/Java
//    compilers and Surefire see them); res/ extracted into target/aar-res/<aar>/res, patched for aapt v1;
//    AndroidManifest.xml package collected for --extra-packages.
//    target/aars/test/*.aar -> classes into target/test-classes.
// 2. aapt v1 package: app res (highest priority) + every AAR res as overlays, against framework-res.apk (API 29)
//    -> target/resources.ap_ and R.java for the app package + every library package (target/aapt-r).
// 3. R.java of library packages -> target/generated-sources/aapt. The app package's R.java is NOT used when the
//    app commits its own R (src/main/java/<pkg>/R.java); instead every committed R*.java (any package) is
//    checked field by field against the table aapt built: the build fails if an id differs.
// 4. target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns AARs and app resources into aapt v1 inputs, runs aapt, and produces R classes plus
 * Robolectric settings, using only the JDK and external aapt processes. main dispatches on its
 * first argument: "unpack" extracts AARs into target/aar-raw, "sources" builds the filtered source
 * tree, and anything else runs the resource step, which reads what unpack wrote. The resource step
 * runs in a fixed order: framework attrs, per-AAR copy through tooNew and fixXml, pinnedCopy, the
 * attr type swap, aapt, ArscSwap, parseR with swapIds, the id check, then writeR. State is shared
 * through static fields: base, target, swapType, libSymbols, macros, arrays and fwAttrs. fwAttrs
 * and target must be set before fixXml runs, and swapType before swapId or ArscSwap.
 */
public class AndroidRes {
  static Path base, target;
  static int swapType = 1;
  static final Map<String, List<String>> libSymbols = new TreeMap<>();

  // aapt v1 aborts ("First type is not attr!") unless attr is type 0x01. If public.xml pins attr elsewhere
  // (AGP/aapt2 order: anim=01, animator=02, attr=03 ...), aapt runs with type ids 01 and A swapped, and the
  // output (arsc, binary XML, R) is swapped back afterwards.
  static int attrTypeSwap(Path res) throws IOException {
    Path pub = res.resolve("values/public.xml");
    if (!Files.exists(pub)) return 1;
    // The regex needs type="attr" to come before id= in the same tag, which is the order
    // pinnedCopy writes. For example, <public type="attr" name="x" id="0x7f030000"/> yields 3.
    // With no public.xml, or no attr entry, the result is 1, meaning no swap.
    Matcher m = Pattern.compile("type=\"attr\"[^>]*id=\"0x7f([0-9a-fA-F]{2})").matcher(Files.readString(pub));
    return m.find() ? Integer.parseInt(m.group(1), 16) : 1;
  }

  /**
   * Copies the res tree to dst unchanged, except that in every public.xml each 0x7fTTNNNN id has
   * its type byte TT traded between 01 and swapType. aapt then sees attr pinned at 01. dst is
   * cleared first, so no files from an earlier run remain.
   */
  static Path swappedCopy(Path res, Path dst) throws IOException {
    deleteTree(dst);
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path out = dst.resolve(res.relativize(f).toString());
        Files.createDirectories(out.getParent());
        if (f.getFileName().toString().equals("public.xml")) {
          Matcher m = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})").matcher(Files.readString(f));
          StringBuilder sb = new StringBuilder();
          while (m.find()) {
            int t = Integer.parseInt(m.group(1), 16);
            // With swapType 3: type 01 becomes 03, 03 becomes 01, and any other type, such as 05,
            // stays as it is.
            int nt = t == 1 ? swapType : t == swapType ? 1 : t;
            m.appendReplacement(sb, String.format("0x7f%02x%s", nt, m.group(2)));
          }
          m.appendTail(sb);
          Files.writeString(out, sb.toString());
        } else Files.copy(f, out);
      }
    }
    return dst;
  }

  /**
   * Only app-package ids (top byte 0x7f) are changed, so framework references such as 0x0101xxxx
   * pass through. With swapType 3, 0x7f010005 becomes 0x7f030005 and 0x7f030002 becomes
   * 0x7f010002. When swapType is 1 the method returns its input.
   */
  static int swapId(int id) {
    if ((id >>> 24) != 0x7f) return id;
    int t = (id >>> 16) & 0xff;
    int nt = t == 1 ? swapType : t == swapType ? 1 : t;
    return (id & 0xff00ffff) | (nt << 16);
  }

  /**
   * Table values are decimal strings, with arrays joined by commas. Each value is parsed as a long
   * and then narrowed, so negative ints survive. An empty value, meaning an empty styleable array,
   * is returned as is, because splitting it would give one empty token that cannot be parsed.
   */
  static String swapIds(String v) {
    if (v.isEmpty()) return v;
    return Arrays.stream(v.split(",")).map(x -> Integer.toString(swapId((int) Long.parseLong(x)))).collect(Collectors.joining(","));
  }

  /**
   * Writes one R.java for pkg with a nested class per resource type. Symbols are sorted and
   * deduplicated by the TreeSet, and values come from the app table. The return value is how many
   * symbols were not found in the table.
   */
  static int writeR(Path gen, String pkg, List<String> syms, Map<String, String> table) throws IOException {
    Map<String, Map<String, String>> byType = new TreeMap<>();
    int missing = 0;
    for (String sym : new TreeSet<>(syms)) {
      String v = table.get(sym);
      // A missing styleable without an underscore is the array itself (for example styleable/Foo),
      // so it gets an empty initializer and becomes {}. A missing index field such as
      // styleable/Foo_bar, or any other missing symbol, becomes 0.
      if (v == null) { missing++; v = sym.startsWith("styleable/") && !sym.contains("_") ? "" : "0"; }
      String[] tn = sym.split("/", 2);
      byType.computeIfAbsent(tn[0], k -> new TreeMap<>()).put(tn[1], v);
    }
    StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n// generated from the aapt table + the AAR's R.txt\npublic final class R {\n");
    for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n");
      for (Map.Entry<String, String> f : t.getValue().entrySet()) {
        // A styleable field is written as int[] if its value has a comma, is empty, or its table
        // entry has a comma, or if parseR saw it declared as int[]. A one-element array has no
        // comma, so it relies on that last check.
        boolean array = t.getKey().equals("styleable") && (f.getValue().contains(",") || f.getValue().isEmpty()
            || table.getOrDefault("styleable/" + f.getKey(), "").contains(",") || isArray(table, f.getKey()));
        if (array) sb.append("    public static int[] ").append(f.getKey()).append(" = {").append(f.getValue()).append("};\n");
        else sb.append("    public static int ").append(f.getKey()).append(" = ").append(f.getValue()).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    // The file goes under gen, in the package's directory path.
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
    return missing;
  }

  /**
   * Filled by every parseR call and never cleared, so it holds int[] field keys from both the
   * committed R files and aapt's R.
   */
  static final Set<String> arrays = new HashSet<>();
  static boolean isArray(Map<String, String> table, String name) { return arrays.contains("styleable/" + name); }
  /**
   * Names of android:attr resources in framework-res. fixXml reads it to find attrs newer than the
   * framework, so it must be set before any XML is fixed.
   */
  static Set<String> fwAttrs;

  public static void main(String[] a) throws Exception {
    // Neither "unpack" nor "sources" reads base or target through the fields. Only the resource
    // step below sets them.
    if (a[0].equals("unpack")) { unpack(Paths.get(a[1]).toAbsolutePath()); return; }
    if (a[0].equals("sources")) { sources(Paths.get(a[1]).toAbsolutePath(), Paths.get(a[2]).toAbsolutePath()); return; }
    base = Paths.get(a[1]).toAbsolutePath();
    target = Paths.get(a[2]).toAbsolutePath();
    Path aarsTarget = Paths.get(a[3]).toAbsolutePath();
    String aapt = a[4];
    String fw = a[5];
    long t0 = System.currentTimeMillis();
    // This call must come after target is assigned, because the attr cache lives under target.
    fwAttrs = frameworkAttrs(aapt, fw);
    Path testClasses = target.resolve("test-classes");
    Files.createDirectories(testClasses);
    List<Path> resDirs = new ArrayList<>();
    Set<String> pkgs = new TreeSet<>();
    Path aarRes = target.resolve("aar-res");
    deleteTree(aarRes);
    List<Path> raws;
    // Sorting by AAR name keeps the order of resDirs, and so the order of the -S overlays, the
    // same from run to run. aar-raw must already exist, written by unpack.
    try (Stream<Path> st = Files.list(aarsTarget.resolve("aar-raw"))) { raws = st.sorted().collect(Collectors.toList()); }
    for (Path raw : raws) {
      String name = raw.getFileName().toString();
      Path rawRes = raw.resolve("res");
      if (Files.isDirectory(rawRes)) {
        List<Path> files;
        try (Stream<Path> st = Files.walk(rawRes)) { files = st.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
        for (Path f : files) {   // macros first: they may be used in files listed earlier
          String rel = "res/" + rawRes.relativize(f).toString().replace('\\', '/');
          if (rel.startsWith("res/values") && rel.endsWith(".xml")) {
            // macros is static and shared across all AARs, so a later AAR's macro with the same
            // name overwrites an earlier one.
            Matcher mm = MACRO.matcher(Files.readString(f));
            while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
          }
        }
        for (Path f : files) {
          String rel = "res/" + rawRes.relativize(f).toString().replace('\\', '/');
          // Files in folders qualified above FRAMEWORK_API are not copied at all.
          if (tooNew(rel)) continue;
          Path out = aarRes.resolve(name).resolve(rel);
          Files.createDirectories(out.getParent());
          if (rel.endsWith(".xml")) Files.writeString(out, fixXml(rel, Files.readString(f)));
          else Files.copy(f, out);
        }
        // The filtered directory may not exist if every file was skipped as too new; then this AAR
        // adds no overlay.
        Path r = aarRes.resolve(name).resolve("res");
        if (Files.isDirectory(r)) resDirs.add(r);
      }
      Path man = raw.resolve("AndroidManifest.xml"), rtxtFile = raw.resolve("R.txt");
      String pkg = null;
      // The first package="..." attribute in the manifest is taken as the AAR's package. Without a
      // manifest or an R.txt, the AAR contributes no library R class.
      if (Files.exists(man)) { Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man)); if (m.find()) pkg = m.group(1); }
      if (pkg != null && Files.exists(rtxtFile)) {
        String rtxt = Files.readString(rtxtFile);
        if (!rtxt.isBlank()) {
          pkgs.add(pkg);
          List<String> syms = libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>());
          for (String line : rtxt.split("\n")) {
            String[] f = line.trim().split("\\s+");
            // R.txt lines look like "int attr foo 0x7f010000" or "int[] styleable Foo { ... }", so
            // fields 1 and 2 give "attr/foo" or "styleable/Foo". The values in R.txt are ignored;
            // only the names are kept.
            if (f.length >= 3) syms.add(f[1] + "/" + f[2]);
          }
        }
      }
    }

    // --- aapt v1
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    // The app package is removed from pkgs so that the count printed at the end covers library
    // packages only.
    String appPkg = match("package=\"([^\"]+)\"", Files.readString(manifest));
    pkgs.remove(appPkg);
    Path rOut = target.resolve("aapt-r");
    deleteTree(rOut);
    Files.createDirectories(rOut);
    Path apk = target.resolve("resources.ap_");
    // -m creates package directories under -J. --non-constant-id makes the generated fields
    // non-final.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
        "-M", manifest.toString(), "-I", fw, "-F", apk.toString(), "-J", rOut.toString()));
    // This must run after the AAR loop, because pinnedCopy looks in the AAR res dirs for names
    // that committed R entries refer to.
    Path appRes = pinnedCopy(base.resolve("src/main/res"), resDirs, base.resolve("src/main/java"), target.resolve("app-res"));
    // The swap is decided from the public.xml that pinnedCopy just generated, so it follows where
    // the committed R puts attr.
    swapType = attrTypeSwap(appRes);
    if (swapType != 1) appRes = swappedCopy(appRes, target.resolve("app-res-swapped"));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // The exact aapt command line is saved so a failure can be rerun by hand; the error message
    // points to this file.
    Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Output is read to the end before waitFor, so aapt cannot block on a full pipe. stderr is
    // merged into the same stream.
    String out = new String(p.getInputStream().readAllBytes());
    if (p.waitFor() != 0) { System.err.println(out); throw new RuntimeException("aapt failed (command in target/aapt-command.txt)"); }

    // The aapt output was built with 01 and swapType traded, so the ids inside the packaged table
    // and XML are traded back here.
    if (swapType != 1) ArscSwap.rewriteApk(apk, swapType);

    // --- R classes
    Path gen = target.resolve("generated-sources/aapt");
    deleteTree(gen);
    Path appR = rOut.resolve(appPkg.replace('.', '/')).resolve("R.java");
    // aapt's R for the app package holds every resource in the merged table, so it serves as the
    // lookup table for all R classes and checks.
    Map<String, String> table = parseR(Files.readString(appR));
    // The generated R.java still carries swapped ids, so the values are mapped back to match what
    // ArscSwap wrote into the APK.
    if (swapType != 1) table.replaceAll((k, v) -> swapIds(v));
    Path srcJava = base.resolve("src/main/java");
    Set<Path> committed = new TreeSet<>();
    if (Files.isDirectory(srcJava))
      try (Stream<Path> s = Files.walk(srcJava)) { s.filter(f -> f.getFileName().toString().equals("R.java")).forEach(committed::add); }
    List<String> bad = new ArrayList<>();
    int checked = 0;
    for (Path c : committed) {
      Map<String, String> mine = parseR(Files.readString(c));
      for (Map.Entry<String, String> e : mine.entrySet()) {
        checked++;
        String have = table.get(e.getKey());
        // A committed field that aapt does not define gives have = null, so it is reported as a
        // mismatch with aapt=null.
        if (!e.getValue().equals(have)) bad.add(srcJava.relativize(c) + " " + e.getKey() + " committed=" + e.getValue() + " aapt=" + have);
      }
    }
    // Only the system property idcheck=warn turns mismatches into a warning; with any other value,
    // or none, the build fails.
    if (!bad.isEmpty() && "warn".equals(System.getProperty("idcheck"))) {
      Files.write(target.resolve("r-mismatch.txt"), bad);
      System.out.println("AndroidRes: WARNING (-Didcheck=warn, development only): " + bad.size() + " committed R ids differ, see target/r-mismatch.txt");
    } else if (!bad.isEmpty()) {
      Files.write(target.resolve("r-mismatch.txt"), bad);
      throw new RuntimeException(bad.size() + " committed R ids differ from the aapt table (pin them in res/values/public.xml); first: "
          + bad.subList(0, Math.min(10, bad.size())) + " ... full list in target/r-mismatch.txt");
    }
    // library R classes: only the symbols of each AAR's R.txt, values from the app table (compact, non-final)
    int missing = 0;
    for (Map.Entry<String, List<String>> e : libSymbols.entrySet()) {
      // A library package that commits its own R.java gets no generated one.
      if (Files.exists(srcJava.resolve(e.getKey().replace('.', '/') + "/R.java"))) continue;
      missing += writeR(gen, e.getKey(), e.getValue(), table);
    }
    // The app's R is generated from the full table only when the app does not commit one.
    if (!Files.exists(srcJava.resolve(appPkg.replace('.', '/') + "/R.java")))
      writeR(gen, appPkg, new ArrayList<>(table.keySet()), table);

    // --- Robolectric
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toString());
    props.setProperty("android_resource_apk", apk.toString());
    // If there are no assets, a path under target that is never created is given instead.
    props.setProperty("android_merged_assets", (Files.isDirectory(assets) ? assets : target.resolve("no-assets")).toString());
    props.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "generated by tools/AndroidRes.java"); }

    // The AAR count includes AARs without res; the second count is only those that added an
    // overlay.
    System.out.printf("AndroidRes: %d AARs (%d with res), %d library R classes (%d R.txt symbols not in the table -> 0), %d committed R fields verified, attr type swap 01<->%02x, %d ms%n",
        raws.size(), resDirs.size(), pkgs.size(), missing, checked, swapType, System.currentTimeMillis() - t0);
  }


  // sources: the compiled source set is src/main/java + stubs/ less the files (or folders, ending in /) in tools/left-out.txt
  static void sources(Path root, Path out) throws IOException {
    // Entries in left-out.txt are matched against the file path relative to root, for example
    // src/main/java/a/B.java. An entry ending in / excludes everything under that prefix. Blank
    // lines and lines starting with # are ignored.
    deleteTree(out);
    List<String> left = Files.readAllLines(root.resolve("tools/left-out.txt")).stream().map(String::trim)
        .filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toList());
    Set<String> used = new HashSet<>();
    int n = 0;
    for (String dir : new String[]{"src/main/java", "stubs"}) {
      Path d = root.resolve(dir);
      if (!Files.isDirectory(d)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(d)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        String rel = root.relativize(f).toString().replace('\\', '/');
        if (!rel.endsWith(".kt") && !rel.endsWith(".java")) continue;
        // The first matching entry wins. Only .kt and .java files are copied; other files are
        // neither copied nor checked against the list.
        String hit = left.stream().filter(l -> l.equals(rel) || (l.endsWith("/") && rel.startsWith(l))).findFirst().orElse(null);
        if (hit != null) { used.add(hit); continue; }
        // The output keeps the src/main/java or stubs prefix, so the two trees stay apart under
        // out.
        Path o = out.resolve(dir).resolve(d.relativize(f).toString());
        Files.createDirectories(o.getParent());
        Files.copy(f, o);
        n++;
      }
    }
    // Entries that matched nothing are only reported, never fatal.
    for (String l : left) if (!used.contains(l)) System.out.println("AndroidRes sources: left-out entry matches nothing: " + l);
    System.out.printf("AndroidRes sources: %d files compiled, %d left-out entries%n", n, left.size());
  }

  // res copy + values/public.xml and values/ids_pinned.xml from the committed R.java files
  static final Pattern VALUE_DEF = Pattern.compile("<(string|color|dimen|style|attr|string-array|integer-array|array|bool|integer|plurals|fraction|item)\\b([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>");
  /**
   * Builds a map from each defined resource, keyed as R field names, to its real name, taking the
   * app res first and then each AAR res. It then emits a public entry for every committed
   * non-styleable R field whose resource is defined. Only the app's own res is copied into dst.
   */
  static Path pinnedCopy(Path res, List<Path> libRes, Path srcJava, Path dst) throws IOException {
    deleteTree(dst);
    Map<String, String> defined = new HashMap<>();   // type/name_with_underscores -> real name
    List<Path> all = new ArrayList<>(libRes);
    if (Files.isDirectory(res)) all.add(0, res);
    for (Path r : all) {
      List<Path> files;
      try (Stream<Path> s = Files.walk(r)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        String folder = f.getParent().getFileName().toString(), type = folder.split("-")[0];
        // This is a reference check against the res path added to all, so only files from the app
        // tree are copied.
        if (r == res) {
          Path o = dst.resolve(res.relativize(f).toString());
          Files.createDirectories(o.getParent());
          Files.copy(f, o);
        }
        if (!type.equals("values")) {
          // Everything from the first dot is stripped, so res/drawable-hdpi/icon.9.png is keyed
          // drawable/icon.
          String n = f.getFileName().toString().replaceAll("\\..*$", "");
          defined.put(type + "/" + n, n);
          continue;
        }
        Matcher m = VALUE_DEF.matcher(Files.readString(f));
        while (m.find()) {
          String t = m.group(1), name = m.group(3), rest = m.group(2) + m.group(4);
          if (name.startsWith("android:")) continue;
          // An <item> counts only if it has a type attribute, which then becomes its resource
          // type, for example <item type="id" name="x"/> becomes id/x.
          if (t.equals("item")) { Matcher it = Pattern.compile("type=\"([^\"]+)\"").matcher(rest); if (!it.find()) continue; t = it.group(1); }
          if (t.endsWith("-array")) t = "array";
          // R field names use underscores, so style "Theme.App" is keyed style/Theme_App, with
          // real name "Theme.App". string-array and integer-array both count as array.
          defined.put(t + "/" + name.replace('.', '_').replace(':', '_'), name);
        }
      }
    }
    Map<String, String> committed = new TreeMap<>();
    try (Stream<Path> s = Files.walk(srcJava)) {
      // Committed fields from different R.java files with the same key overwrite each other.
      // Styleables are left out because they cannot be pinned in public.xml.
      for (Path c : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList()))
        for (Map.Entry<String, String> e : parseR(Files.readString(c)).entrySet())
          if (!e.getKey().startsWith("styleable/")) committed.put(e.getKey(), e.getValue());
    }
    StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by tools/AndroidRes.java from the committed R.java files -->\n<resources>\n");
    StringBuilder ids = new StringBuilder(pub);
    for (Map.Entry<String, String> e : committed.entrySet()) {
      String[] tn = e.getKey().split("/", 2);
      // An id needs no definition: its R field name is used as is, and it is also declared in
      // ids_pinned.xml so aapt creates it.
      String real = tn[0].equals("id") ? tn[1] : defined.get(e.getKey());
      if (real == null) continue;
      if (tn[0].equals("id")) ids.append("  <item type=\"id\" name=\"").append(real).append("\"/>\n");
      // The committed value is a decimal string from parseR. For example 2130771968 is written as
      // id="0x7f010000".
      pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], real, Integer.parseInt(e.getValue())));
    }
    Files.createDirectories(dst.resolve("values"));
    Files.writeString(dst.resolve("values/public.xml"), pub + "</resources>\n");
    Files.writeString(dst.resolve("values/ids_pinned.xml"), ids + "</resources>\n");
    return dst;
  }

  // aars module: AAR classes -> target/classes (main) | target/test-classes (test-only AARs); res/manifest/R.txt -> target/aar-raw/<aar>/
  static void unpack(Path target) throws IOException {
    // Main AARs feed target/classes and test AARs feed target/test-classes. Only main AARs have
    // res, manifest and R.txt copied into aar-raw/<name>/. aar-raw is cleared first, while the
    // class directories are not.
    long t0 = System.currentTimeMillis();
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes"), raw = target.resolve("aar-raw");
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);
    deleteTree(raw);
    int n = 0;
    for (String kind : new String[]{"main", "test"}) {
      for (Path aar : list(target.resolve("aars/" + kind))) {
        n++;
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        try (ZipFile z = new ZipFile(aar.toFile())) {
          for (ZipEntry e : Collections.list(z.entries())) {
            String en = e.getName();
            if (e.isDirectory()) continue;
            // Jars are expanded over whatever is already in the destination, so a class that
            // appears in two AARs ends up as the copy from the later AAR.
            if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
              try (InputStream in = z.getInputStream(e)) { extractJar(in, kind.equals("main") ? classes : testClasses); }
            } else if (kind.equals("main") && (en.startsWith("res/") || en.equals("AndroidManifest.xml") || en.equals("R.txt"))) {
              Path out = raw.resolve(name).resolve(en).normalize();
              // Entries whose normalized path would fall outside aar-raw are skipped.
              if (!out.startsWith(raw)) continue;
              Files.createDirectories(out.getParent());
              try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
            }
          }
        }
      }
    }
    System.out.printf("AndroidRes unpack: %d AARs, %d ms%n", n, System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------- aapt v1 compatibility filter
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  /**
   * Filled by the pre-pass in main and by fixXml, and never cleared, so a macro defined in any
   * earlier file can be used.
   */
  static final Map<String, String> macros = new HashMap<>();

  /**
   * Rewrites one XML resource file's text so aapt v1 accepts it. Every step is a text or regex
   * replacement, not an XML parse.
   */
  static String fixXml(String path, String s) {
    // aapt2 accepts @id/x before (or without) a @+id/x; aapt v1 does not: in layouts etc. make every id reference creating
    if (!path.startsWith("res/values")) s = s.replace("\"@id/", "\"@+id/");
    // <id name="x"/> shorthand (aapt2 only) -> <item type="id" name="x"/>
    s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    // <macro> (aapt2 only): inline its value wherever @macro/name is used, drop the definition
    Matcher m = MACRO.matcher(s);
    while (m.find()) macros.put(m.group(1), m.group(2).trim());
    // Macro definitions are removed after being recorded, so none reach aapt.
    s = MACRO.matcher(s).replaceAll("");
    if (s.contains("@macro/")) {
      // Up to five passes are made, so a macro whose value uses another macro is resolved too. A
      // name with no known definition throws.
      for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
        Matcher r = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (r.find()) {
          String v = macros.get(r.group(1));
          if (v == null) throw new IllegalStateException("macro " + r.group(1) + " used before defined in " + path);
          r.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        r.appendTail(sb);
        s = sb.toString();
      }
    }
    // android: attrs newer than framework-res (API 29), e.g. android:lStar (API 31): drop every use
    Matcher u = Pattern.compile("android:([A-Za-z_][A-Za-z0-9_]*)").matcher(s);
    Set<String> unknown = new TreeSet<>();
    while (u.find()) {
      String n = u.group(1);
      // Only lowercase names used as a name="android:x" value or as an XML attribute count. For
      // example, in @android:color/x the match "color" is followed by '/', so it is not removed.
      if (!fwAttrs.contains(n) && Character.isLowerCase(n.charAt(0)) && isAttrUse(s, u.start())) unknown.add(n);
    }
    for (String n : unknown) {
      // The three removals cover, in order, styleable attr declarations, style items, and XML
      // attributes on elements.
      s = s.replaceAll("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"android:" + n + "\"[^>]*?/>", "");
      s = s.replaceAll("(?s)<item\\s+name=\"android:" + n + "\"\\s*>.*?</item>", "");
      s = s.replaceAll("\\s+android:" + n + "=\"[^\"]*\"", "");
    }
    // <dimen>30%</dimen> (aapt2 accepts a fraction in a dimen) -> typed item with format="fraction"
    s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // redeclaring the format of a framework attr inside declare-styleable is an error for aapt v1
    s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
    // Both attribute orders, format before name and name before format, are handled.
    s = s.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
    return s;
  }

  // res/<type>-...-vNN/ with NN above the framework-res API level (29): aapt v1 cannot resolve what they reference
  // (@android:color/system_neutral1_600 ... from API 31). Robolectric then uses the unversioned fallbacks.
  static final int FRAMEWORK_API = 29;
  /**
   * For example, res/values-v31/x.xml and res/values-night-v31/x.xml give 31, which is too new.
   * res/drawable-v21/a.xml gives 21, and an unqualified res/values/ does not match, so neither is
   * filtered.
   */
  static boolean tooNew(String entry) {
    Matcher m = Pattern.compile("^res/[^/]*-v(\\d+)(?:-[^/]*)?/").matcher(entry);
    return m.find() && Integer.parseInt(m.group(1)) > FRAMEWORK_API;
  }

  /**
   * at points at "android". end ends up just past the attr name. The name counts as used if an '='
   * follows it, as in android:foo="...", or if it sits inside name="...".
   */
  static boolean isAttrUse(String s, int at) {
    // "android:foo" as attr name (name="android:foo"), XML attribute (android:foo="..."), or ?android:attr/foo
    int end = s.indexOf(':', at) + 1;
    while (end < s.length() && (Character.isLetterOrDigit(s.charAt(end)) || s.charAt(end) == '_')) end++;
    if (end < s.length() && s.charAt(end) == '=') return true;
    return at >= 6 && s.startsWith("name=\"", at - 6) && end < s.length() && s.charAt(end) == '"';
  }

  /**
   * Collects the attr names that aapt reports as spec resources 0x0101xxxx. The result is cached
   * in target/framework-attrs.txt and reused on later runs while that file exists. An aapt
   * failure, or an empty result, throws.
   */
  static Set<String> frameworkAttrs(String aapt, String fw) throws Exception {
    Path cache = target.resolve("framework-attrs.txt");
    if (Files.exists(cache)) return new HashSet<>(Files.readAllLines(cache));
    Process p = new ProcessBuilder(aapt, "dump", "resources", fw).redirectErrorStream(true).start();
    Set<String> set = new TreeSet<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      Pattern pat = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+)");
      for (String line; (line = r.readLine()) != null; ) { Matcher m = pat.matcher(line); if (m.find()) set.add(m.group(1)); }
    }
    if (p.waitFor() != 0 || set.isEmpty()) throw new RuntimeException("aapt dump resources " + fw + " failed");
    Files.createDirectories(target);
    Files.write(cache, set);
    return set;
  }

  // ---------------------------------------------------------------- R.java parsing: "type/name" -> value
  static Map<String, String> parseR(String src) {
    // Maps "type/name" to a decimal string, in source order. The type is the nearest class
    // declaration before the field, so fields inside nested class attr get the type attr. Array
    // values become comma-joined numbers, for example {0x7f010000, 0x7f010001} becomes
    // "2130771968,2130771969". A value that is neither decimal nor 0x hex makes num throw
    // NumberFormatException.
    Map<String, String> out = new LinkedHashMap<>();
    String type = null;
    Pattern cls = Pattern.compile("class\\s+(\\w+)\\s*\\{");
    Pattern field = Pattern.compile("static\\s+(?:final\\s+)?int(\\[\\])?\\s+(\\w+)\\s*=\\s*(\\{[^}]*\\}|[^;]+);", Pattern.DOTALL);
    int pos = 0;
    Matcher c = cls.matcher(src), f = field.matcher(src);
    List<int[]> classStarts = new ArrayList<>();
    List<String> classNames = new ArrayList<>();
    while (c.find()) { classStarts.add(new int[]{c.start()}); classNames.add(c.group(1)); }
    while (f.find()) {
      for (int i = 0; i < classStarts.size(); i++) if (classStarts.get(i)[0] < f.start()) type = classNames.get(i);
      String v = f.group(3).trim();
      if (v.startsWith("{")) {
        v = Arrays.stream(v.substring(1, v.length() - 1).split(",")).map(String::trim).filter(x -> !x.isEmpty())
            .map(AndroidRes::num).collect(Collectors.joining(","));
      } else v = num(v);
      // int[] fields are recorded in the static arrays set, which writeR uses to tell styleable
      // arrays from index fields.
      if (f.group(1) != null) arrays.add(type + "/" + f.group(2));
      out.put(type + "/" + f.group(2), v);
    }
    return out;
  }

  /**
   * Parses as a long and then narrows to int, so hex above 0x7fffffff keeps its bit pattern. For
   * example 0xffffffff gives "-1".
   */
  static String num(String v) {
    v = v.trim();
    long l = v.startsWith("0x") || v.startsWith("0X") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
    return Long.toString((int) l);
  }

  // ---------------------------------------------------------------- helpers
  static void extractJar(InputStream in, Path dir) throws IOException {
    // Expands a jar into dir, skipping directory entries, the manifest, module-info.class and
    // multi-release versions. Entries whose normalized path would fall outside dir are skipped.
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
      Path out = dir.resolve(n).normalize();
      if (!out.startsWith(dir)) continue;
      Files.createDirectories(out.getParent());
      Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static List<Path> list(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
  }

  static String match(String re, String s) { Matcher m = Pattern.compile(re).matcher(s); if (!m.find()) throw new IllegalStateException(re); return m.group(1); }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order visits children before their parent, so each directory is empty when it is
    // deleted.
    try (Stream<Path> s = Files.walk(p)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
  }

  // ---------------------------------------------------------------- arsc / binary XML type-id swap (01 <-> A)
  static class ArscSwap {
    /**
     * Copies every entry of the APK into a .tmp sibling, then moves it over the original.
     * resources.arsc and binary XML entries are patched in place in their byte arrays before being
     * written.
     */
    static void rewriteApk(Path apk, int a) throws IOException {
      Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
      try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
        for (ZipEntry e : Collections.list(in.entries())) {
          byte[] b = in.getInputStream(e).readAllBytes();
          java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
          if (e.getName().equals("resources.arsc")) table(bb);
          else if (e.getName().endsWith(".xml") && b.length > 8 && bb.getShort(0) == 0x0003) xml(bb, 0);
          ZipEntry n = new ZipEntry(e.getName());
          n.setMethod(e.getMethod());
          // ZipOutputStream needs the CRC and sizes of a STORED entry before the entry is written,
          // so they are computed from the patched bytes.
          if (e.getMethod() == ZipEntry.STORED) { CRC32 c = new CRC32(); c.update(b); n.setCrc(c.getValue()); n.setSize(b.length); n.setCompressedSize(b.length); }
          out.putNextEntry(n);
          out.write(b);
          out.closeEntry();
        }
      }
      Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static int u16(java.nio.ByteBuffer b, int o) { return b.getShort(o) & 0xffff; }

    /**
     * In a Res_value, dataType is the byte at +3 and data is at +4. Only reference, attribute and
     * dynamic reference or attribute values (types 1, 2, 7 and 8) hold resource ids to swap.
     */
    static void value(java.nio.ByteBuffer b, int o) {      // Res_value at o
      int type = b.get(o + 3) & 0xff;
      if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) b.putInt(o + 4, swapId(b.getInt(o + 4)));
    }

    /**
     * Walks the top-level chunks of the table after its header and patches only package chunks
     * (0x0200).
     */
    static void table(java.nio.ByteBuffer b) {
      int headerSize = u16(b, 2), size = b.getInt(4);
      for (int o = headerSize; o < size; o += b.getInt(o + 4))
        if (u16(b, o) == 0x0200) pkg(b, o);
    }

    static void pkg(java.nio.ByteBuffer b, int p) {
      int headerSize = u16(b, p + 2), size = b.getInt(p + 4);
      // Only the app package (id 0x7f) is patched.
      if (b.getInt(p + 8) != 0x7f) return;
      // The type string pool offset follows the id and the 256-byte package name.
      int typeStrings = p + b.getInt(p + 8 + 4 + 256);
      // type string pool: string i names type id i+1 -> swap entries 0 and a-1 of the offsets array
      int poolHeader = u16(b, typeStrings + 2), count = b.getInt(typeStrings + 8);
      int a = swapType;
      if (a - 1 < count) {
        // String i names type id i+1, so swapping the offsets of strings 0 and swapType-1 swaps
        // the type names. For example, with 3: aapt put "attr" at string 0 and the type pinned at
        // 01 at string 2; afterwards 01 names that type and 03 names attr.
        int o0 = typeStrings + poolHeader, oa = o0 + 4 * (a - 1);
        int t0 = b.getInt(o0); b.putInt(o0, b.getInt(oa)); b.putInt(oa, t0);
      } else throw new IllegalStateException("type id " + a + " beyond type pool (" + count + ")");
      for (int o = p + headerSize; o < p + size; o += b.getInt(o + 4)) {
        int type = u16(b, o);
        if (type == 0x0202 || type == 0x0201) {            // typeSpec / type: swap the id byte
          int id = b.get(o + 8) & 0xff;
          // Both typeSpec and type chunks keep their type id as a byte at +8.
          b.put(o + 8, (byte) (id == 1 ? a : id == a ? 1 : id));
        }
        if (type == 0x0201) {
          // For a type chunk: entryCount is at +12, entriesStart at +16, and the uint32 offsets
          // array follows the chunk header.
          int hs = u16(b, o + 2), n = b.getInt(o + 12), entriesStart = b.getInt(o + 16);
          for (int i = 0; i < n; i++) {
            int off = b.getInt(o + hs + 4 * i);
            // An offset of -1 (0xFFFFFFFF) marks an entry that is absent in this configuration.
            if (off == -1) continue;
            int e = o + entriesStart + off;
            int esize = u16(b, e), flags = u16(b, e + 2);
            // A complex entry holds its parent ref at +8, its count at +12, then 12-byte maps of
            // an attr id followed by a Res_value. A simple entry's Res_value directly follows the
            // entry header.
            if ((flags & 0x0001) != 0) {                  // map entry: parent, count, maps
              b.putInt(e + 8, swapId(b.getInt(e + 8)));
              int cnt = b.getInt(e + 12);
              for (int m = 0, mo = e + esize; m < cnt; m++, mo += 12) {
                b.putInt(mo, swapId(b.getInt(mo)));
                value(b, mo + 4);
              }
            } else value(b, e + esize);
          }
        }
      }
    }

    /**
     * Walks the chunks after the XML tree header, patching only resource ids: the attr id map,
     * attribute typed values, and CDATA typed values.
     */
    static void xml(java.nio.ByteBuffer b, int x) {
      int headerSize = u16(b, x + 2), size = b.getInt(x + 4);
      for (int o = x + headerSize; o < x + size; ) {
        int type = u16(b, o), hs = u16(b, o + 2), cs = b.getInt(o + 4);
        if (type == 0x0180) {                               // resource map: attr ids
          for (int i = o + hs; i < o + cs; i += 4) b.putInt(i, swapId(b.getInt(i)));
        } else if (type == 0x0102) {                        // start element: attributes
          int ext = o + hs;
          // The attribute extension starts after the node header: attributeStart at +8,
          // attributeSize at +10, attributeCount at +12.
          int attrStart = u16(b, ext + 8), attrSize = u16(b, ext + 10), attrCount = u16(b, ext + 12);
          // Each attribute holds the namespace, name and raw value before its typed value, which
          // is at +12.
          for (int i = 0; i < attrCount; i++) value(b, ext + attrStart + i * attrSize + 12);
        } else if (type == 0x0104) {                        // CDATA typed value
          // A CDATA node holds a 4-byte data string ref, followed by its typed value.
          value(b, o + hs + 4);
        }
        o += cs;
      }
    }
  }
}
