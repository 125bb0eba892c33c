/*
 * Draws text from a bitmap font whose glyphs sit in a grid of charWidth by charHeight cells,
 * charsPerSrcLine to a row. singleLineOut maps each character to a one-based glyph number and then
 * to its cell, copies that cell to the canvas, and advances charWidth + charsDist per character.
 * textOut word-wraps text into lines for singleLineOut. getPossibleShowedLength repeats the same
 * wrapping without drawing to find how much text fits a height. A backtick selects an alternate
 * glyph for the letter after it and takes no width.
 */
package com.pelmefen.pixelninja.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class DrawFont {
    private Bitmap img;
    /**
     * Derived from the bitmap width, so a 128-pixel-wide texture with 8-pixel cells holds 16
     * glyphs per row.
     */
    private int charsPerSrcLine;
    private int charWidth;
    private int charHeight;
    private int charsDist;

    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;


    public DrawFont(Bitmap fontTex, int charW, int charH, int charD) {
        charWidth = charW;
        charHeight = charH;
        charsDist = charD;
        img = fontTex;
        charsPerSrcLine = fontTex.getWidth() / charWidth;
    }

    /**
     * Backticks draw nothing, so every width calculation subtracts this count from the length.
     */
    private int calcUniCodes(String text) {
        int unicodeCnt = 0;
        if (text.length() > 0){
            for (int i = 0; i < text.length(); i++){
                if (text.charAt(i) == '`'){
                    unicodeCnt++;
                }
            }
        }
        return unicodeCnt;
    }

    private int singleLineOut(Canvas canvas, int x, int y, String text, int align){
        boolean unicodeUpcase;
        int charCode;
        int unicodeCnt = calcUniCodes(text);
        // Every character, the last included, adds a trailing charsDist gap. Three characters 8
        // wide with gap 2 measure 30, so centering shifts x left by 15.
        int clrLineLength = (charWidth + charsDist) * (text.length() - unicodeCnt);

        if (align == ALIGN_CENTER){
            x = (int)(x - clrLineLength * 0.5);
        }else
        if (align == ALIGN_RIGHT){
            x = x - clrLineLength;
        }
        if (text.length() > 0){
            int tmpx = 0;
            unicodeUpcase = false;
            for (int i = 0; i < text.length(); i++){
                char chr = text.charAt(i);
                // The marker affects only the next character, because the flag is cleared after
                // each character that follows it.
                if (chr == '`'){
                    unicodeUpcase = true;
                    continue;
                }
                // Marked letters A, C, E, G, I, K, L, N, S and Z select glyphs 48 to 57, and U
                // selects 91, in either case. Any other marked letter falls through to its plain
                // glyph.
                if (unicodeUpcase && ((chr == 'A') || (chr == 'a'))){
                    charCode = 0x0030;
                } else
                if (unicodeUpcase && ((chr == 'C') || (chr == 'c'))){
                    charCode = 0x0031;
                } else
                if (unicodeUpcase && ((chr == 'E') || (chr == 'e'))){
                    charCode = 0x0032;
                } else
                if (unicodeUpcase && ((chr == 'G') || (chr == 'g'))){
                    charCode = 0x0033;
                } else
                if (unicodeUpcase && ((chr == 'I') || (chr == 'i'))){
                    charCode = 0x0034;
                } else
                if (unicodeUpcase && ((chr == 'K') || (chr == 'k'))){
                    charCode = 0x0035;
                } else
                if (unicodeUpcase && ((chr == 'L') || (chr == 'l'))){
                    charCode = 0x0036;
                } else

                if (unicodeUpcase && ((chr == 'N') || (chr == 'n'))){
                    charCode = 0x0037;
                } else
                if (unicodeUpcase && ((chr == 'S') || (chr == 's'))){
                    charCode = 0x0038;
                } else
                if (unicodeUpcase && ((chr == 'Z') || (chr == 'z'))){
                    charCode = 0x0039;
                } else
                if (unicodeUpcase && ((chr == 'U') || (chr == 'u'))){
                    charCode = 0x005B;
// Кириллица
                } else if (chr >= 0x0410 && chr <= 0x042F){
                    charCode = (chr - 0x0410) + 0x003A;
                } else if (chr >= 0x0430 && chr <= 0x044F){
                    charCode = (chr - 0x0430) + 0x003A;
// Заглавные АЛГОНСКИЕ
                } else if (chr >= 0x0041 && chr <= 0x005A){
                    // Latin letters in either case map to glyphs 1 to 26, and digits map to 27 to
                    // 36.
                    charCode = (chr - 0x0041) + 0x0001;
// Маленкие алгонские
                } else if (chr >= 0x0061 && chr <= 0x007A){
                    charCode = (chr - 0x0061) + 0x0001;
// Числовые

                } else if (chr >= 0x0030 && chr <= 0x0039){
                    charCode = (chr - 0x0030) + 0x001B;

// Обработка спец символов
                } else if (chr == '.'){
                    charCode = 0x0025;
                } else if (chr == ','){
                    charCode = 0x0026;
                } else if (chr == '-'){
                    charCode = 0x0027;
                } else if (chr == '!'){
                    charCode = 0x0028;
                } else if (chr == ':'){
                    charCode = 0x0029;
                } else if (chr == '/'){
                    charCode = 0x002A;
                } else if (chr == ')'){
                    charCode = 0x002B;
                } else if (chr == '('){
                    charCode = 0x002C;
                } else if (chr == '_'){
                    charCode = 0x002D;
                } else if (chr == '\''){
                    charCode = 0x002E;
                } else if (chr == '\"'){
                    charCode = 0x005C;
                } else if (chr == '?'){
                    charCode = 0x002F;
                } else if (chr == '%'){
                    charCode = 0x005A;
                } else {
                    charCode = 0;
                }

                // Glyph 0 draws nothing but still advances the pen below.
                if (charCode > 0) {
                    int curx = x + tmpx;

                    // Glyph numbers are one-based, so the decrement gives the cell index. With 16
                    // cells per row and 8-pixel cells, 'C' (3) becomes cell 2 at sx 16, sy 0, and
                    // '5' (32) becomes cell 31 at sx 120, with sy equal to charHeight.
                    charCode--;
                    int sx = (charCode % charsPerSrcLine) * charWidth;
                    int sy = (charCode / charsPerSrcLine) * charHeight;

                    Rect srcRect = new Rect(sx, sy, sx + charWidth, sy + charHeight);
                    Rect dstRect = new Rect(curx, y, curx + charWidth, y + charHeight);

                    canvas.drawBitmap(img, srcRect, dstRect, null);
                }
                tmpx = tmpx + charWidth + charsDist;
                unicodeUpcase = false;
            }
        }

        return clrLineLength - unicodeCnt;
    }


    public int getTextWidth(String text){
        int unicodeCnt = calcUniCodes(text);
        return (charWidth + charsDist) * (text.length() - unicodeCnt);
    }

    /**
     * Builds words character by character and moves each word into the line at a space. A newline
     * flushes the line and the word together, and whatever remains is drawn after the loop. A
     * maxWidth of 0 or less turns wrapping off. With 10 pixels per character and maxWidth 50, "ab
     * cde f" draws "ab" and then "cde f" one line lower.
     */
    public void textOut(Canvas canvas, int x, int y, String text, int lineDist, int maxWidth, int align){
        if (text.length() > 0){
            String tmpWord = "";
            String tmpLine = "";
            int unicodeCnt = 0;
            for (int i = 0; i < text.length(); i++){
                char chr = text.charAt(i);
                if (maxWidth > 0){
                    // The width check runs before each character, so the line breaks once the
                    // pending word would overflow; a word alone on its line stays there whole.
                    if (tmpLine.length() > 0 && (tmpLine.length() + (tmpWord.length() > 0 ? 1 : 0) + tmpWord.length() - unicodeCnt) * (charWidth + charsDist) > maxWidth){
                        singleLineOut(canvas, x, y, tmpLine, align);
                        y += charHeight + lineDist;
                        tmpLine = "";
                        unicodeCnt = 0;
                    }
                }
                if (chr == ' '){
                    if (tmpLine.length() > 0){
                        tmpLine += " ";
                    }
                    tmpLine += tmpWord;
                    tmpWord = "";
                } else if (chr == '\n'){
                    if (tmpLine.length() > 0){
                        tmpLine += " ";
                    }
                    singleLineOut(canvas, x, y, tmpLine + tmpWord, align);
                    y += charHeight + lineDist;
                    tmpLine = "";
                    tmpWord = "";
                    unicodeCnt = 0;
                } else {
                    if (chr == '`'){
                        unicodeCnt++;
                    }
                    tmpWord += chr;
                }
            }
            if (tmpLine.length() > 0){
                tmpLine += " ";
            }
            tmpLine += tmpWord;
            singleLineOut(canvas, x, y, tmpLine, align);
        }
    }


    /**
     * Returns {height used, cut index}. The height grows by charHeight + lineDist per finished
     * line, so it excludes the line in progress. The loop stops once one more line would reach
     * maxHeight. The cut index is the space or newline where the current line starts, or
     * text.length() when everything fits; empty text gives {0, 0}.
     */
    public int[] getPossibleShowedLength(String text, int lineDist, int maxWidth, int maxHeight){
        int[] res = new int[2];
        if (text.length() > 0){
            String tmpWord = "";
            String tmpLine = "";
            int clrLen  = 0;
            int unicodeCnt = 0;
            int lastSeparatorRet = 0;
            int lastSeparator = 0;
            for (int i = 0; i < text.length(); i++){
                char chr = text.charAt(i);
                if (maxWidth > 0){
                    if (tmpLine.length() > 0 && (tmpLine.length() + (tmpWord.length() > 0 ? 1 : 0) + tmpWord.length() - unicodeCnt) * (charWidth + charsDist) > maxWidth){
                        clrLen += lineDist + charHeight;
                        tmpLine = "";
                        unicodeCnt = 0;
                        // The pending word moves to the new line, so the last space seen, the one
                        // before that word, becomes the cut point.
                        lastSeparatorRet = lastSeparator;
                    }
                }
                if (chr == ' '){
                    if (tmpLine.length() > 0){
                        tmpLine += " ";
                    }
                    tmpLine += tmpWord;
                    tmpWord = "";
                    lastSeparator = i;
                } else if (chr == '\n'){
                    clrLen += lineDist + charHeight;
                    tmpLine = "";
                    tmpWord = "";
                    lastSeparator = i;
                    lastSeparatorRet = lastSeparator;
                    unicodeCnt = 0;
                } else {
                    if (chr == '`'){
                        unicodeCnt++;
                    }
                    tmpWord += chr;
                }
                // With charHeight 10, lineDist 2 and maxHeight 30, this fires once two lines are
                // finished (24), since a third would need 36.
                if (clrLen + charHeight + lineDist >= maxHeight){
                    res[0] = clrLen;
                    res[1] = lastSeparatorRet;
                    return res;
                }
            }
            res[0] = clrLen;
            res[1] = text.length();
        }else{
            res[0] = 0;
            res[1] = 0;
        }

        return res;
    }
}
