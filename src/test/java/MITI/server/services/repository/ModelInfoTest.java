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
		MIRProfiler.loadProfiles();
		ModelInfo model = new ModelInfo(new ObjectIdentifier(3, 17));
		model.setTechnicalProfileId(ProfileIds.META_INTEGRATION__PHYSICAL_DATA_MODEL);
		assertEquals("Meta Integration (Physical Data Model)", model.technicalProfileName());
		assertNull(model.businessProfileName());
		model.setBusinessProfileId(ProfileIds.META_INTEGRATION__GLOSSARY);
		assertEquals("Meta Integration (Glossary)", model.businessProfileName());

		model.setType(ContentType.DOCUMENTABLE_MODEL);
		assertTrue(model._isEditableModel() && model._isStoreModel());
		assertFalse(model._isMultiModel() || model._isMappingModel());
		model.setType(ContentType.FILE_SYSTEM);
		assertTrue(model._isMultiModel());
		assertFalse(model._isEditableModel() || model._isStoreModel());
		model.setType(ContentType.SUMMARY);
		assertTrue(model._isMappingModel());

		model.setSaved(false);
		model.setTraceable(true);
		ModelInfo copy = new ModelInfo(model);
		assertEquals(model, copy);
		assertFalse(copy.isSaved());
		assertTrue(copy.isTraceable() && copy._isMappingModel());
		assertEquals("Meta Integration (Glossary)", copy.businessProfileName());
		ModelInfo identifier = new ModelInfo((ObjectIdentifier) model);
		assertEquals(17, identifier.getObjectId());
		assertTrue(identifier.isSaved());
		assertNull(identifier.technicalProfileName());
		assertFalse(identifier._isMappingModel());
	}
}
