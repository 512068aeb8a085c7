/*
 * Extends the libGDX BitmapFont with a wrap routine that breaks text at the first glyph that
 * overflows the target width, with no search for word boundaries. getWrappedText walks the text
 * one existing line at a time. The inherited computeVisibleGlyphs measures how much of the line
 * fits, and each fitting piece is appended to a buffer with a newline. The private indexOf finds
 * where the current line ends.
 */
package com.ralvovia.minininja.client.domain;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class ChineseBitmapFont extends BitmapFont {

    public ChineseBitmapFont(FileHandle fontFile, boolean flip) {
		super(fontFile, flip);
	}

	public String getWrappedText (CharSequence str, float targetWidth) {
        if (str == null) {
            return "";
        }
        float maxLineWidth = 0;
        StringBuilder lineBuffer = new StringBuilder();
        // A width of zero or less means there is effectively no width limit.
        if (targetWidth <= 0) targetWidth = Integer.MAX_VALUE;
        int lineStart = 0, next;
        int a;
        int widthEnd;
        boolean lastNewline = false;
        while (lineStart < str.length()) {
            // When no newline is found, indexOf returns the text length, so the last line runs to
            // the end of the string.
            next = indexOf(str, '\n', lineStart);
            // When a segment starts on a newline, that newline becomes its own one-character
            // piece. A second newline in a row appends an empty line, so blank lines are kept.
            if (next == lineStart) {
                next++;
                if (lastNewline) {
                    lineBuffer.append("\n");
                }
                lastNewline = true;
            } else {
                lastNewline = false;
            }

            a = lineStart + computeVisibleGlyphs(str, lineStart, next,
                targetWidth);
            // Take at least one glyph per line so the offset always moves forward.
            if (a == lineStart && a < next) a++;
            // A piece that is just the newline is dropped, because every appended piece already
            // ends with its own newline. For example, "ab\ncd" becomes "ab\n", then the dropped
            // "\n", then "cd\n".
            if(!str.subSequence(lineStart, a).equals("\n")){
				lineBuffer.append(str.subSequence(lineStart, a)).append("\n");
			}
            
            widthEnd = a;
            if(a < next ){
            	if(a==lineStart){
            		widthEnd = a - 1;
            	}
            }

            maxLineWidth = widthEnd > lineStart ? Math.max(maxLineWidth,
                getBounds(str, lineStart, widthEnd).width) : maxLineWidth;
            lineStart = a;

        }
        return lineBuffer.toString();
    }
	
	/**
	 * Returns the text length instead of -1 when the character is not found.
	 */
	private int indexOf(CharSequence text, char ch, int start) {
        int n = text.length();
        for (int i = start; i < n; i++) {
            if (text.charAt(i) == ch) 
            	return i;
        }
        return n;
    }
}
