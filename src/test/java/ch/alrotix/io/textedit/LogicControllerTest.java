/*
 * Drives LogicController through a lanterna text terminal that reads keys from a pipe the test
 * writes into and draws into a byte buffer. Each press writes one key's bytes and then calls
 * editorSeq once, so the editor handles one key per call; the file is then read back from disk to
 * see what was saved. As the tests show, the cursor starts on the title, the line above row 1.
 */
package ch.alrotix.io.textedit;

import com.googlecode.lanterna.TerminalFacade;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Drives the editor on a lanterna text terminal over byte streams, one key at a time. */
public class LogicControllerTest {
    /**
     * Bytes a terminal sends for these keys: ANSI cursor sequences for the arrows and Delete, the
     * DEL byte for Backspace, and a lone escape byte.
     */
    private static final String UP = "\u001b[A", DOWN = "\u001b[B", RIGHT = "\u001b[C", DELETE = "\u001b[3~",
            BACKSPACE = "\u007f", ENTER = "\n", ESCAPE = "\u001b";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File file;
    private PipedOutputStream keys;
    private ByteArrayOutputStream screen;
    private LogicController logic;

    @Before
    public void openEditor() throws IOException {
        // A fresh three-row notes.txt before each test; tests needing other content call open
        // again.
        open(Arrays.asList("alpha", "beta", "gamma"));
    }

    private void open(List<String> lines) throws IOException {
        file = new File(folder.getRoot(), "notes.txt");
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        keys = new PipedOutputStream();
        screen = new ByteArrayOutputStream();
        // The terminal reads from a pipe fed by keys and writes into screen.
        logic = new LogicController(TerminalFacade.createTextTerminal(new PipedInputStream(keys), screen, StandardCharsets.UTF_8), file.getPath());
        // As VimEditor.start does before its key loop.
        logic.writeTitle();
        logic.readInFile();
    }

    /** Sends what one key (with the text an entry reads after it) types, and lets the editor handle it. */
    private void press(String... inputs) throws IOException {
        for (String input : inputs) {
            keys.write(input.getBytes(StandardCharsets.UTF_8));
            logic.editorSeq();
        }
    }

    private List<String> rows() throws IOException {
        return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void showsTitleAndNumberedRows() {
        String shown = new String(screen.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(shown.contains(file.getAbsolutePath()));
        // The screen is cleared with the cursor sent to line 0, where the title goes.
        assertTrue(shown.contains("\u001b[2J\u001b[1;1H"));
        assertTrue(shown.contains("1 ░ alpha") && shown.contains("3 ░ gamma"));
        assertTrue(shown.contains("[x] exit"));
    }

    @Test
    public void upAndDownMoveBetweenRowsAndTheTitle() throws IOException {
        // From the title three DOWNs reach row 3 and UP returns to row 2, which RIGHT then edits;
        // the key and the text typed after it go in one input.
        press(DOWN, DOWN, DOWN, UP, RIGHT + "two" + ENTER);
        // From row 2, two UPs reach the title and DOWN returns to row 1.
        press(UP, UP, DOWN, RIGHT + "one" + ENTER);
        assertEquals(Arrays.asList("one", "two", "gamma"), rows());
    }

    @Test
    public void downStopsAtTheLastShownRow() throws IOException {
        List<String> lines = new ArrayList<>();
        for (int row = 1; row <= 25; row++) lines.add("row " + row);
        open(lines);
        // The 25 DOWNs stop on row 20, the last shown, so DELETE removes "row 20" and every other
        // row stays.
        for (int row = 1; row <= 25; row++) press(DOWN);
        press(DELETE);
        lines.remove("row 20");
        assertEquals(lines, rows());
    }

    @Test
    public void rightEditsTheRowAndEscapeOrEmptyEntryRestoresIt() throws IOException {
        press(DOWN, DOWN, RIGHT + "BETA" + ENTER);
        assertEquals(Arrays.asList("alpha", "BETA", "gamma"), rows());
        // The next assertion shows that neither this Escape on row 2 nor the empty entry on row 3
        // changed a row.
        press(RIGHT + "zz" + ESCAPE);
        press(DOWN, RIGHT + ENTER);
        assertEquals(Arrays.asList("alpha", "BETA", "gamma"), rows());
    }

    @Test
    public void enterAddsABlankRowAtTheEnd() throws IOException {
        // ENTER on row 1 still appends, at the end, a row holding a single space.
        press(DOWN, ENTER);
        assertEquals(Arrays.asList("alpha", "beta", "gamma", " "), rows());
    }

    @Test
    public void deleteAndYRemoveTheCursorsRow() throws IOException {
        press(DOWN, DOWN, DELETE);
        assertEquals(Arrays.asList("alpha", "gamma"), rows());
        // Two rows are left, and "y" removes the one the cursor ends on, gamma.
        press(DOWN, "y");
        assertEquals(Arrays.asList("alpha"), rows());
    }

    @Test
    public void backspaceRemovesTheRowAboveAndTheCursorFollows() throws IOException {
        // Backspace on row 2 removes row 1; the cursor follows beta to row 1, where DELETE then
        // removes it.
        press(DOWN, DOWN, BACKSPACE);
        assertEquals(Arrays.asList("beta", "gamma"), rows());
        press(DELETE);
        assertEquals(Arrays.asList("gamma"), rows());
        // On row 1 there is no row above: nothing changes.
        press(BACKSPACE);
        assertEquals(Arrays.asList("gamma"), rows());
    }

    @Test
    public void rightOnTheTitleOpensANewPathAndAnEmptyEntryGoesBack() throws IOException {
        // From the title, RIGHT with an empty entry goes back without opening anything.
        press(DOWN, UP, RIGHT + ENTER);
        File other = new File(folder.getRoot(), "other.txt");
        // other.txt does not exist yet; the blank row ENTER appends becomes its only line.
        press(RIGHT + other.getPath() + ENTER, DOWN, ENTER);
        assertEquals(Arrays.asList(" "), Files.readAllLines(other.toPath(), StandardCharsets.UTF_8));
        assertEquals(Arrays.asList("alpha", "beta", "gamma"), rows());
        // After a new path, the next redraw asks for no other one (the Escape would only end such a prompt).
        press(UP, RIGHT + file.getPath() + ENTER);
        // Only output from here on is checked, so earlier prompts on the screen don't count.
        screen.reset();
        press(ENTER + ESCAPE);
        assertFalse(new String(screen.toByteArray(), StandardCharsets.UTF_8).contains("New File Path"));
        assertEquals(Arrays.asList("alpha", "beta", "gamma", " "), rows());
    }

    @Test
    public void cCopiesTheRowToTheClipboard() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // c on row 2 copies "beta" to the system clipboard.
        press(DOWN, DOWN, "c");
        assertEquals("beta", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    public void nOpensTheFileInNotepad() throws Exception {
        // Surefire puts stubs/ on PATH; its notepad appends the path to notepad.log.
        File log = new File("notepad.log");
        log.delete();
        press("n");
        // Waits up to 50 times 100 ms for the stub to create the log, then 100 ms more so its line
        // is written before it is read.
        for (int wait = 0; wait < 50 && !log.exists(); wait++) Thread.sleep(100);
        Thread.sleep(100);
        assertEquals(Arrays.asList(file.getPath()), Files.readAllLines(log.toPath(), StandardCharsets.UTF_8));
    }

    @Test
    public void hShowsTheHelpPage() throws IOException {
        // Drops the startup screen so only what h draws is checked.
        screen.reset();
        press("h");
        assertTrue(new String(screen.toByteArray(), StandardCharsets.UTF_8).contains("HELP..."));
    }
}
