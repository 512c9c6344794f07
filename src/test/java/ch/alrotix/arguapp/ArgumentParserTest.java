/*
 * Checks ArgumentParser with recording arguments, each adding its letter and the text it receives
 * to a shared list, so a test compares the calls, in order, with those expected.
 */
package ch.alrotix.arguapp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ArgumentParserTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private ApplicationArgument recording(String letter) throws Exception {
        return new ApplicationArgument(letter) {
            @Override
            public void functionality(String text) {
                calls.add(getLetter() + " " + text);
            }
        };
    }

    @Test
    public void eachFlagGetsTheWordAfterItOrNothing() throws Exception {
        ArgumentList argumentList = new ArgumentList();
        argumentList.add(recording("-f"));
        argumentList.add(recording("-h"));
        // Each "-h" has no word after it and gets an empty text, while "-f" takes "notes.txt".
        new ArgumentParser(new String[]{"-h", "-f", "notes.txt", "-h"}, argumentList);
        assertEquals(Arrays.asList("-h ", "-f notes.txt", "-h "), calls);
    }

    @Test
    public void aQuotedParameterKeepsAllItsWords() throws Exception {
        ArgumentList argumentList = new ArgumentList();
        argumentList.add(recording("-f"));
        argumentList.add(recording("-h"));
        // The three quoted words reach "-f" as one text joined by spaces, with the quotes kept.
        new ArgumentParser(new String[]{"-f", "\"my", "new", "notes.txt\"", "-h"}, argumentList);
        assertEquals(Arrays.asList("-f \"my new notes.txt\"", "-h "), calls);
    }

    @Test(expected = Exception.class)
    public void aLetterWithoutDashIsRefused() throws Exception {
        recording("f");
    }
}
