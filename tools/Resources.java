/*
 * main does the whole build in one pass: it collects the -S directories, unpacks each AAR, calls
 * writePublic, runs aapt, rewrites the R.java files aapt made for the library packages, and passes
 * the built archive to repackage. The static attrType is the one piece of shared state.
 * writePublic sets it while reading R.java, and toAapt, fromAapt, move and packageChunk all read
 * it, so writePublic has to run first. repackage sends resources.arsc through table and
 * packageChunk and each binary XML through xml. All of them change ids only through move and
 * value, which touch package 0x7F alone. No failure is caught: a bad file or an aapt exit other
 * than zero ends the build with an exception.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Builds the app's resources without the Android Gradle plugin: unpacks the AARs that Maven copied
 * to target/aar (classes into target/classes, res/ for aapt), pins every name of the app's R.java to
 * its id with a public.xml, runs Debian's aapt, then moves the built table from package 0x7F (all
 * aapt v1 builds) to 0x7E, the package id that the code's R.java holds. aapt v1 also insists that
 * attr is type 1, while R.java numbers its types in name order (anim 1, animator 2, attr 3, ...):
 * aapt is given attr as 1 and the types before it one higher, and the built table is moved back.
 * Finally it tells Robolectric where the manifest and resources are.
 * Run as: java tools/Resources.java BASEDIR [BUILD_DIR]
 */
public class Resources {
    /**
     * Its R.java is the hand-kept one, so this name is taken out of --extra-packages and the copy
     * aapt writes for it is deleted; only the library packages get generated R classes.
     */
    static final String APP_PACKAGE = "com.solvenix.server.ctsgiant";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * These paths are relative to BASEDIR, and one that does not exist is left out of the -S list
     * instead of failing the build.
     */
    static final String[] APP_RES = {"001_com/src/main/res", "002_com/src/main/res"};
    /**
     * These packages always get an R.java, even when no unpacked AAR's manifest names them. The
     * TreeSet in main sorts them together with the manifest names and drops duplicates.
     */
    static final String[] PART_PACKAGES = {"com.belrovio.ctsdelete", "com.evvavex.wifi.dialog", "com.simplemobiletools.commons"};

    /** R.java's type id of attr; aapt builds attr as 1 and each type below it one higher. */
    static int attrType;

    /** R.java's type id for a type id that aapt built. */
    static int fromAapt(int type) {
        // With attrType 3 (anim 1, animator 2, attr 3 in R.java), aapt's 1 gives 3, 2 gives 1 and
        // 3 gives 2, while 4 and above stay as they are.
        return type == 1 ? attrType : type <= attrType ? type - 1 : type;
    }

    static int toAapt(int type) {
        // This is the inverse of fromAapt: with attrType 3, attr 3 gives 1, anim 1 gives 2,
        // animator 2 gives 3, and types above attrType keep their id.
        return type == attrType ? 1 : type < attrType ? type + 1 : type;
    }

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath();
        Path target = args.length > 1 ? Path.of(args[1]) : base.resolve("target");
        Path classes = target.resolve("classes");
        Path unpacked = target.resolve("aar-unpacked");
        Path gen = target.resolve("generated-sources/r");
        Path pub = target.resolve("generated-res");
        Files.createDirectories(classes);
        deleteTree(gen);
        Files.createDirectories(gen);

        // aapt takes a resource from the first -S directory that has it, so this order decides who
        // wins a clash: app resources first, then public.xml's directory, then the AARs.
        List<String> resDirs = new ArrayList<>();
        for (String r : APP_RES) {
            if (Files.isDirectory(base.resolve(r))) resDirs.add(base.resolve(r).toString());
        }
        resDirs.add(pub.toString());
        TreeSet<String> packages = new TreeSet<>(List.of(PART_PACKAGES));

