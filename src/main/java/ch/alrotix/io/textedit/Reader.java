/*
 * Reads keys from the terminal by polling: readInput returns null while no key is waiting, so each
 * read spins until one arrives.
 */
package ch.alrotix.io.textedit;

import com.googlecode.lanterna.input.Key;
import com.googlecode.lanterna.terminal.Terminal;

public class Reader {
    private static Terminal terminal;

    public Reader(Terminal terminal) {
        this.terminal = terminal;
    }


    public String readChar() {
        Key input = readKey();
        return input.toString().substring(input.toString().length()-1);
    }

    public Key readKey() {
        Key k;
        for (k = terminal.readInput(); k == null; k = terminal.readInput()) ;
        return k;
    }

    public String readString(int chars) {
        String input = "";
        Key k = null;

        // Stops on Enter, on Escape, or once chars characters are taken. Only normal keys are
        // echoed and kept, and arrows and similar keys are skipped. Escape, or no text at all,
        // yields the empty string.
        while (k == null || Key.Kind.Enter != k.getKind() && k.getKind() != Key.Kind.Escape && input.length() != chars) {
            for (k = terminal.readInput(); k == null; k = terminal.readInput()) ;

            if (k.getKind() != Key.Kind.NormalKey) continue;
            terminal.putCharacter(k.getCharacter());
            input += k.getCharacter();
        }
        if (k.getKind()== Key.Kind.Escape || input.equals("")) return "";
        else return input;
    }
}
