/*
 * Drives a terminal text editor: each editorSeq call blocks for one key, maps it to cursor moves,
 * row edits or commands on the FileHandler, then redraws through readInFile. The Writer's
 * lineHeight is the cursor's screen row: row 0 holds the title, row 1 is left blank, and file rows
 * are drawn from row 2 on, so lineHeight 1 means the title is selected. Writer, Reader and Page
 * draw on the same terminal.
 */
package ch.alrotix.io.textedit;

import ch.alrotix.io.FileHandler;

import com.googlecode.lanterna.input.Key;
import com.googlecode.lanterna.terminal.Terminal;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;

class LogicController {
    private static Terminal terminal;
    private FileHandler fileHandler;
    private Writer writer;
    private String path;

    private Reader reader;
    /**
     * titleMode 1 draws the path in white on black, 2 in blue for a selected title, and 3 prompts
     * for a new path. tempLineHeight keeps the cursor row across a redraw, because drawing
     * advances lineHeight.
     */
    private int titleMode = 1, tempLineHeight=2;

    LogicController(Terminal terminal, String path) {
        this.terminal = terminal;
        fileHandler = new FileHandler(path);
        writer = new Writer(terminal);
        reader = new Reader(terminal);
        this.path=path;
    }

    /**
     * VimEditor.start calls this in an endless loop, so one call handles exactly one key.
     */
    void editorSeq() {
        Key input = reader.readKey();

        switch (input.getKind()) {
            case ArrowUp:
                // Above row 2 up only moves the cursor. From row 2 it selects the title:
                // lineHeight drops to 1 and the screen is redrawn in mode 2. Already at 1, only
                // the cursor is hidden.
                if (writer.getLineHeight()>2) {writer.rowUp();}
                else {
                    terminal.setCursorVisible(false);
                    titleMode=2;
                    if (writer.getLineHeight()==1) {}
                    else {
                        writer.setLineHeight(writer.getLineHeight()-1);
                        readInFile();
                    }
                }
                break;
            case ArrowDown:
                // Leaving the title restores mode 1 and redraws, and then the cursor steps to row
                // 2. With an empty file rowSize+1 is 1, so it stays on the title row.
                if (writer.getLineHeight()==1) {
                    titleMode=1;
                    terminal.setCursorVisible(true);
                    readInFile();
                }
                // Lets the cursor reach the last row but no lower than line 21, the last of 20 shown
                // rows.
                if (writer.getLineHeight()<fileHandler.getRowSize()+1 && writer.getLineHeight()<21) writer.rowDown();
                break;
            case Enter:
                // Writes a one-space text through FileHandler.write. The cursor follows only when
                // its row equals rowSize+1, counted after that write.
                fileHandler.write(" ");
                if (writer.getLineHeight()==fileHandler.getRowSize()+1) writer.setLineHeight(writer.getLineHeight()+1);
                readInFile();
                break;
            case ArrowRight:
                // With the title selected, right switches to mode 3, so the redraw's titlePath
                // prompts for a path. On any other row it edits that row.
                if (titleMode==2) {
                    titleMode = 3;
                    readInFile();
                }else {editLine();readInFile();}
                break;
            case Backspace:
                backspaceLine();
                break;
            case Delete:
                deleteLine();
                break;
            case NormalKey:
                // As in Reader.readChar, the last character of the key's text is taken and
                // lowercased, so X and x give the same command.
                switch (input.toString().substring(input.toString().length()-1).toLowerCase()) {
                    case "x":
                        // Clears the screen, shows the banner with its two-second pause, and ends
                        // the JVM, so the break is never reached.
                        terminal.clearScreen();
                        writeTitle();
                        System.exit(0);

                        break;
                    case "y":
                        deleteLine();
                        break;
                    case "c":
                        saveinTemp();
                        break;
                    case "n":
                        try {
                            // Starts the external notepad command on the quoted path without
                            // waiting for it. A failure to start is only printed.
                            Runtime.getRuntime().exec("notepad \"" + path + "\"");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "h":
                        help();
                        break;
                }
                break;
        }
    }

    private void help() {
        // Page clears the screen when created, so this text replaces the editor view until a later
        // redraw.
        Page page=new Page(this);
        page.writeRow("HELP...");
        page.writeRow("Formated", Terminal.Color.BLUE, Terminal.Color.MAGENTA);
        page.writeRow("");
        page.writeRow("....");

    }

    private void deleteLine() {
        try {
            // Clears FileHandler row lineHeight-1 and steps the cursor up when it ends two rows
            // past rowSize. An out-of-range row is printed, and the screen is still redrawn.
            fileHandler.clear(writer.getLineHeight()-1);
            if (writer.getLineHeight()-2==fileHandler.getRowSize()) {
                writer.setLineHeight(writer.getLineHeight()-1);
            }
        } catch (IndexOutOfBoundsException ioe) {
            ioe.printStackTrace();
        }
        readInFile();
    }

    private void backspaceLine() {
        try {
            // If clear throws, lineHeight stays as it was. Either way readInFile repositions the
            // cursor from lineHeight, not from tempLineHeight.
            fileHandler.clear(writer.getLineHeight()-2);
            writer.setLineHeight(writer.getLineHeight()-1);
            terminal.moveCursor(0, tempLineHeight);
        } catch (IndexOutOfBoundsException ioe) {
           ioe.printStackTrace();
        }
        readInFile();
    }

    private void editLine() {
        try {
            String tempText;

            // The text returned by spaceInRow or spaceOutRow is kept, and it is written back if
            // the user then enters nothing.
            if (writer.getLineHeight()-1==fileHandler.getRowSize()) {
                tempText = fileHandler.spaceInRow(writer.getLineHeight()-1);
            } else tempText = fileHandler.spaceOutRow(writer.getLineHeight()-1);
            readInFile();
            // Column 4 is just past the row prefix: "1 ░ " and "10░ " are both four characters. At
            // most 100 characters are read.
            terminal.moveCursor(4, tempLineHeight);
            String text = reader.readString(100);

            // Escape, or Enter with nothing typed, gives an empty string. Index lineHeight-2 is
            // the row that readInFile draws on the cursor's line.
            if (text.equals("")) fileHandler.write(tempText, writer.getLineHeight()-2);
            else fileHandler.write(text, writer.getLineHeight()-2);


        } catch (IndexOutOfBoundsException ioe) {
          ioe.printStackTrace();
        }
    }

    /**
     * Redraws everything: titlePath clears the screen and draws the title, then up to 20 numbered
     * rows follow, then the key help. Finally the saved row is restored to both the cursor and
     * lineHeight.
     */
    void readInFile() {
        tempLineHeight = writer.getLineHeight();
        titlePath();
        int i=1;

        for (String item : fileHandler.readRows()) {
            writer.newLine();
            // From 10 up the space is dropped, so every prefix is four characters wide. The loop
            // stops after the 20th row, which matches the cap of 21 in ArrowDown.
            if (i>9) writer.writeString(i + "░ " + item);
            else writer.writeString(i + " ░ " + item);
            i++;
            if (i==21) break;
        }


        writer.setColor(Terminal.Color.WHITE, Terminal.Color.BLACK);
        writer.newLine();
        writer.newLine();
        writer.writeString("[up/down] navigate     ");
        writer.writeString("[right] edit row       ");
        writer.writeString("[enter] new row        ");
        writer.writeString("[delete] clear Row     ");
        writer.newLine();
        writer.writeString("[c] save in temp-drive ");
        writer.writeString("[n] open in Notepad    ");
        writer.writeString("[h] help               ");
        writer.writeString("[x] exit               ");

        terminal.moveCursor(0, tempLineHeight);
        writer.setLineHeight(tempLineHeight);

        writer.setColorDefault();
    }

    /**
     * Clears the screen (lineHeight becomes 1) and draws row 0 in the style of titleMode.
     */
    private void titlePath() {
        writer.clear();

        switch (titleMode) {
            case 1:
                writer.setColor(Terminal.Color.WHITE, Terminal.Color.BLACK);
                writer.writeString(fileHandler.getPath());
                writer.setColorDefault();
                break;
            case 2:
                writer.setColor(Terminal.Color.BLUE, Terminal.Color.BLACK);
                writer.writeString(fileHandler.getPath());
                writer.setColorDefault();
                break;
            case 3:
                writer.writeString("New File Path: ");

                writer.setColor(Terminal.Color.BLUE, Terminal.Color.BLACK);
                // Blocks here until Enter or Escape; either way the title is selected again (mode 2),
                // and an empty result redraws, which recurses into this method.
                String newPath = reader.readString(200);
                titleMode = 2;
                if (newPath.equals("")) {
                    readInFile();
                } else {
                    // No redraw happens here, so the calling readInFile goes on to draw the rows
                    // of the new file.
                    path=newPath;
                    fileHandler.setFilePath(newPath);}
                writer.setColorDefault();
                break;
        }
    }

    private void saveinTemp() {
        // Puts the text FileHandler.read returns for index lineHeight-1 on the system clipboard.
        // This needs an AWT toolkit that is not headless.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(fileHandler.read(writer.getLineHeight()-1)), null);
    }

    public Terminal getTerminal() {
        return terminal;
    }

    /**
     * Writes the banner from the next row on, hides the cursor for two seconds, then clears the
     * screen. An interrupt only cuts the pause short.
     */
    public void writeTitle() {
        writer.newLine();
        writer.writeString("◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘");
        writer.newLine();
        writer.writeString("   ____        __                 ");
        writer.newLine();
        writer.writeString("  / __ \\____  / /___  ____  ____ _");
        writer.newLine();
        writer.writeString(" / / / / __ \\/ / __ \\/ __ \\/ __ `/");
        writer.newLine();
        writer.writeString("/ /_/ / /_/ / / /_/ / / / / /_/ / ");
        writer.newLine();
        writer.writeString("\\____/\\____/_\\/\\____/_/ /_/\\__, /  ");
        writer.newLine();
        writer.writeString("                         /____/ ");
        writer.newLine();
        writer.writeString("◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘◘");
        terminal.setCursorVisible(false);
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        terminal.setCursorVisible(true);
        writer.clear();
    }
}
