package ch.alrotix.io;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Reads one UTF-8 .properties file. */
public class PropertiesHandler {
    private Properties properties = new Properties();

    public PropertiesHandler(String path) {
        // The reader fixes UTF-8, because Properties.load on a plain stream reads ISO-8859-1. If
        // the file cannot be read, the properties stay empty and every key gives null.
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** @return the key's value, null where the file lacks it */
    public String getProperty(String key) {
        return properties.getProperty(key);
    }
}
