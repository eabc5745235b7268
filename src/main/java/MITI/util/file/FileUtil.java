/*
 * Exposes the standard UTF-8 charset as one shared constant.
 */
package MITI.util.file;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class FileUtil
{
	public static final Charset UTF8 = StandardCharsets.UTF_8;
}
