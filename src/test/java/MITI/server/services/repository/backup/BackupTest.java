/*
 * Writes model backups through a BackupWriter subclass that emits fixed records of many kinds,
 * then reads them back with a BackupReader subclass that logs each callback as a kind tag plus its
 * arguments. The writer's model and the reader are both built with model 7, and the log shows
 * object numbers read back as 7:n identifiers. Further tests cover the reduced SMALL option, an
 * older file layout, failures reported as IllegalStateException, and multi-model backups of
 * content records.
 */
package MITI.server.services.repository.backup;

import static org.junit.jupiter.api.Assertions.*;

import MITI.sdk.util.HashUtil;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.ModelInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackupTest {

	@TempDir
	Path dir;

	/**
	 * The writer fixes model 7:1 with type 106 and profiles 1 and 2, and each hook prints fixed
	 * values that the expected read log spells out.
	 */
	static class Writer extends BackupWriter<RuntimeException> {
		Writer(File file, BackupOptions options) {
			super(new ModelInfo(new ObjectIdentifier(7, 1)), file, options);
			model.setType(106);
			model.setTechnicalProfileId(1);
			model.setBusinessProfileId(2);
		}
		protected Integer getObjectCount() { return 3; }
		protected ObjectIdentifier[] printContents() {
			printContent(3, "Sales", "ni", "2024", "mk");
			return new ObjectIdentifier[] {new ObjectIdentifier(3, 1)};
		}
		protected void printCustomAttributes() { printCustomAttribute(2, "def"); }
		protected void printEntities() { printEntity(2, 1, 5, 6, "Table <a>"); }
		protected void printAttributes() {
			// Two attributes have ids 18 and 19 and one has a null id; the SMALL backup drops the
			// first two.
			printAttribute(2, 18, 3, 3, 0, "max");
			printAttribute(2, 19, 3, 3, 0, "min");
			printAttribute(2, null, 4, 4, 1, "\"x\"");
		}
		/**
		 * The reader receives the three values 8, 9 and 10 reordered as 9, 10 and 8 in its
		 * relationship, business and group type slots.
		 */
		protected void printRelationships() { printRelationship(2, 1, 1, 8, 9, 10, 0); }
		protected void printExternalRelationships() { printExternalRelationship(2, 9, 4, 1, 8, 9, 10, 1); }
		/**
		 * Tags and stitchings are written but do not appear in the reader's log.
		 */
		protected void printTags() { printTags(2, 5, 1, 0); }
		protected void printStitchings() {
			// The two stitchings differ only in the seventh argument. The multi-model file shows 1
			// written as v="2" and 0 as v="1".
			printStitching(5, 1, 2, "st", 1, "rule", 1, 1);
			printStitching(6, 1, 2, "st", 1, "rule", 0, 1);
		}
		protected void printDiagrams() { printDiagram(1, 3, "diagram"); }
		protected void printDataPackagingLinks() { printDataPackagingLink(2, 3, 1, 0); }
		protected void printLineageLinks() { printLineageLink(2, 3, 1, 4); }
		protected void printSemanticLinks() {
			// The one-byte hashes read back as hex ab and 12, while the log shows the other hash
			// slots as null.
			printSemanticLink(1, new byte[] {(byte) 0xab}, "sv", 2, new byte[] {0x12}, "dv");
		}
		protected void printStewards() { printSteward(2, 42); }
	}

	static class Reader extends BackupReader<RuntimeException> {
		/**
		 * Every callback appends one line, so a whole read can be compared as text.
		 */
		final List<String> log = new ArrayList<>();
		Reader(File file) { super(7, file); }
		void add(String kind, Object... args) { log.add(kind + " " + Arrays.toString(args)); }
		protected void processModel(ObjectIdentifier o, Integer t, Integer tp, Integer bp) { add("M", o, t, tp, bp); }
		protected void processCustomAttribute(Integer o, String n) { add("CA", o, n); }
		protected void processEntity(ObjectIdentifier o, Integer s, Integer e, Integer b, String n) { add("E", o, s, e, b, n); }
		protected void processAttribute(ObjectIdentifier o, Integer s, Integer a, Integer b, Integer p, String v) { add("A", o, s, a, b, p, v); }
		protected void processRelationship(ObjectIdentifier s, ObjectIdentifier d, Integer st, Integer rt, Integer bt, Integer gt, Integer p) { add("R", s, d, st, rt, bt, gt, p); }
		protected void processExternalRelationship(ObjectIdentifier s, ObjectIdentifier m, Integer st, Integer rt, Integer bt, Integer gt, Integer p) { add("ER", s, m, st, rt, bt, gt, p); }
		protected void processDiagram(ObjectIdentifier o, String f, String v) { add("D", o, f, v); }
		protected void processDataPackagingLink(ObjectIdentifier s, ObjectIdentifier d, Integer t, Integer f) { add("DPL", s, d, t, f); }
		protected void processLineageLink(ObjectIdentifier s, ObjectIdentifier d, ObjectIdentifier m, Integer t) { add("LL", s, d, m, t); }
		protected void processOldSemanticLink(Integer m, Integer sm, Integer so, String sv, String sn, String sk, Integer dm, Integer d, String dv, String dn, String dk) { add("OSL", m, sm, so, sv, sn, sk, dm, d, dv, dn, dk); }
		protected void processSemanticLink(Integer m, String sov, byte[] soh, Integer sot, String smv, byte[] smh, String dov, byte[] doh, Integer dot, String dmv, byte[] dmh) {
			add("SL", m, sov, HashUtil.toHexString(soh), sot, smv, smh, dov, HashUtil.toHexString(doh), dot, dmv, dmh);
		}
		protected void processSteward(ObjectIdentifier o, Integer u, String t) { add("W", o, u, t); }
		protected void processContent(ObjectIdentifier m, String n, String ni, String d, String k) { add("C", m, n, ni, d, k); }
	}

	/**
	 * Reads the whole file, then checks the object count that the reader reports.
	 */
	private List<String> read(File file, int count) {
		Reader reader = new Reader(file);
		reader.readFile();
		assertEquals(count, reader.getObjectCount());
		return reader.log;
	}

	@Test
	void backupModelReadsBack() throws Exception {
		File full = dir.resolve("full.xml").toFile(), small = dir.resolve("small.xml").toFile();
		// The same model is written twice, once with FULL and once with SMALL.
		new Writer(full, BackupOptions.FULL).backupModel();
		new Writer(small, BackupOptions.SMALL).backupModel();
		List<String> log = read(full, 3);
		// The content record, tags and stitchings do not appear here. A steward written without a
		// type reads back with an empty type, and the custom attribute keeps its plain integer id.
		assertEquals("""
				M [7:1, 106, 1, 2]
				CA [2, def]
				E [7:2, 1, 5, 6, Table <a>]
				A [7:2, 18, 3, 3, 0, max]
				A [7:2, 19, 3, 3, 0, min]
				A [7:2, null, 4, 4, 1, "x"]
				R [7:2, 7:1, 1, 9, 10, 8, 0]
				ER [7:2, 9:1, 1, 9, 10, 8, 1]
				D [7:1, 3, diagram]
				DPL [7:2, 7:3, 1, 0]
				LL [7:2, 7:3, 7:1, 4]
				SL [7, sv, ab, null, null, null, dv, 12, null, null, null]
				W [7:2, 42, ]""", String.join("\n", log));
		// SMALL leaves out data packaging links, lineage links and the attributes with ids 18 and
		// 19, and keeps every other record. Its file also carries scope='0000'.
		assertEquals(log.stream().filter(l -> !l.matches("(DPL|LL|A \\[7:2, 1[89]).*")).collect(Collectors.toList()), read(small, 3));
		assertTrue(Files.readString(small.toPath()).contains("scope='0000'"));
	}

	@Test
	void oldFormatAndStewardType() throws Exception {
		File file = dir.resolve("old.xml").toFile();
		// Old-layout entities carry only their id, the steward type comes from the t attribute,
		// and this semantic link goes to the old semantic-link callback.
		Files.writeString(file.toPath(), "<Backup><E o='4'/><E o='9'/><W o='2' u='42' t='Owner'/>"
				+ "<SL s_m='1' s_o='5' s_v='a' d_m='2' d_o='6' d_v='b' d_ni='n'/></Backup>");
		// without a model element the count is the highest entity id
		assertEquals(List.of("E [7:4, null, null, null, ]", "E [7:9, null, null, null, ]", "W [7:2, 42, Owner]",
				"OSL [7, 1, 5, a, null, null, 2, 6, b, n, null]"), read(file, 9));
	}

	@Test
	void failuresAreReported() throws Exception {
		File file = dir.resolve("failed.xml").toFile(), missing = dir.resolve("none/missing.xml").toFile();
		// Exceptions thrown by the tag and stitching hooks surface as IllegalStateException from
		// both backup methods.
		Writer failing = new Writer(file, BackupOptions.FULL) {
			protected void printTags() { throw new UnsupportedOperationException("tags"); }
			protected void printStitchings() { throw new UnsupportedOperationException("stitchings"); }
		};
		assertThrows(IllegalStateException.class, failing::backupModel);
		assertThrows(IllegalStateException.class, failing::backupMultiModel);
		// A file in a missing directory fails on writing, on reading and on asking for the count.
		assertThrows(IllegalStateException.class, new Writer(missing, BackupOptions.FULL)::backupModel);
		assertThrows(IllegalStateException.class, new Reader(missing)::readFile);
		assertThrows(IllegalStateException.class, new Reader(missing)::getObjectCount);
		// XML that lacks its closing Backup tag also fails on reading.
		Files.writeString(file.toPath(), "<Backup><E o='4'/>");
		assertThrows(IllegalStateException.class, new Reader(file)::readFile);
	}

	@Test
	void backupMultiModel() throws Exception {
		File file = dir.resolve("multi.xml").toFile();
		// backupMultiModel returns the identifiers that printContents returns.
		assertArrayEquals(new ObjectIdentifier[] {new ObjectIdentifier(3, 1)},
				new Writer(file, BackupOptions.METADATA).backupMultiModel());
		// The METADATA multi-model file reads back as the content record alone, with an object
		// count of 0.
		assertEquals(List.of("C [3:1, Sales, ni, 2024, mk]"), read(file, 0));
		String xml = Files.readString(file.toPath());
		// Stitchings are written as S elements with double-quoted attributes.
		assertTrue(xml.contains("<S o=\"5\" s=\"1\" d=\"2\" n=\"st\" mr=\"1\" sr=\"rule\" v=\"2\"/>"), xml);
		assertTrue(xml.contains("<S o=\"6\" s=\"1\" d=\"2\" n=\"st\" mr=\"1\" sr=\"rule\" v=\"1\"/>"), xml);
	}
}