        try (Stream<Path> s = Files.list(target.resolve("aar"))) {
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
                String name = aar.getFileName().toString().replace(".aar", "");
                Path dir = unpacked.resolve(name);
                deleteTree(dir);
                unzip(aar, dir, null);
                // Jar entries land straight in target/classes, so a class found in two jars is
                // overwritten by the later one. Each jar's MANIFEST.MF is skipped because they
                // would all share one path.
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes, "META-INF/MANIFEST.MF");
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> jars = Files.list(dir.resolve("libs"))) {
                        for (Path jar : jars.toList()) unzip(jar, classes, "META-INF/MANIFEST.MF");
                    }
                }
                Path manifest = dir.resolve("AndroidManifest.xml");
                Path res = dir.resolve("res");
                // A res directory counts only when it holds at least one file and has a manifest
                // beside it. If the package attribute is not found, the resources still go to
                // aapt, but no R.java is generated for that package.
                if (Files.isDirectory(res) && hasFiles(res) && Files.exists(manifest)) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                    if (m.find()) packages.add(m.group(1));
                    fixLibraryRes(res);
                    resDirs.add(res.toString());
                }
            }
        }

        // This has to run before aapt and before the R.java rewrite below, because it writes the
        // public.xml that aapt reads and sets attrType for toAapt and fromAapt.
        writePublic(base.resolve("001_com/src/main/java/com/solvenix/server/ctsgiant/R.java"), pub.resolve("values/public.xml"));

        Path apk = target.resolve("resources.ap_");
        // -m writes each R.java under gen in its package's directories, which the deletion below
        // relies on. --auto-add-overlay lets later -S directories add resources the first one
        // lacks instead of failing.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("001_com/src/main/AndroidManifest.xml").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        packages.remove(APP_PACKAGE);
        cmd.addAll(List.of("-I", FRAMEWORK, "-F", apk.toString(), "-J", gen.toString(),
                "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The app's R is the hand-kept R.java; aapt's copy of it is dropped.
        Files.deleteIfExists(gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"));
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path r : s.filter(f -> f.toString().endsWith("R.java")).toList()) {
                // Each id that aapt wrote as 0x7fTTEEEE moves to package 0x7e, with its type byte
                // mapped back: with attrType 3, 0x7f030012 becomes 0x7e020012.
                Matcher m = Pattern.compile("0x7f([0-9a-f]{2})([0-9a-f]{4})").matcher(Files.readString(r));
                Files.writeString(r, m.replaceAll(x -> String.format("0x7e%02x%s", fromAapt(Integer.parseInt(x.group(1), 16)), x.group(2))));
            }
        }
        repackage(apk);

        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("001_com/src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** Writes public.xml from R.java's nested classes so aapt gives every name the id the code holds. */
    static void writePublic(Path rJava, Path out) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        List<String> lines = Files.readAllLines(rJava);
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+) \\{");
        // Only fields written as a decimal literal match, so ids written in hex and the int[]
        // fields of styleable are passed over.
        Pattern field = Pattern.compile("public static final int (\\w+) = (\\d+);");
        for (String line : lines) {
            Matcher c = cls.matcher(line);
            if (c.find()) type = c.group(1);
            Matcher f = field.matcher(line);
            // The type byte is bits 16 to 23 of the id, so 2114125829 (0x7E030005) gives 3. Every
            // attr field holds the same byte. Without an attr class, attrType keeps its earlier
            // value.
            if (f.find() && "attr".equals(type)) attrType = (int) (Long.parseLong(f.group(2)) >> 16) & 0xFF;
        }
        type = null;
        for (String line : lines) {
            Matcher c = cls.matcher(line);
            if (c.find()) { type = c.group(1); continue; }
            Matcher f = field.matcher(line);
            // styleable fields are indices into attribute arrays, not resource ids, so they get no
            // public entry.
            if (f.find() && type != null && !type.equals("styleable")) {
                long id = Long.parseLong(f.group(2));
                // The package byte is forced to 0x7F, the one aapt builds, and the type goes
                // through toAapt: with attrType 3, 0x7E030005 becomes 0x7F010005.
                id = 0x7F000000L | (long) toAapt((int) (id >> 16) & 0xFF) << 16 | (id & 0xFFFF);
                sb.append("  <public type=\"").append(type).append("\" name=\"").append(f.group(1))
                        .append("\" id=\"0x").append(Long.toHexString(id)).append("\"/>\n");
            }
        }
        sb.append("</resources>\n");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    /** aapt v1 reads neither "<id name>" nor ids referenced before their "@+id". */
    static void fixLibraryRes(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).toList()) {
                String t = Files.readString(f);
                // Only the parent directory's name is checked, so values-v21 or values-night count
                // as values. In every other XML each "@id/ becomes "@+id/, which declares the id
                // where it is used.
                String u = f.getParent().getFileName().toString().startsWith("values")
                        ? t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        : t.replace("\"@id/", "\"@+id/");
                if (!u.equals(t)) Files.writeString(f, u);
            }
        }
    }

    /** Rewrites every binary XML and the resource table of the built package from 0x7F to 0x7E. */
    static void repackage(Path apk) throws IOException {
        // The archive is written to a sibling file and moved over apk only once every entry is
        // copied, so a failure part way leaves apk as aapt built it.
        Path tmp = apk.resolveSibling("resources.tmp");
        try (ZipFile zip = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                byte[] data;
                try (InputStream in = zip.getInputStream(e)) { data = in.readAllBytes(); }
                // table returns a longer array, so its result replaces data; xml edits data in
                // place and skips a file whose first chunk is not a binary XML document.
                if (e.getName().equals("resources.arsc")) data = table(data);
                else if (e.getName().endsWith(".xml")) xml(data);
                // A fresh entry is made so that size and CRC are not carried over from the old
                // one, since table's growth would make them wrong. ZipOutputStream needs these
                // values set beforehand only for STORED entries; for DEFLATED entries it works
                // them out itself.
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    static int move(int ref) {
        // Only ids in package 0x7F change: with attrType 3, 0x7F010020 (an attr) becomes
        // 0x7E030020, while framework ids such as 0x01010000, and 0, pass through unchanged.
        return (ref >>> 24) == 0x7F ? 0x7E000000 | fromAapt((ref >> 16) & 0xFF) << 16 | (ref & 0xFFFF) : ref;
    }

    /** A Res_value at off: size u16, res0 u8, dataType u8, data u32. */
    static void value(ByteBuffer b, int off) {
        int type = b.get(off + 3) & 0xFF;
        // dataType 1 and 2 are a reference and an attribute, and 7 and 8 are their dynamic forms.
        // Only these hold an id in data; strings, numbers and colours are left alone.
        if (type == 1 || type == 2 || type == 7 || type == 8) b.putInt(off + 4, move(b.getInt(off + 4)));
    }

    static void xml(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (b.getShort(0) != 0x0003) return;
        int pos = b.getShort(2) & 0xFFFF;
        while (pos < data.length) {
            int type = b.getShort(pos) & 0xFFFF;
            int header = b.getShort(pos + 2) & 0xFFFF;
            int size = b.getInt(pos + 4);
            // The resource map (0x0180) holds one four-byte attribute id per entry of the string
            // pool, starting after its header.
            if (type == 0x0180) {
                for (int i = pos + header; i < pos + size; i += 4) b.putInt(i, move(b.getInt(i)));
            } else if (type == 0x0102) {
                // A start element (0x0102) has its attribute extension after the node header, with
                // attributeStart at 8, attributeSize at 10 and attributeCount at 12. Each
                // attribute's typed value lies 12 bytes in, after namespace, name and raw value.
                int ext = pos + header;
                int start = b.getShort(ext + 8) & 0xFFFF;
                int attrSize = b.getShort(ext + 10) & 0xFFFF;
                int count = b.getShort(ext + 12) & 0xFFFF;
                for (int i = 0; i < count; i++) value(b, ext + start + i * attrSize + 12);
            }
            pos += size;
        }
    }

    static byte[] table(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int pos = b.getShort(2) & 0xFFFF;
        int pkgStart = -1;
        while (pos < data.length) {
            int type = b.getShort(pos) & 0xFFFF;
            int size = b.getInt(pos + 4);
            if (type == 0x0200) { pkgStart = pos; packageChunk(b, pos); }
            pos += size;
        }
        // A library chunk naming the package, so the runtime maps build-time 0x7E to itself.
        int pkgSize = b.getInt(pkgStart + 4);
        // The chunk is 272 bytes: a 12-byte header (type 0x0203, header size, total size, count
        // 1), then one entry made of package id 0x7E and the 128 UTF-16 units of the name, copied
        // from the package header at pkgStart + 12.
        ByteBuffer lib = ByteBuffer.allocate(272).order(ByteOrder.LITTLE_ENDIAN);
        lib.putShort((short) 0x0203).putShort((short) 12).putInt(272).putInt(1).putInt(0x7E);
        for (int i = 0; i < 128; i++) lib.putShort(b.getShort(pkgStart + 12 + i * 2));
        byte[] out = new byte[data.length + 272];
        // The library chunk goes at the package chunk's end as its last child, so both the table's
        // total size and the package's size grow by 272.
        int end = pkgStart + pkgSize;
        System.arraycopy(data, 0, out, 0, end);
        System.arraycopy(lib.array(), 0, out, end, 272);
        System.arraycopy(data, end, out, end + 272, data.length - end);
        ByteBuffer o = ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN);
        o.putInt(4, out.length);
        o.putInt(pkgStart + 4, pkgSize + 272);
        return out;
    }

    static void packageChunk(ByteBuffer b, int pkg) {
        b.putInt(pkg + 8, 0x7E);
        // The type names: entry i names type i + 1, so the first attrType offsets are rotated.
        int pool = pkg + b.getInt(pkg + 268);
        int offsets = pool + (b.getShort(pool + 2) & 0xFFFF);
        int[] names = new int[attrType];
        // With attrType 3, aapt's names are attr, anim, animator; they are rewritten as anim,
        // animator, attr. Only the offsets are swapped, and the strings stay where they are.
        for (int t = 1; t <= attrType; t++) names[fromAapt(t) - 1] = b.getInt(offsets + (t - 1) * 4);
        for (int t = 0; t < attrType; t++) b.putInt(offsets + t * 4, names[t]);
        int header = b.getShort(pkg + 2) & 0xFFFF;
        int end = pkg + b.getInt(pkg + 4);
        int pos = pkg + header;
        while (pos < end) {
            int type = b.getShort(pos) & 0xFFFF;
            int chunkHeader = b.getShort(pos + 2) & 0xFFFF;
            int size = b.getInt(pos + 4);
            // typeSpec (0x0202) and type (0x0201) chunks carry the type id in the byte at 8, so
            // with attrType 3, aapt's 3 becomes 2.
            if (type == 0x0201 || type == 0x0202) b.put(pos + 8, (byte) fromAapt(b.get(pos + 8) & 0xFF));
            if (type == 0x0201) {
                // entryCount is at 12 and entriesStart at 16. One u32 offset per entry follows the
                // chunk header, and -1 marks an entry absent in this configuration.
                int count = b.getInt(pos + 12);
                int entries = pos + b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(pos + chunkHeader + i * 4);
                    if (off == -1) continue;
                    int e = entries + off;
                    int entrySize = b.getShort(e) & 0xFFFF;
                    int flags = b.getShort(e + 2) & 0xFFFF;
                    // Flag 1 marks a map entry such as a style. Its parent id at 8 and its map
                    // count at 12 follow, then count 12-byte maps, each an attribute id and a
                    // value. A plain entry is followed directly by one value.
                    if ((flags & 1) != 0) {
                        b.putInt(e + 8, move(b.getInt(e + 8)));
                        int maps = b.getInt(e + 12);
                        for (int m = 0, at = e + entrySize; m < maps; m++, at += 12) {
                            b.putInt(at, move(b.getInt(at)));
                            value(b, at + 4);
                        }
                    } else {
                        value(b, e + entrySize);
                    }
                }
            }
            pos += size;
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void unzip(Path zip, Path to, String skip) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                if (e.isDirectory() || e.getName().equals(skip)) continue;
                Path out = to.resolve(e.getName()).normalize();
                // normalize removes .. segments, so an entry such as ../x ends up outside to and
                // is passed over. to itself should hold no . or .. segment, or every entry fails
                // this check.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                try (InputStream in = z.getInputStream(e)) {
                    Files.write(out, in.readAllBytes());
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // A child path sorts after its parent, so in reverse order it comes first, and each
            // directory is already empty when it is deleted.
            for (Path p : s.sorted(java.util.Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
