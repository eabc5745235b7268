/*
 * Converts entity paths to a slash-joined display string, and to and from a serialized form of
 * "typeId,name" items. Serialization ends each item with SEPARATOR. Deserialization splits on
 * SEPARATOR when it is present and otherwise falls back to a line-based regex. It rebuilds each
 * Entity through getEntity and returns null if any item is malformed.
 */
package MITI.sdk.util;

import MITI.MIRException;
import MITI.messages.MMCore.MMCORE;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PathUtil {

	public static final String SEPARATOR = "\u2028";

    /**
     * A null path gives ""; entities A and B that are not ENTITY_GROUP give "/A/B".
     */
    public static String toDisplayString(Entity[] path) {
        StringBuilder b = new StringBuilder();
        if (path != null) {
            for (Entity x : path) {
                if (x.getEntityType().getSystemType() != EntityType.ENTITY_GROUP) { // entities of system type -1 are left out
                    b.append('/').append(x.getName());
                }
            }
        }
        return b.toString();
    }

    public static String serializeEntityPathToString(Entity[] path, boolean skipAnnotations) {
        StringBuilder b = new StringBuilder();
        if (path != null) {
            for (Entity x : path) {
                // Every entity is kept unless skipAnnotations is set and its system type is
                // ENTITY_GROUP; types 5 and 7 named A and B give "5,A", SEPARATOR, "7,B",
                // SEPARATOR.
                if (!skipAnnotations ||
                        (skipAnnotations && x.getEntityType().getSystemType() != EntityType.ENTITY_GROUP)) {
                    b.append(x.getEntityType().getId());
                    b.append(",");
                    b.append(x.getName());
                    b.append(SEPARATOR);
                }
            }
        }
        return b.toString();
    }

    /**
     * A match starts at the beginning of a line with digits and a comma, then runs on across any
     * newline not followed by a digit, so a name can span lines.
     */
    private static final Pattern LINE_PATTERN
            = Pattern.compile(
                    "^([0-9]+),([^\n]|\n[^0-9])*", Pattern.MULTILINE | Pattern.DOTALL);

    public static Entity[] deserializeEntityPathFromString(String path) {
        try {
            List<Entity> ret = new ArrayList();
            if (path.contains(SEPARATOR)) {
                // The trailing SEPARATOR leaves no empty last element, because split drops
                // trailing empty strings.
                String[] spl = path.split(SEPARATOR);
                for (String s : spl) {
                    ret.add(getEntity(s));
                }
            } else {
                Matcher matcher = LINE_PATTERN.matcher(path);

                while (matcher.find()) {
                    String s = matcher.group();
                    ret.add(getEntity(s));
                }
            }

            return ret.toArray(new Entity[ret.size()]);
        } catch (NumberFormatException | MIRException e) {
            // do nothing - return null
        }
        return null;
    }

    private static Entity getEntity(String s) throws MIRException {
        int idx = s.indexOf(",");
        // idx > 0 requires an id before the first comma; later commas stay in the name, so "3,a,b"
        // gives type 3 and name "a,b".
        if (idx > 0) {
            Entity e = new Entity();
            e.setName(s.substring(idx + 1));
            // The system type is not serialized, so it is restored as 0.
            e.setEntityType(new EntityType(Integer.parseInt(s.substring(0, idx)), 0));
            return e;
        } else {
            throw new MIRException(
                    MMCORE.ERR_INVALID_ENTITY_DEFINITION.getMessage(s));
        }
    }

}
