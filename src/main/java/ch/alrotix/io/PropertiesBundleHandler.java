/*
 * Collects the .properties files of one bundle and reads a key from each. init builds a
 * FileHandler for name.properties, strips the file name from its path to get the folder, and keeps
 * the base file plus every name_suffix.properties file there. getPropertys then returns one entry
 * per kept file.
 */
package ch.alrotix.io;

import java.io.File;
import java.util.ArrayList;

public class PropertiesBundleHandler {
    private String path;
    private String bundleBaseName;
    private ArrayList<File> resources;

    public PropertiesBundleHandler(String bundeName) {
        this.bundleBaseName=bundeName;
       init(bundeName);
    }

    public PropertiesBundleHandler(String path, String bundeName) {
        this.bundleBaseName = bundeName;
        // Only the parameter is reassigned, so init looks under path/name while bundleBaseName
        // stays the bare name used for matching file names.
        path=path+"/"+bundeName;
        init(path);
    }

    public ArrayList<File> getResources() {
        return resources;
    }

    public void init(String bundeName) {
        FileHandler fileHandler=new FileHandler(bundeName+".properties");
        // String.replace removes every occurrence of the name, so a path of
        // conf/messages.properties with name messages.properties leaves conf/.
        this.path=fileHandler.getPath().replace(fileHandler.getName(),"");
        getPropertyFiles();
    }

    private void getPropertyFiles() {
        File directory = new File(path);
        resources=new ArrayList<>();

        for (File file:directory.listFiles()) {
            // The bundle's base file and its "_"-suffixed variants, e.g. messages_de.properties.
            if (file.getName().endsWith(".properties") && (file.getName().equals(bundleBaseName+".properties") || file.getName().startsWith(bundleBaseName+"_"))) {
                resources.add(file);
            }
        }
    }

    public ArrayList<String> getPropertys(String key) {
        ArrayList<String> result=new ArrayList<>();

        for (File file:resources) {
            // Each entry is the file name, a tab, then the value PropertiesHandler returns, in the
            // order of resources.
            result.add(file.getName()+"\t"+new PropertiesHandler(file.getPath()).getProperty(key));
        }

        return result;
    }
}
