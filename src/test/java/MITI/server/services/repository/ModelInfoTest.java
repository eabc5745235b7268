/*
 * Checks that a model's technical and business profile ids resolve to display names after the
 * profiles are loaded, and which fields each of the two copy constructors carries over.
 */
package MITI.server.services.repository;

import static org.junit.jupiter.api.Assertions.*;

import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.contents.ContentType;

import org.junit.jupiter.api.Test;

class ModelInfoTest {

	@Test
	void profileNamesTypesAndCopies() {
		// The profile names asserted below are resolved against the profiles loaded here.
		MIRProfiler.loadProfiles();
		ModelInfo model = new ModelInfo(new ObjectIdentifier(3, 17));
		model.setTechnicalProfileId(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL);
		assertEquals("Meta Integration (Physical Data Model)", model.technicalProfileName());
		// With no business profile set, the business profile name is null.
		assertNull(model.businessProfileName());
		model.setBusinessProfileId(ProfileIds.META_INTEGRATION__GLOSSARY);
		assertEquals("Meta Integration (Glossary)", model.businessProfileName());

		model.setType(ContentType.SUMMARY);
		// Copying from a ModelInfo keeps the type, so a SUMMARY model counts as a mapping model,
		// and it also keeps the business profile.
		ModelInfo copy = new ModelInfo(model);
		assertTrue(copy._isMappingModel());
		assertEquals("Meta Integration (Glossary)", copy.businessProfileName());
		// Only the identifier part is copied from an ObjectIdentifier.
		assertNull(new ModelInfo((ObjectIdentifier) model).technicalProfileName());
	}
}
