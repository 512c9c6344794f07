/*
 * Writes text to the terminal one character at a time and tracks lineHeight, the row the cursor
 * was last sent to. newLine, rowUp and rowDown change it by one and move to column 0 of that row.
 * The terminal field is static, so every Writer uses the terminal most recently passed in.
 */
package ch.alrotix.io.textedit;

import com.googlecode.lanterna.terminal.Terminal;

public class Writer {
    private static Terminal terminal;
    private int lineHeight=0;

    public Writer(Terminal terminal) {
       this.terminal = terminal;
    }

     public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight=lineHeight;
    }


    public void writeString(String text) {
        char[] arr=text.toCharArray();
        for (int i=0; i!=arr.length; i++) {
            terminal.putCharacter(arr[i]);
        }
    }

    public void newLine() {
        lineHeight++;
        terminal.moveCursor(0,lineHeight);
    }

    /**
     * lineHeight is set to 1 while the cursor goes to row 0, so the next newLine lands on row 2
     * and row 1 stays blank.
     */
    public void clear() {
        lineHeight=1;
        terminal.clearScreen();
        // A text terminal's clear keeps the cursor where it was; the title goes on line 0.
        terminal.moveCursor(0,0);
    }

    public void rowUp() {
        lineHeight--;
        terminal.moveCursor(0,lineHeight);
    }

    public void rowDown() {
        lineHeight++;
        terminal.moveCursor(0,lineHeight);
    }

    /**
     * Sets both colors to the same value, and setColorDefault uses it with DEFAULT to reset.
     */
    public void setColor(Terminal.Color both) {
        terminal.applyBackgroundColor(both);
        terminal.applyForegroundColor(both);
    }

    public void setColor(Terminal.Color backGround, Terminal.Color foreGround) {
        terminal.applyBackgroundColor(backGround);
        terminal.applyForegroundColor(foreGround);
    }

    public void setColorDefault() {
        setColor(Terminal.Color.DEFAULT);
    }

}
