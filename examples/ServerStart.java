import MITI.server.services.common.categories.Categories;
import MITI.server.services.common.categories.Category;
import MITI.server.services.common.categories.SubCategory;
import MITI.server.services.common.categories.SubCategoryType;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.repository.profiles.ProfilesWatcher;
import MITI.util.config.MitiLocale;

/**
 * What a server does at start: load the profiles of the MIMB home, then the Metadata Explorer
 * categories, and print each category with its sub-category types and their entity types.
 */
public class ServerStart
{
	public static void main(String[] args)
	{
		MitiLocale locale = new MitiLocale("en");
		// Profiles start before the categories load, as the class comment orders it, and stop only
		// after the categories are unloaded.
		ProfilesWatcher.start();
		Categories.load();
		for (Category category : Categories.listCategories())
		{
			System.out.println(category.getName(locale) + " (" + category.getId() + ")");
			for (SubCategory subCategory : category.getSubCategories())
			{
				for (SubCategoryType type : subCategory.getSubCategoryTypes())
				{
					System.out.print("  " + subCategory.getName(locale) + " / " + type.getName(locale) + ":");
					// Entity type ids go on the same line as their sub-category type, one line per
					// type.
					for (EntityType entityType : type.getEntityTypes())
						System.out.print(" " + entityType.getId());
					System.out.println();
				}
			}
		}
		Categories.unload();
		ProfilesWatcher.stop();
	}
}
