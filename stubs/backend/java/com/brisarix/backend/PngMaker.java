// Part of a stand-in for the store's backend server, written from the client's contract.
package com.brisarix.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Placeholder images: a small PNG with one solid disc whose colour comes from the image name. */
final class PngMaker {

    static final int SIZE = 96;

    private PngMaker() {
    }

    static byte[] placeholder(String name) {
        int h = name.hashCode();
        int r = 40 + (h & 0x7F), g = 40 + ((h >> 8) & 0x7F), b = 40 + ((h >> 16) & 0x7F);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        double c = (SIZE - 1) / 2.0, radius = SIZE * 0.38;
        for (int y = 0; y < SIZE; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < SIZE; x++) {
                boolean inside = (x - c) * (x - c) + (y - c) * (y - c) <= radius * radius;
                raw.write(inside ? r : 245);
                raw.write(inside ? g : 245);
                raw.write(inside ? b : 245);
            }
        }
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] header = {0, 0, 0, (byte) SIZE, 0, 0, 0, (byte) SIZE, 8, 2, 0, 0, 0}; // 8-bit RGB
            chunk(png, "IHDR", header);
            chunk(png, "IDAT", zipped.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
