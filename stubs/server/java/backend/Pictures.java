// Stand-in for the app's backend servers, which can't be had here: the bytes it serves that are
// not JSON - solid-colour placeholder PNGs, the login captcha image and the apk offered for update.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class Pictures {

    /** Digits 0-9 as 5x7 bitmaps, one row per hex pair (bit 4 = left column), so no font is needed. */
    private static final String[] DIGITS = {
        "0E11131519110E", "040C040404040E", "0E11010204081F", "1F02040201110E",
        "02060A121F0202", "1F101E0101110E", "0608101E11110E", "1F010204080808",
        "0E11110E11110E", "0E11110F01020C"};

    private Pictures() {
    }

    static byte[] solid(int width, int height, Color color) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        return png(img);
    }

    /** A 100x36 image of the given digits with some noise lines. */
    static byte[] captcha(String code, Random random) {
        BufferedImage img = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F5FA));
        g.fillRect(0, 0, 100, 36);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + random.nextInt(90), 150 + random.nextInt(90), 150 + random.nextInt(90)));
            g.drawLine(random.nextInt(100), random.nextInt(36), random.nextInt(100), random.nextInt(36));
        }
        for (int i = 0; i < code.length(); i++) {
            String rows = DIGITS[code.charAt(i) - '0'];
            int x0 = 10 + i * 22, y0 = 4 + random.nextInt(6);
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(160)));
            for (int r = 0; r < 7; r++) {
                int bits = Integer.parseInt(rows.substring(r * 2, r * 2 + 2), 16);
                for (int c = 0; c < 5; c++) {
                    if ((bits & (0x10 >> c)) != 0) {
                        g.fillRect(x0 + c * 3, y0 + r * 3, 3, 3);
                    }
                }
            }
        }
        g.dispose();
        return png(img);
    }

    /** A zip shaped like an apk (manifest text plus 1 MiB of fixed pseudo-random bytes); nothing installs it. */
    static byte[] apk(String versionCode) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"cn.dorvodex.cqfw.android.xh\" android:versionCode=\"" + versionCode
                        + "\"/>\n").getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("classes.dex"));
                byte[] filler = new byte[1 << 20];
                new Random(42).nextBytes(filler);
                zip.write(filler);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
