// Stand-in for the Mobile Vision text recogniser (play-services-vision), whose engine is not served: it
// reads dark text on a light ground printed in one fixed font, the 5x7 dot font below, at any whole
// scale. Lines are found by the rows that hold dark pixels, characters by the columns; each character
// is sampled on its dot grid and matched to the glyph of the same width that differs in fewest dots.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

public class TextRecognizer {
    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    // Seven rows of five dots for each character of CHARS.
    private static final String[] FONT = {
            "01110 10001 10011 10101 11001 10001 01110", "00100 01100 00100 00100 00100 00100 01110",
            "01110 10001 00001 00010 00100 01000 11111", "11111 00010 00100 00010 00001 10001 01110",
            "00010 00110 01010 10010 11111 00010 00010", "11111 10000 11110 00001 00001 10001 01110",
            "00110 01000 10000 11110 10001 10001 01110", "11111 00001 00010 00100 01000 01000 01000",
            "01110 10001 10001 01110 10001 10001 01110", "01110 10001 10001 01111 00001 00010 01100",
            "01110 10001 10001 10001 11111 10001 10001", "11110 10001 10001 11110 10001 10001 11110",
            "01110 10001 10000 10000 10000 10001 01110", "11100 10010 10001 10001 10001 10010 11100",
            "11111 10000 10000 11110 10000 10000 11111", "11111 10000 10000 11110 10000 10000 10000",
            "01110 10001 10000 10111 10001 10001 01111", "10001 10001 10001 11111 10001 10001 10001",
            "01110 00100 00100 00100 00100 00100 01110", "00111 00010 00010 00010 00010 10010 01100",
            "10001 10010 10100 11000 10100 10010 10001", "10000 10000 10000 10000 10000 10000 11111",
            "10001 11011 10101 10101 10001 10001 10001", "10001 10001 11001 10101 10011 10001 10001",
            "01110 10001 10001 10001 10001 10001 01110", "11110 10001 10001 11110 10000 10000 10000",
            "01110 10001 10001 10001 10101 10010 01101", "11110 10001 10001 11110 10100 10010 10001",
            "01111 10000 10000 01110 00001 00001 11110", "11111 00100 00100 00100 00100 00100 00100",
            "10001 10001 10001 10001 10001 10001 01110", "10001 10001 10001 10001 10001 01010 00100",
            "10001 10001 10001 10101 10101 10101 01010", "10001 10001 01010 00100 01010 10001 10001",
            "10001 10001 10001 01010 00100 00100 00100", "11111 00001 00010 00100 01000 10000 11111"};

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }

    /** One block for each line of text, top to bottom. */
    public SparseArray<TextBlock> detect(Frame frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        boolean[][] dark = darkPixels(frame.getGrayscaleImageData(), width, height);
        SparseArray<TextBlock> blocks = new SparseArray<>();
        int top = -1;
        for (int y = 0; y <= height; y++) {
            boolean ink = y < height && rowHasInk(dark[y]);
            if (ink && top < 0) top = y;
            if (!ink && top >= 0) {
                String line = readLine(dark, top, y, width);
                if (!line.isEmpty()) blocks.append(blocks.size(), new TextBlock(line));
                top = -1;
            }
        }
        return blocks;
    }

    /** Dark means below the midpoint of the frame's darkest and lightest pixels. */
    private static boolean[][] darkPixels(ByteBuffer data, int width, int height) {
        int min = 255;
        int max = 0;
        for (int i = 0; i < width * height; i++) {
            int y = data.get(i) & 0xff;
            min = Math.min(min, y);
            max = Math.max(max, y);
        }
        boolean[][] dark = new boolean[height][width];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) dark[y][x] = max > min && (data.get(y * width + x) & 0xff) < (min + max) / 2;
        }
        return dark;
    }

    private static boolean rowHasInk(boolean[] row) {
        for (boolean pixel : row) if (pixel) return true;
        return false;
    }

    private static String readLine(boolean[][] dark, int top, int bottom, int width) {
        float scale = (bottom - top) / 7f;
        StringBuilder line = new StringBuilder();
        int left = -1;
        for (int x = 0; x <= width; x++) {
            boolean ink = false;
            for (int y = top; y < bottom && x < width; y++) ink |= dark[y][x];
            if (ink && left < 0) left = x;
            if (!ink && left >= 0) {
                char c = match(dark, top, left, Math.round((x - left) / scale), scale);
                if (c != 0) line.append(c);
                left = -1;
            }
        }
        return line.toString();
    }

    /** The character whose glyph, trimmed to its inked columns, is dots wide and differs least. */
    private static char match(boolean[][] dark, int top, int left, int dots, float scale) {
        char best = 0;
        int bestMisses = Integer.MAX_VALUE;
        for (int i = 0; i < FONT.length; i++) {
            String[] rows = FONT[i].split(" ");
            int first = 5;
            int last = -1;
            for (String row : rows) {
                first = Math.min(first, row.indexOf('1'));
                last = Math.max(last, row.lastIndexOf('1'));
            }
            if (last - first + 1 != dots) continue;
            int misses = 0;
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < dots; c++) {
                    boolean ink = dark[top + (int) ((r + 0.5f) * scale)][left + (int) ((c + 0.5f) * scale)];
                    if (ink != (rows[r].charAt(first + c) == '1')) misses++;
                }
            }
            if (misses < bestMisses) {
                bestMisses = misses;
                best = CHARS.charAt(i);
            }
        }
        return best;
    }
}
