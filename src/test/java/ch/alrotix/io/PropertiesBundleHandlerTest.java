/*
 * Checks that a PropertiesBundleHandler built from a folder and a base name picks only that
 * bundle's files and returns one key's value from each, as the file name, a tab and the value.
 */
package ch.alrotix.io;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class PropertiesBundleHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private void write(String name, String line) throws Exception {
        Files.write(new File(folder.getRoot(), name).toPath(), Arrays.asList(line), StandardCharsets.UTF_8);
    }

    @Test
    public void readsOneKeyAcrossTheBundlesFiles() throws Exception {
        write("messages.properties", "greeting=Hello");
        write("messages_de.properties", "greeting=Grüezi");
        write("other.properties", "greeting=Hi");
        PropertiesBundleHandler bundle = new PropertiesBundleHandler(folder.getRoot().getPath(), "messages");
        assertEquals(2, bundle.getResources().size());
        ArrayList<String> values = bundle.getPropertys("greeting");
        // The test does not rely on the order across files, so the values are sorted first; "."
        // sorts before "_", which puts messages.properties first.
        Collections.sort(values);
        assertEquals(Arrays.asList("messages.properties\tHello", "messages_de.properties\tGrüezi"), values);
    }
}
