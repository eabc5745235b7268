/*
 * An integration test of Categories against a temporary MIMB home: defaults load from the copied
 * configuration, a custom MetadataExplorerCategories.xml replaces them, bad entries are logged and
 * skipped, and unload stops reloading. It sets mimb.home, swaps System.err and starts
 * ProfilesWatcher, and finally undoes all three so later tests see the old state.
 */
package MITI.server.services.common.categories;

import static org.junit.jupiter.api.Assertions.*;

import MITI.bridges.profiles.ProfileIds;
import MITI.server.constants.DatasetModelConstants;
import MITI.server.constants.GlossaryConstants;
import MITI.server.constants.PhysicalDataModelConstants;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.repository.profiles.ProfilesTest;
import MITI.server.services.repository.profiles.ProfilesWatcher;
import MITI.util.config.MitiLocale;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CategoriesTest {

	/**
	 * Besides two Subject Area entries from two profiles, Mixed holds entries that must fail: a
	 * Term with no profile, an unknown profile, a blank name and an unknown entity name. Empty
	 * holds only the profile-less Term, and the test expects that subcategory to be absent.
	 */
	private static final String CUSTOM = "<Categories><Category name='Custom'><SubCategory name='Mixed'>"
			+ "<SubCategoryEntity name='Term'/>"
			+ "<SubCategoryEntity name='Term' profile='Nowhere'/>"
			+ "<SubCategoryEntity name=' ' profile='Meta Integration (Glossary)'/>"
			+ "<SubCategoryEntity name='Nothing' profile='Meta Integration (Glossary)'/>"
			+ "<SubCategoryEntity name='Subject Area' profile='Meta Integration (Physical Data Model)'/>"
			+ "<SubCategoryEntity name='Subject Area' profile='Meta Integration (Dataset Model)'/>"
			+ "</SubCategory><SubCategory name='Empty'><SubCategoryEntity name='Term'/></SubCategory>"
			+ "</Category></Categories>";

	@Test
	void categoriesLoadAndReload(@TempDir Path home) throws Exception {
		ProfilesTest.copyConf(home);
		// setProperty returns the earlier value, so finally can restore it or clear the property.
		String old = System.setProperty("mimb.home", home.toString());
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		MitiLocale en = new MitiLocale("en");
		try {
			ProfilesWatcher.start();
			Categories.load();
			assertEquals(List.of("Database", "Glossary", "File"),
					Categories.listCategories().stream().map(Category::getId).collect(Collectors.toList()));
			// Lookups ignore case and take dotted paths, category.sub.type: "DATABASE" and
			// "database.TABLES" both resolve.
			Category database = Categories.getCategory("DATABASE");
			assertEquals("Databases", database.getName(en));
			assertEquals("Tables", Categories.getSubCategory("database.TABLES").getName(en));
			assertEquals("View", Categories.getSubCategoryType("Database.Tables.view").getName(en));
			assertEquals(4, database.getEntityTypes().size());
			// getEntityTypes merges the types each path names, whether a whole category, a
			// subcategory or one type; the unknown "none" adds nothing.
			assertEquals(Set.of(GlossaryConstants.TERM.getId(), PhysicalDataModelConstants.COLUMN.getId(),
					PhysicalDataModelConstants.VIEW_COLUMN.getId(), PhysicalDataModelConstants.VIEW.getId()),
					ids(Categories.getEntityTypes(new String[] { "glossary", "Database.Columns", "Database.Tables.View", "none" })));
			assertEquals(Set.of(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL), database.getProfileIds());
			assertEquals(Set.of(ProfileIds.FILE_SYSTEM__FILE, ProfileIds.FILE_SYSTEM__DIRECTORY),
					Categories.getCategory("file").getProfileIds());

			// A custom file that appears overrides the defaults; bad entries are logged and skipped.
			System.setErr(new PrintStream(log, true));
			Path custom = home.resolve("conf/resources/MetadataExplorerCategories.xml");
			Files.createDirectories(custom.getParent());
			Files.writeString(custom, CUSTOM);
			// The custom file is picked up in the background, so the test polls rather than
			// asserting at once.
			await(() -> Categories.getCategory("custom") != null);
			for (String code : new String[] { "E0002", "E0003", "E0004", "E0005" })
				assertTrue(log.toString().contains("MMCORE_" + code), code);
			// The custom file replaces the defaults rather than adding to them.
			assertNull(Categories.getCategory("database"));
			// A subcategory none of whose entries resolve is not kept.
			assertNull(Categories.getSubCategory("custom.empty"));
			Category category = Categories.getCategory("custom");
			assertEquals("Custom", category.getName(en));
			assertEquals("Mixed", Categories.getSubCategory("custom.mixed").getName(en));
			// Entities of one display name, from several profiles, make one type.
			SubCategoryType areas = Categories.getSubCategoryType("Custom.Mixed.Subject Area");
			assertEquals(Set.of(DatasetModelConstants.SUBJECT_AREA.getId(), PhysicalDataModelConstants.SUBJECT_AREA.getId()),
					ids(areas.getEntityTypes()));
			assertEquals("Subject Area", areas.getName(en));

			// Loading again reads the custom file at once; a change to it is reloaded.
			Categories.unload();
			Categories.load();
			assertNotNull(Categories.getCategory("custom"));
			Files.writeString(custom, CUSTOM.replace("Custom", "Changed"));
			await(() -> Categories.getCategory("changed") != null);
			// A custom file that does not parse brings back the defaults.
			Files.writeString(custom, "<Categories>");
			await(() -> Categories.getCategory("database") != null);
			Categories.unload();
			Files.writeString(custom, CUSTOM);
			// The sleep gives any background check time to react before the test asserts that
			// nothing was loaded after unload.
			Thread.sleep(2500);
			assertNull(Categories.getCategory("custom"));
		} finally {
			System.setErr(err);
			Categories.unload();
			ProfilesWatcher.stop();
			if (old == null)
				System.clearProperty("mimb.home");
			else
				System.setProperty("mimb.home", old);
		}
	}

	private static Set<Integer> ids(Set<EntityType> types) {
		return types.stream().map(EntityType::getId).collect(Collectors.toSet());
	}

	/**
	 * Polls every 100 ms up to 100 times, about 10 s, then asserts once more, so a timeout fails
	 * instead of hanging.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean());
	}
}
