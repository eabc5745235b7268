/*
 * Builds lookup tables of categories, sub-categories and sub-category types from XML. It keeps a
 * bundled default set and a custom set from the MIMB home configuration, which a file watcher
 * reloads when it changes. load() must run before any lookup, because the static getters read the
 * current set: the custom one if it parsed, otherwise the default. Each sub-category groups its
 * configured profile entity types by display name into sub-category types, and getEntityTypes
 * flattens ids from any level into one sorted set.
 */
package MITI.server.services.common.categories;

import MITI.MIRException;
import MITI.messages.MMCore.MMCORE;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.sdk.util.LiteralsUtil;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.repository.profiles.RepositoryProfile;
import MITI.server.services.repository.profiles.RepositoryProfiles;
import MITI.util.XmlUtil;
import MITI.util.config.MimbConfiguration;
import MITI.util.file.FilesWatcher;
import MITI.util.text.TextLiteralCollection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class Categories
{
	private static File categoriesFile = new File(MimbConfiguration.getMimbHome(),
			"conf/resources/MetadataExplorerCategories.xml");
	
	/**
	 * Volatile because the watcher thread replaces this set while request threads read it through
	 * getCategories.
	 */
	private static volatile Categories customCategories;
	private static Categories defaultCategories;
	
	/**
	 * Returns null when the XML cannot be read or parsed, so the caller can fall back to the other
	 * set. Lookup keys are lower-cased ids. The stream is closed.
	 */
	private static Categories load(InputStream inputStream)
	{
		try (inputStream)
		{
			Document document = XmlUtil.getDocumentBuilder().parse(inputStream);
			Categories categories = new Categories();
			Element root = document.getDocumentElement();
			
			if (root != null)
			{
				// All categories
				
				for (Element elementCategory : XmlUtil.getChildElements(root, "Category"))
				{
					String categoryName = elementCategory.getAttribute("name");
					TextLiteralCollection.TextLiteral categoryLiteral = TextLiteralCollection.getLiteral("MetadataExplorerCategories",
							categoryName.toLowerCase().replace(" ", "_"));
					Category category = new Category(categoryName, categoryLiteral,
							elementCategory.getAttribute("family"), "true".equals(elementCategory.getAttribute("searchOnly")));
					// A repeated category name, in any case, replaces the earlier map value but
					// keeps the earlier position in listing order.
					categories.categories.put(category.getId().toLowerCase(), category);
					
					String defaultProfileName = elementCategory.getAttribute("defaultProfile");
					
					// Sub categories
					
					for (Element elementSubCategory : XmlUtil.getChildElements(elementCategory, "SubCategory"))
					{
						String subCategoryName = elementSubCategory.getAttribute("name");
						TextLiteralCollection.TextLiteral subCategoryLiteral = TextLiteralCollection.getLiteral("MetadataExplorerCategories",
								(categoryName + " " + subCategoryName).toLowerCase().replace(" ", "_"));
						SubCategory subCategory = new SubCategory(category, subCategoryName, subCategoryLiteral);
						
						// Keys ignore case, so entity types whose display names differ only in
						// case share one sub-category type; types come out ordered by display
						// name.
						Map<String,TreeSet<EntityType>> subCategoryTypesEntityTypes = new TreeMap<String,TreeSet<EntityType>>(String.CASE_INSENSITIVE_ORDER);
						
						// Sub categories entities
						
						for (Element elementSubCategoryEntity : XmlUtil.getChildElements(elementSubCategory, "SubCategoryEntity"))
						{
							String entityName = elementSubCategoryEntity.getAttribute("name").trim();
							String profileName = elementSubCategoryEntity.getAttribute("profile").trim();
							
							// An entity with no profile of its own inherits the category's
							// defaultProfile; with neither, it is logged and skipped.
							if (profileName.isEmpty())
							{
								if (defaultProfileName.isEmpty())
								{
									MMCORE.ERR_INVALID_CONFIGURATION_UNSPECIFIED_PROFILE_NAME_FOR_ENTITY.log(entityName);
									continue;
								}
								else
								{
									profileName = defaultProfileName;
								}
							}
							
							if (! MIRProfiler.existsProfile(profileName))
							{
								MMCORE.ERR_INVALID_CONFIGURATION_INVALID_PROFILE_NAME_FOR_ENTITY.log(entityName, profileName);
								continue;
							}
							
							if (entityName.isEmpty())
							{
								MMCORE.ERR_INVALID_CONFIGURATION_PROFILE_ENTITY_NAME_CANNOT_BE_EMPTY.log(profileName);
								continue;
							}
							
							EntityType entityType = null;
							// A lookup failure and an unknown entity both leave null here and are
							// reported by the check below.
							try
							{
								RepositoryProfile profile = RepositoryProfiles.getProfile(MIRProfiler.getProfileId(profileName));
								entityType = profile != null ? profile.getEntityType(entityName) : null;
							}
							catch (MIRException ex)
							{
								// Ignore
							}
							
							if (entityType == null)
							{
								MMCORE.ERR_INVALID_CONFIGURATION_UNKNOWN_PROFILE_ENTITY_NAME.log(entityName, profileName);
								continue;
							}
							
							TreeSet<EntityType> subCategoryTypeEntityTypes = subCategoryTypesEntityTypes.get(entityType.getDisplayName());
							if (subCategoryTypeEntityTypes == null)
							{
								subCategoryTypeEntityTypes = new TreeSet<EntityType>();
								subCategoryTypesEntityTypes.put(entityType.getDisplayName(), subCategoryTypeEntityTypes);
							}
							subCategoryTypeEntityTypes.add(entityType);
						}
						
						// A sub-category with no valid entity types is dropped from its category
						// and from the lookup map, though the category itself stays listed.
						if (! subCategoryTypesEntityTypes.isEmpty())
						{
							for (Map.Entry<String,TreeSet<EntityType>> subCategoryTypeEntityTypes : subCategoryTypesEntityTypes.entrySet())
							{
								// For example, sub-category "Data Store.Relational Database" with
								// display name "Table" gives the type id "Data Store.Relational
								// Database.Table".
								SubCategoryType subCategoryType = new SubCategoryType(subCategory,
										subCategoryTypeEntityTypes.getKey(), subCategoryTypeEntityTypes.getValue());
								subCategory.getSubCategoryTypes().add(subCategoryType);
								categories.subCategoryTypes.put(subCategoryType.getId().toLowerCase(), subCategoryType);
							}
							category.getSubCategories().add(subCategory);
							categories.subCategories.put(subCategory.getId().toLowerCase(), subCategory);
						}
					}
				}
			}
			
			return categories;
		}
		catch (IOException | ParserConfigurationException | SAXException ex)
		{
			return null;
		}
	}

	public static void load()
	{
		// Loaded before the XML is parsed, since parsing fetches literals from the
		// MetadataExplorerCategories collection.
		LiteralsUtil.loadYaml(new File(MimbConfiguration.getMimbHome(), "conf/literals/en/ui/MetadataExplorerCategories.yaml"));
		
		// If the bundled default fails to parse, this is null and only a custom set can serve
		// lookups.
		defaultCategories = load(Categories.class.getResourceAsStream("/MetadataExplorerCategories.xml"));
		
		// A missing or unreadable custom file leaves customCategories unchanged, so lookups use
		// the default.
		try (InputStream inputStream = new FileInputStream(categoriesFile))
		{
			customCategories = load(inputStream);
		}
		catch (IOException ex)
		{
			// Ignore
		}
		
		watcher = new FilesWatcher(categoriesFile, false)
		{
			@Override
			protected void updateFiles(Collection<File> files)
			{
				for (File file : files)
				{
					// Only a file with the custom file's name triggers a reload. A parse failure
					// stores null, which switches lookups back to the default, while a file that
					// cannot be opened keeps the previous custom set.
					if (categoriesFile.getName().equals(file.getName()))
					{
						try (InputStream inputStream = new FileInputStream(file))
						{
							customCategories = Categories.load(inputStream);
						}
						catch (IOException ex)
						{
							// Ignore
						}
					}
				}
			}
		};
		watcher.start();
	}
	
	public static void unload()
	{
		// Stops picking up changes to the custom file; the sets already loaded stay in use.
		if (watcher != null)
		{
			watcher.stop();
			watcher = null;
		}
	}
	
	private static FilesWatcher watcher;
	
	private static Categories getCategories()
	{
		// The custom set wins whenever it loaded. Before load() both sets are null, so the public
		// getters need load() to have run first.
		return customCategories != null ? customCategories : defaultCategories;
	}
	
	/**
	 * Keyed by lower-cased id; the linked map keeps XML order for listCategories.
	 */
	private Map<String,Category> categories = new LinkedHashMap<>();
	private Map<String,SubCategory> subCategories = new HashMap<>();
	private Map<String,SubCategoryType> subCategoryTypes = new HashMap<>();
	
	private Categories()
	{
		// Do nothing
	}
	
	public static Collection<Category> listCategories()
	{
		return getCategories().categories.values();
	}

	public static Category getCategory(String id)
	{
		// The id must be non-null; matching ignores case because keys were lower-cased at load.
		return getCategories().categories.get(id.toLowerCase());
	}

	public static SubCategory getSubCategory(String id)
	{
		return getCategories().subCategories.get(id.toLowerCase());
	}

	public static SubCategoryType getSubCategoryType(String id)
	{
		return getCategories().subCategoryTypes.get(id.toLowerCase());
	}
	
	public static Set<EntityType> getEntityTypes(String[] categoryIds)
	{
		// Each id is tried as a category, then a sub-category, then a sub-category type; unknown
		// ids add nothing, and the TreeSet merges duplicates across levels.
		TreeSet<EntityType> entityTypes = new TreeSet<EntityType>();
		
		for (String categoryId : categoryIds)
		{
			Category category = getCategory(categoryId);
			if (category != null)
			{
				entityTypes.addAll(category.getEntityTypes());
				continue;
			}
			
			SubCategory subCategory = getSubCategory(categoryId);
			if (subCategory != null)
			{
				entityTypes.addAll(subCategory.getEntityTypes());
				continue;
			}
			
			SubCategoryType subCategoryType = getSubCategoryType(categoryId);
			if (subCategoryType != null)
			{
				entityTypes.addAll(subCategoryType.getEntityTypes());
				continue;
			}
		}
		
		return entityTypes;
	}
}
