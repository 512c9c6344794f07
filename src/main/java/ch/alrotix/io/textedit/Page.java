/*
 * Shows a full-screen text page on the editor's terminal: creating it clears the screen, and each
 * writeRow prints one line and moves down, optionally in given colors that are reset afterwards.
 */
package ch.alrotix.io.textedit;

import com.googlecode.lanterna.terminal.Terminal;

public class Page {
    private Writer writer;
    private LogicController logicController;

    public Page(LogicController logicController) {
        writer=new Writer(logicController.getTerminal());
        this.logicController=logicController;
        writer.clear();
    }

    public void writeRow(String text) {
        writer.writeString(text);
        writer.newLine();
    }

    public void writeRow(String text, Terminal.Color background, Terminal.Color foreground) {
        writer.setColor(background,foreground);
        writer.writeString(text);
        writer.newLine();
        writer.setColorDefault();
    }
}
