/*
 * Static helpers for random numbers, array search, parsing space-separated numbers and digit
 * strings, distances, reading one text line from a stream, blending colors and rectangle hit
 * tests. The two random helpers share one Random instance.
 */
package com.pelmefen.pixelninja.misc;

import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Common {
    static private Random r = new Random();

    static public int randomInt() {
        return Math.abs(r.nextInt());
    }

    static public int randomNum(int maxVal) {
        // Splits the non-negative range into buckets of Integer.MAX_VALUE / maxVal values. For
        // maxVal 4 the bucket is 536870911, so 1200000000 yields 2. A maxVal of 0 throws
        // ArithmeticException.
        return (randomInt() / (Integer.MAX_VALUE / maxVal));
    }


    static public int findArrayValue(int[] arr, int val) {
        for (int i = 0, n = arr.length; i < n; i++) {
            if (arr[i] == val) {
                return i;
            }
        }
        return -1;
    }

    static public int[] strToIntArr(String str){
        return strToIntArr(str, 10);
    }

    /**
     * A first pass counts space-separated words to size the array, and a second pass parses them.
     * Repeated or leading spaces are skipped, so "12  7 3" gives {12, 7, 3}. Any other character,
     * such as a tab, stays inside the word and makes parseInt throw.
     */
    static public int[] strToIntArr(String str, int radix){
        boolean tmpisNum;
        int cntWrd = 0;
        tmpisNum = false;
        for (int i = 0; i < str.length(); i++){
            char chr = str.charAt(i);
            if (tmpisNum && (chr == ' ')){
                cntWrd ++;
                tmpisNum = false;
            }else if (chr != ' '){
                tmpisNum = true;
            }
        }
        if (tmpisNum) {
            cntWrd++;
        }
        int[] arr = new int[cntWrd];
        String tmpStr = "";
        int curWrd = 0;
        tmpisNum = false;
        for (int i = 0; i < str.length(); i++){
            char chr = str.charAt(i);
            if (tmpisNum && (chr == ' ')){
                arr[curWrd] = Integer.parseInt(tmpStr, radix);
                curWrd++;
                tmpStr = "";
                tmpisNum = false;
            }else if (chr != ' '){
                tmpStr += chr;
                tmpisNum = true;
            }
        }
        if (tmpisNum) {
            arr[curWrd] = Integer.parseInt(tmpStr, radix);
        }
        return arr;
    }

    static public byte[] strToByteArr(String str){
        byte[] arr = new byte[str.length()];
        for (int i = 0; i < str.length(); i++){
            // Each character becomes its offset from '0', so "305" gives {3, 0, 5}.
            arr[i] = (byte)(str.charAt(i) - '0');
        }
        return arr;
    }

    static public int distance(int x1, int y1, int x2, int y2) {
        // The result is truncated: (0,0) and (1,1) are about 1.41 apart, which gives 1.
        return (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    static public float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    static public String readString(InputStream fi, boolean clrHeader){
        int curSymbol;
        String text = "";
        try {
            // Each byte becomes one char without decoding. Carriage returns are dropped, and a
            // newline, end of stream or read error ends the line.
            while ((curSymbol = fi.read()) != -1) {
                char smb = (char) curSymbol;
                if (smb == '\r') continue;
                if (smb == '\n') break;
                text += smb;
            }
        } catch (IOException ignored) {}
        if (clrHeader) {
            // Drops everything up to and including the first " = ", so "speed = 12" becomes "12".
            int headerEnd = text.indexOf(" = ");
            if (headerEnd > -1) {
                text = text.substring(headerEnd + 3, text.length());
            }
        }
        return text;
    }

    static public int mixColors(int color1, int color2, float amount) {
        // amount weights color1: at 0.25, reds 200 and 40 give 50 + 30 = 80. Alpha is not carried
        // over, because Color.rgb builds an opaque color.
        final float inverse_ratio = 1f - amount;

        int r = (int) (Color.red(color1) * amount + Color.red(color2) * inverse_ratio);
        int g = (int) (Color.green(color1) * amount + Color.green(color2) * inverse_ratio);
        int b = (int) (Color.blue(color1) * amount + Color.blue(color2) * inverse_ratio);

        return Color.rgb(r, g, b);
    }

    static public boolean checkBoxCollision(int rect1X, int rect1Y, int rect1Width, int rect1Height, int rect2X, int rect2Y, int rect2Width, int rect2Height) {
        // Strict comparisons mean rectangles that only share an edge, such as x 0 width 10 and x
        // 10, do not collide.
        return (rect1X + rect1Width > rect2X && rect1X < rect2X + rect2Width && rect1Y + rect1Height > rect2Y && rect1Y < rect2Y + rect2Height);
    }

    static public boolean checkPointCollision(int pointX, int pointY, int rectX, int rectY, int rectWidth, int rectHeight) {
        return (pointX > rectX && pointX < rectX + rectWidth && pointY > rectY && pointY < rectY + rectHeight);
    }
}
