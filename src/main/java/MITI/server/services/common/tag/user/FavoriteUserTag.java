package MITI.server.services.common.tag.user;

import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * Represents "favorite" tags
 * @see UserTag
 */
public class FavoriteUserTag extends UserTag  {
	/**
	 * Type id and owner are set only through the static builders, whose objectId becomes the tag
	 * id.
	 */
	protected FavoriteUserTag(int id, int tagTypeId) {
		super(id, tagTypeId);
	}
	/**
	 * Build a "favorite" collection tag
	 * @param objectId collection id
	 * @param userId user id
	 * @return the tag
	 */
	public static FavoriteUserTag buildCollection(int objectId, int userId) {
		FavoriteUserTag tag = new FavoriteUserTag(objectId, AttributeType.FAVORITE_COLLECTION);
		// The owner is given with -1 as the first part of its identifier, as grantee ids are
		// elsewhere.
		tag.setUserId(new ObjectIdentifier(-1, userId));
		return tag;
	}

	/**
	 * Build a "favorite" dashboard tag
	 * @param objectId dashboard id
	 * @param userId user id
	 * @return the tag
	 */
	public static FavoriteUserTag buildDashboard(int objectId, int userId) {
		FavoriteUserTag tag = new FavoriteUserTag(objectId, AttributeType.FAVORITE_DASHBOARD);
		tag.setUserId(new ObjectIdentifier(-1, userId));
		return tag;
	}

	/**
	 * Build a "favorite" worksheet tag
	 * @param objectId worksheet id
	 * @param userId user id
	 * @return the tag
	 */
	public static FavoriteUserTag buildWorksheet(int objectId, int userId) {
		FavoriteUserTag tag = new FavoriteUserTag(objectId, AttributeType.FAVORITE_WORKSHEET);
		tag.setUserId(new ObjectIdentifier(-1, userId));
		return tag;
	}
	/**
	 * Such a tag has no content, so its text is always empty and setText ignores what it is given.
	 */
	@Override
	public String getText() {
		return "";
	}
	@Override
	public void setText(String text) {
	}

}
