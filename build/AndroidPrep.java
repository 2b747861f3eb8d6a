import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by Maven in generate-sources): Maven puts no AAR on a class path, so this
 * unpacks the classes of the AARs copied to target/aar/{main,test}, gathers their res/ folders,
 * and runs Debian's aapt over the app's manifest and res/ and theirs, which writes R.java for the
 * app and for each library that has resources, and the resource table Robolectric reads.
 * Usage: java build/AndroidPrep.java TARGET_DIR FRAMEWORK_RES_APK
 */
public class AndroidPrep {
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", args[1],
                "-J", mkdirs(target.resolve("generated-sources/r")).toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", "src/main/res"));
        List<String> packages = new ArrayList<>();
        for (File aar : list(target.resolve("aar/main"))) {
            try (ZipFile zip = new ZipFile(aar)) {
                unpackClasses(zip, mkdirs(target.resolve("classes")));
                Path res = target.resolve("aar-res").resolve(aar.getName());
                if (unpackRes(zip, res)) {
                    command.add("-S");
                    command.add(res.resolve("res").toString());
                }
                ZipEntry rTxt = zip.getEntry("R.txt");
                if (rTxt != null && rTxt.getSize() > 0) {
                    Matcher m = PACKAGE.matcher(read(zip, zip.getEntry("AndroidManifest.xml")));
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        for (File aar : list(target.resolve("aar/test"))) {
            try (ZipFile zip = new ZipFile(aar)) {
                unpackClasses(zip, mkdirs(target.resolve("test-classes")));
            }
        }
        command.add("--extra-packages");
        command.add(String.join(":", packages));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + command);
    }

    private static File[] list(Path dir) {
        File[] files = dir.toFile().listFiles((d, name) -> name.endsWith(".aar"));
        return files == null ? new File[0] : files;
    }

    private static Path mkdirs(Path dir) throws Exception {
        return Files.createDirectories(dir);
    }

    private static String read(ZipFile zip, ZipEntry entry) throws Exception {
        try (InputStream in = zip.getInputStream(entry)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Copies the classes of classes.jar and libs/*.jar into the output folder. */
    private static void unpackClasses(ZipFile aar, Path out) throws Exception {
        for (Enumeration<? extends ZipEntry> e = aar.entries(); e.hasMoreElements(); ) {
            ZipEntry entry = e.nextElement();
            String name = entry.getName();
            if (!name.equals("classes.jar") && !(name.startsWith("libs/") && name.endsWith(".jar"))) continue;
            byte[] jar;
            try (InputStream in = aar.getInputStream(entry)) {
                jar = in.readAllBytes();
            }
            try (ZipInputStream classes = new ZipInputStream(new ByteArrayInputStream(jar))) {
                for (ZipEntry c; (c = classes.getNextEntry()) != null; ) {
                    if (c.isDirectory() || !c.getName().endsWith(".class")) continue;
                    Path file = out.resolve(c.getName());
                    Files.createDirectories(file.getParent());
                    Files.write(file, classes.readAllBytes());
                }
            }
        }
    }

    /**
     * Copies res/ out of the AAR, rewriting what this aapt cannot read: id tags become items, and
     * attributes newer than its framework (android:lStar) are dropped. Returns whether it had any.
     */
    private static boolean unpackRes(ZipFile aar, Path out) throws Exception {
        boolean any = false;
        for (Enumeration<? extends ZipEntry> e = aar.entries(); e.hasMoreElements(); ) {
            ZipEntry entry = e.nextElement();
            if (entry.isDirectory() || !entry.getName().startsWith("res/")) continue;
            Path file = out.resolve(entry.getName());
            Files.createDirectories(file.getParent());
            if (entry.getName().startsWith("res/values") && entry.getName().endsWith(".xml")) {
                String xml = read(aar, entry)
                        .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
                Files.writeString(file, xml);
            } else {
                try (InputStream in = aar.getInputStream(entry)) {
                    Files.write(file, in.readAllBytes());
                }
            }
            any = true;
        }
        return any;
    }
}
