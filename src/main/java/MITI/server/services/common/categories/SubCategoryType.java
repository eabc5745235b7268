package MITI.server.services.common.categories;

import MITI.server.services.common.external.EntityType;
import MITI.server.services.repository.profiles.RepositoryProfiles;
import MITI.util.config.MitiLocale;

import java.util.Set;
import java.util.SortedSet;

public class SubCategoryType
{
	private SubCategory subCategory;
	private String id;
	private SortedSet<EntityType> entityTypes;
	
	public SubCategoryType(SubCategory subCategory, String name, SortedSet<EntityType> entityTypes)
	{
		this.subCategory = subCategory;
		// The id adds a dot and the display-name group to the subcategory id; the name part uses
		// the case of the first entity seen.
		this.id = subCategory.getId() + "." + name;
		this.entityTypes = entityTypes;
	}

	public SubCategory getSubCategory()
	{
		return subCategory;
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getName(MitiLocale locale)
	{
		// If several entity types (i.e. all sharing the same display name) the first of sorted set is used for ui name
		
		return ! entityTypes.isEmpty() ? RepositoryProfiles.getEntityName(entityTypes.first().getId(), locale) : id.substring(subCategory.getId().length() + 1);
	}
	
	public Set<EntityType> getEntityTypes()
	{
		return entityTypes;
	}
}
