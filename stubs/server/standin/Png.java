/*
 * Builds a PNG: every row gets filter byte zero then four bytes per shader pixel, all rows go
 * zlib-compressed into one IDAT chunk, and each chunk's CRC32 covers type and data.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the stand-in servers: encodes the map and radar tiles they draw as plain RGBA PNGs
 * (JDK only, no AWT). Pixel p is 0xRRGGBBAA.
 */
final class Png {
  interface Shader { int rgba(int x, int y); }

  static byte[] encode(int w, int h, Shader shader) {
    byte[] raw = new byte[h * (1 + w * 4)];
    int i = 0;
    for (int y = 0; y < h; y++) {
      raw[i++] = 0; // filter: none
      for (int x = 0; x < w; x++) {
        int p = shader.rgba(x, y);
        raw[i++] = (byte) (p >>> 24); raw[i++] = (byte) (p >>> 16); raw[i++] = (byte) (p >>> 8); raw[i++] = (byte) p;
      }
    }
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
      ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
      DataOutputStream d = new DataOutputStream(ihdr);
      d.writeInt(w); d.writeInt(h); d.write(new byte[] {8, 6, 0, 0, 0}); // 8-bit RGBA
      chunk(out, "IHDR", ihdr.toByteArray());
      Deflater def = new Deflater();
      def.setInput(raw); def.finish();
      ByteArrayOutputStream z = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      while (!def.finished()) z.write(buf, 0, def.deflate(buf));
      def.end();
      chunk(out, "IDAT", z.toByteArray());
      chunk(out, "IEND", new byte[0]);
      return out.toByteArray();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
    DataOutputStream d = new DataOutputStream(out);
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    d.writeInt(data.length);
    d.write(t); d.write(data);
    CRC32 crc = new CRC32();
    crc.update(t); crc.update(data);
    d.writeInt((int) crc.getValue());
  }
}
