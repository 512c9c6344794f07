/*
 * Entry point of the terminal editor. main registers -f, which stores its text as the path in the
 * static arguPath, and -h, which prints usage, then parses the command line and opens that path.
 * The constructor puts the terminal into private mode, and start shows the banner, draws the file
 * and loops on key handling until x exits.
 */
package ch.alrotix.io.textedit;

import ch.alrotix.arguapp.ApplicationArgument;
import ch.alrotix.arguapp.ArgumentList;
import ch.alrotix.arguapp.ArgumentParser;

import com.googlecode.lanterna.TerminalFacade;
import com.googlecode.lanterna.terminal.Terminal;

import java.nio.charset.Charset;

public class VimEditor {
    private LogicController logic;
    private String path;
    public static String arguPath;

    public VimEditor(String path) {

        Terminal terminal = TerminalFacade.createTerminal(System.in, System.out, Charset.forName("UTF-8"));
        terminal.enterPrivateMode();
        logic = new LogicController(terminal, path);
        this.path = path;

    }

    public static void main(String[] args) {
        ArgumentList argumentList= new ArgumentList();
        try {
            argumentList.add(new ApplicationArgument("-f") {
                @Override
                public void functionality(String text) {
                    // The text keeps any quotes the parser joined, and arguPath stays null when -f
                    // is not given.
                    arguPath=text;
                }
            });

            argumentList.add(new ApplicationArgument("-h") {
                @Override
                public void functionality(String text) {
                    System.out.println("-f \"filepath\\file.txt\"\t to open file");
                }
            });

            new ArgumentParser(args,argumentList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs even when registering or parsing threw, using whatever arguPath holds.
        new VimEditor(arguPath).start();
    }

    /**
     * Builds a second editor with its own terminal for the same path and starts it. Like start, it
     * does not return.
     */
    public void startOolong() {
        new VimEditor(path).start();
    }

    public void start() {
        logic.writeTitle();
        logic.readInFile();

        while (true) {
            logic.editorSeq();
        }
    }

}
