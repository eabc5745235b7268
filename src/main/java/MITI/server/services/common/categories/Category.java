/*
 * Holds one configured category and its ordered sub-categories. Entity types and profile ids are
 * computed on each call by walking the sub-categories down to their sub-category types, so later
 * changes to the returned sub-category list show up in later results.
 */
package MITI.server.services.common.categories;

import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.server.services.common.external.EntityType;
import MITI.util.config.MitiLocale;
import MITI.util.text.TextLiteralCollection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

// Category within a categories configuration file
public class Category
{
	private String id;
	private TextLiteralCollection.TextLiteral name;
	private String family;
	private boolean searchOnly;
	private List<SubCategory> subCategories = new ArrayList<SubCategory>();
	
	public Category(String id, TextLiteralCollection.TextLiteral name, String family, boolean searchOnly)
	{
		this.id = id;
		this.name = name;
		this.family = family;
		this.searchOnly = searchOnly;
	}

	public String getId()
	{
		return id;
	}

	public TextLiteralCollection.TextLiteral getNameLiteral()
	{
		return name;
	}
	public String getName(MitiLocale locale)
	{
		// Without a literal, the raw id, which is the name from the XML, serves as the display
		// name.
		return (name != null) ? name.getText(locale) : id;
	}
	
	public String getFamily()
	{
		return family;
	}
	
	public boolean isSearchOnly()
	{
		return searchOnly;
	}
	
	public List<SubCategory> getSubCategories()
	{
		return subCategories;
	}
	
	public Set<EntityType> getEntityTypes()
	{
		// A TreeSet, so entity types shared by several sub-categories appear once, in their
		// natural order.
		Set<EntityType> entityTypes = new TreeSet<EntityType>();
		
		for (SubCategory subCategory : subCategories)
		{
			entityTypes.addAll(subCategory.getEntityTypes());
		}
		
		return entityTypes;
	}
	
	public Set<Integer> getProfileIds()
	{
		Set<Integer> profileIds = new HashSet<Integer>();
		
		for (SubCategory subCategory : subCategories)
		{
			for (EntityType entityType : subCategory.getEntityTypes())
			{
				// Each entity type id maps to its owning profile id, and the HashSet collapses
				// repeats.
				profileIds.add(MIRProfileId.getProfileId(entityType.getId()));
			}
		}
		
		// If the categories originally contained File entities, add Directory if not already present.
		if (profileIds.contains(ProfileIds.FILE_SYSTEM__FILE) && ! profileIds.contains(ProfileIds.FILE_SYSTEM__DIRECTORY))
		{
			profileIds.add(ProfileIds.FILE_SYSTEM__DIRECTORY);
		}
		
		return profileIds;
	}
}
