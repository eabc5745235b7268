/*
 * Holds one sub-category under a parent category, with id "categoryId.name", plus the sub-category
 * types that Categories appends while loading. Its entity types are the sorted union of those
 * types' sets.
 */
package MITI.server.services.common.categories;

import MITI.server.services.common.external.EntityType;
import MITI.util.config.MitiLocale;
import MITI.util.text.TextLiteralCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SubCategory
{
	private Category category;
	private String id;
	private TextLiteralCollection.TextLiteral name;
	private List<SubCategoryType> subCategoryTypes = new ArrayList<SubCategoryType>();
	
	public SubCategory(Category category, String name, TextLiteralCollection.TextLiteral nameLiteral)
	{
		this.category = category;
		this.id = category.getId() + "." + name;
		this.name = nameLiteral;
	}

	public Category getCategory()
	{
		return category;
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getName(MitiLocale locale)
	{
		// Without a literal, the raw name is recovered by cutting off the category id and the dot,
		// e.g. "Data Store.Relational Database" gives "Relational Database".
		return (name != null) ? name.getText(locale) : id.substring(category.getId().length() + 1);
	}
	
	public List<SubCategoryType> getSubCategoryTypes()
	{
		return subCategoryTypes;
	}
	
	public Set<EntityType> getEntityTypes()
	{
		Set<EntityType> entityTypes = new TreeSet<EntityType>();
		
		for (SubCategoryType subCategoryType : subCategoryTypes)
		{
			entityTypes.addAll(subCategoryType.getEntityTypes());
		}
		
		return entityTypes;
	}
}
