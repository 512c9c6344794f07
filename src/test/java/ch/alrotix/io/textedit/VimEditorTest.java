package ch.alrotix.io.textedit;

import org.junit.Assume;
import org.junit.Test;

import java.awt.GraphicsEnvironment;

public class VimEditorTest {
    /** main calls start() on the editor it builds, and startOolong needs an editor: the constructor must return. */
    @Test(timeout = 10000)
    public void newEditorReturnsForMainToStartIt() {
        // The constructor opens a window, which needs a display.
        Assume.assumeFalse("needs a display for its window", GraphicsEnvironment.isHeadless());
        // If the constructor blocks, the test fails after the 10 s timeout.
        new VimEditor("notes.txt");
    }
}
