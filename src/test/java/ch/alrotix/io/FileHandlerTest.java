/*
 * Checks that clear refuses rows outside the file and that a handler made without a path writes
 * nothing to disk, even after a path is set.
 */
package ch.alrotix.io;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

public class FileHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aRowOutsideTheFileThrows() throws Exception {
        File file = folder.newFile("rows.txt");
        Files.write(file.toPath(), Arrays.asList("one", "two"), StandardCharsets.UTF_8);
        FileHandler fileHandler = new FileHandler(file.getPath());
        // Row 0 maps to index -1 and row 3 to index 2 of a two-row list, so rows.remove throws
        // before save runs and the file keeps both lines.
        for (int row : new int[]{0, 3}) {
            try {
                fileHandler.clear(row);
                fail("row " + row + " is outside the file");
            } catch (IndexOutOfBoundsException expected) {
            }
        }
        assertEquals(Arrays.asList("one", "two"), Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
    }

    @Test
    public void noPathHasNoFileUntilOneIsSet() throws Exception {
        FileHandler fileHandler = new FileHandler(null);
        assertEquals("", fileHandler.getPath());
        // With no file, save returns early, so this row lives only in memory.
        fileHandler.write(" ");
        File file = new File(folder.getRoot(), "later.txt");
        // setFilePath replaces the rows with an empty list and, as later.txt is missing, reads
        // nothing and creates nothing.
        fileHandler.setFilePath(file.getPath());
        assertEquals(0, fileHandler.getRowSize());
        assertFalse(file.exists());
    }
}
