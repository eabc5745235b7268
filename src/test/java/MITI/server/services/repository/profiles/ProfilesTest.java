/*
 * Tests repository profiles in two ways. watcherLoadsAndReloadsProfiles points mimb.home at a
 * temporary copy of conf/, starts ProfilesWatcher, and queries loaded profiles for entities,
 * attributes, links, groups and icons. It then edits Glossary.xml on disk and polls until the new
 * name is served. loadRules feeds inline XML straight to RepositoryProfile.load to pin down the
 * parsing rules: localisation, duplicates, searchability and malformed input.
 */
package MITI.server.services.repository.profiles;

import static org.junit.jupiter.api.Assertions.*;

import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.server.constants.GlossaryConstants;
import MITI.server.constants.PhysicalDataModelConstants;
import MITI.util.config.MitiLocale;
import MITI.util.text.TextLiteralCollection;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ProfilesTest {

	/** Makes a MIMB home in the folder from a copy of the repository's conf/ tree. */
	public static void copyConf(Path home) throws IOException {
		// Files.walk lists a directory before its contents, so Files.copy first creates each
		// directory empty and then fills it. The path "conf" is relative to the working directory,
		// and the target keeps the "conf/" prefix under home. The try block closes the walk
		// stream.
		try (Stream<Path> files = Files.walk(Paths.get("conf"))) {
			// The stream is adapted to an Iterable so that Files.copy can throw IOException
			// straight out of the loop, which a forEach lambda could not do.
			for (Path p : (Iterable<Path>) files::iterator)
				Files.copy(p, home.resolve(p.toString()));
		}
	}

	@Test
	void watcherLoadsAndReloadsProfiles(@TempDir Path home) throws Exception {
		copyConf(home);
		// setProperty returns the previous value, which the finally block restores, or clears if
		// there was none, so later tests see an unchanged mimb.home.
		String old = System.setProperty("mimb.home", home.toString());
		try {
			ProfilesWatcher.start();
			MitiLocale en = new MitiLocale("en");
			RepositoryProfile glossary = RepositoryProfiles.getProfile(ProfileIds.META_INTEGRATION__GLOSSARY);
			assertEquals("Meta Integration/Glossary", glossary.getProfilePath());
			int term = GlossaryConstants.TERM.getId(), name = GlossaryConstants.NAME.getId();
			assertEquals(term, glossary.getEntityId("Term"));
			assertEquals(term, glossary.getEntityType("Term").getId());
			assertEquals("Term", glossary.getEntityName(3));
			assertEquals(3, glossary.getEntityTypes().size());
			assertEquals(name, glossary.getAttributeType("Name").getId());
			assertEquals("Documentation", glossary.getAttributeName(GlossaryConstants.DOCUMENTATION.getId(), en));
			assertTrue(glossary.getSearchableAttributeIds().contains(name));
			assertFalse(glossary.isAttributeTypeSearchable(GlossaryConstants.STATUS.getId()));
			assertEquals("Related Term", glossary.getRelationshipName(glossary.getLinkId("Related Term")));
			assertEquals(glossary.getLinkId("Related Term"), glossary.getLinkTypes().get(0).getId());
			assertEquals("Terms", glossary.getGroupName(glossary.getGroupId("Terms")));
			// An unknown group name yields -1, not an exception or null.
			assertEquals(-1, glossary.getGroupId("Nothing"));
			assertTrue(glossary.canSearch(term));
			assertEquals("Glossary", glossary.getDefaultIcon(GlossaryConstants.GLOSSARY.getId()));
			// Entities without a configured icon return null.
			assertNull(glossary.getDefaultIcon(term));
			RepositoryProfile physical = RepositoryProfiles.getProfile(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL);
			assertFalse(physical.canSearch(PhysicalDataModelConstants.DIAGRAM.getId()));

			// The base profile: its entities are the element types, with their own ids and icons.
			RepositoryProfile base = RepositoryProfiles.getProfile(0);
			assertEquals(2, base.getEntityType("StoreModel").getId());
			assertEquals("StoreModel", base.getDefaultIcon(2));
			assertEquals("StoreModel", RepositoryProfiles.getEntityName(2, en));
			assertEquals("Term", RepositoryProfiles.getEntityName(term, en));
			// An id built for profile 99 is expected to match no loaded profile, so the name is
			// null.
			assertNull(RepositoryProfiles.getEntityName(MIRProfileId.getId(99, 3), en));

			Path file = home.resolve("conf/MIRProfiles/Glossary.xml");
			// Only the quoted "Term" is replaced, so other occurrences such as "Related Term" stay
			// as they are.
			Files.writeString(file, Files.readString(file).replace("\"Term\"", "\"Business Term\""));
			// The watcher reloads asynchronously. The loop polls up to 100 times at 100 ms, about
			// ten seconds, and the assertion after it fails if the rename never shows up.
			for (int i = 0; i < 100 && !"Business Term".equals(RepositoryProfiles.getEntityName(term, en)); i++)
				Thread.sleep(100);
			assertEquals("Business Term", RepositoryProfiles.getEntityName(term, en));
		} finally {
			// The watcher is stopped before mimb.home is restored, whether or not the assertions
			// passed.
			ProfilesWatcher.stop();
			if (old == null)
				System.clearProperty("mimb.home");
			else
				System.setProperty("mimb.home", old);
		}
	}

	@Test
	void loadRules() {
		// The anonymous collection is named "profile_9" and registers a literal "entity_1",
		// matching profile id 9 and entity id 1 below. This is why the localised lookup returns
		// "Localized".
		new TextLiteralCollection("profile_9") {
		}.new TextLiteral("entity_1", "Localized");
		RepositoryProfile profile = load("<Profile name='P (Q)' id='9'><Entity id='1' name='A' defaultIcon='Nothing'/>"
				+ "<Entity id='2' name='B' isSearchable='false'/><Nested><Entity id='2' name='C'/></Nested>"
				+ "<Property id='1' name='X'/><Property id='2' name='X' isSearchable='true'/></Profile>");
		// Literals name an object only when a locale is given.
		assertEquals("Localized", profile.getEntityName(1, new MitiLocale("en")));
		assertEquals("A", profile.getEntityName(1));
		assertNull(profile.getDefaultIcon(1));
		// Nested objects load too, and a later id replaces the earlier one.
		assertEquals("C", profile.getEntityName(2));
		// Entity C replaces B under id 2, and C carries no isSearchable='false', so id 2 is
		// searchable again.
		assertTrue(profile.canSearch(2));
		// Properties are searchable only when marked; the lowest id wins a name.
		assertEquals(MIRProfileId.getId(9, 1), profile.getAttributeId("X"));
		assertFalse(profile.isAttributeTypeSearchable(1));
		assertTrue(profile.isAttributeTypeSearchable(2));
		assertNull(profile.getAttributeType("Y"));

		// The id 'x' is not a number: the name is still read, but no entity can be looked up.
		profile = load("<Profile name='P' id='x'><Entity id='1' name='A'/></Profile>");
		assertEquals("P", profile.getProfileName());
		assertNull(profile.getEntityName(1));
		// Truncated XML does not throw. It yields a profile with id -1 and no name.
		profile = load("<Profile");
		assertEquals(-1, profile.getProfileId());
		assertNull(profile.getProfileName());
	}

	private static RepositoryProfile load(String xml) {
		return RepositoryProfile.load(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}
}
