/*
 * Registers the key/value pairs of a YAML file as a TextLiteralCollection named after the file, at
 * most once per prefix.
 */
package MITI.sdk.util;

import MITI.util.text.TextLiteralCollection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class LiteralsUtil {

    public static void loadYaml(File file) {
        // For example, messages.yaml gives the prefix "messages"; replace removes every ".yaml" in
        // the name, not only a suffix.
        String prefix = file.getName().replace(".yaml", "");
        // A prefix that is already registered is skipped, so loading the same file name again does
        // nothing.
        if (TextLiteralCollection.getByPrefix(prefix) == null) {
            TextLiteralCollection collection = new TextLiteralCollection(prefix) {
            };
            try (InputStream s = new FileInputStream(file)) {
                Yaml y = new Yaml(new SafeConstructor());
                Map<String, String> m = y.load(s);
                for (Map.Entry<String, String> entry : m.entrySet()) {
                    // The new literal is not kept here; it is bound to collection as an inner
                    // instance.
                    collection.new TextLiteral(entry.getKey(), entry.getValue());
                }
            } catch (IOException ex) {
                /* do nothing */
            }
        }
    }
}
