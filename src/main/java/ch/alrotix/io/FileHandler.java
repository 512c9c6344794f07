package ch.alrotix.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Holds the rows (lines) of a UTF-8 text file. Every change is written to the file at once.
 * Rows are counted from 1, as the editor shows them; a row outside the file throws IndexOutOfBoundsException.
 */
public class FileHandler {
    private File file;
    private List<String> rows;

    /**
     * @param path of the file. A missing file has no rows and is created by the first change;
     *             null means no file yet, with "" as path and name.
     */
    public FileHandler(String path) {
        setFilePath(path);
    }

    /** Opens the file at path instead of the current one.
     * @param path of the file to open
     */
    public void setFilePath(String path) {
        // The path is made absolute here, so getPath always returns an absolute path whatever was
        // passed in.
        file = path == null ? null : new File(path).getAbsoluteFile();
        // Rows are emptied before reading. A missing file, or a read that fails, leaves no rows
        // rather than the previous file's rows.
        rows = new ArrayList<>();
        if (file == null || !file.exists()) return;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            // lines() drops the line ends. The list must be a mutable ArrayList because rows are
            // added, removed and set.
            rows = in.lines().collect(Collectors.toCollection(ArrayList::new));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** @return the absolute path of the file */
    public String getPath() {
        return file == null ? "" : file.getPath();
    }

    public String getName() {
        return file == null ? "" : file.getName();
    }

    public String[] readRows() {
        // This is a new array, so changing it does not change the rows.
        return rows.toArray(new String[0]);
    }

    public int getRowSize() {
        return rows.size();
    }

    public String read(int row) {
        // Row 1 is index 0. Row 0 gives index -1, and both it and a row past the end throw.
        return rows.get(row - 1);
    }

    /** Removes the row from the file. */
    public void clear(int row) {
        rows.remove(row - 1);
        save();
    }

    /** Blanks the row for editing (not yet written).
     * @return the text the row had
     */
    public String spaceOutRow(int row) {
        // This is not saved. The file only changes with the next write or clear.
        return rows.set(row - 1, " ");
    }

    /** Blanks the last row for editing, like spaceOutRow. */
    public String spaceInRow(int row) {
        return spaceOutRow(row);
    }

    /** Appends a row. */
    public void write(String text) {
        rows.add(text);
        save();
    }

    /** Puts text into the row at index, counted from 0. */
    public void write(String text, int index) {
        rows.set(index, text);
        save();
    }

    private void save() {
        // Without a file, changes stay in memory, and setFilePath drops them.
        if (file == null) return;
        try {
            // This rewrites the whole file, with a line end after every row, and creates the file
            // if it is missing.
            Files.write(file.toPath(), rows, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
