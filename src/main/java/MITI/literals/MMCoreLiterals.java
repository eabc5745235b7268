/*
 * Defines the error-message literals of the "MMCore" collection, each with a key and a default
 * English pattern whose {0} and {1} placeholders take arguments.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class MMCoreLiterals extends TextLiteralCollection
{
  /**
   * Private, so COLLECTION is the only instance.
   */
  private MMCoreLiterals()
  {
    super("MMCore");
  }
  
  /**
   * Must stay above the constants below, because static fields initialise in textual order and
   * each TextLiteral is created as an inner object of COLLECTION; a null COLLECTION there would
   * throw NullPointerException.
   */
  private static TextLiteralCollection COLLECTION = new MMCoreLiterals();
  
  public static final TextLiteral ERR_INVALID_FILTER = COLLECTION.new TextLiteral("err_invalid_filter", "Invalid {0}: {1}");
  public static final TextLiteral ERR_INVALID_CONFIGURATION_UNSPECIFIED_PROFILE_NAME_FOR_ENTITY = COLLECTION.new TextLiteral("err_invalid_configuration_unspecified_profile_name_for_entity", "Invalid Explorer configuration XML format: Unspecified profile name for entity {0}");
  public static final TextLiteral ERR_INVALID_CONFIGURATION_INVALID_PROFILE_NAME_FOR_ENTITY = COLLECTION.new TextLiteral("err_invalid_configuration_invalid_profile_name_for_entity", "Invalid Explorer configuration XML format: Invalid profile name for entity {0}: {1}");
  public static final TextLiteral ERR_INVALID_CONFIGURATION_PROFILE_ENTITY_NAME_CANNOT_BE_EMPTY = COLLECTION.new TextLiteral("err_invalid_configuration_profile_entity_name_cannot_be_empty", "Invalid Explorer configuration XML format: Profile entity name cannot be empty for profile {0}");
  public static final TextLiteral ERR_INVALID_CONFIGURATION_UNKNOWN_PROFILE_ENTITY_NAME = COLLECTION.new TextLiteral("err_invalid_configuration_unknown_profile_entity_name", "Invalid Explorer configuration XML format: Unknown profile entity name: {0} for profile {1}");
  public static final TextLiteral ERR_INVALID_ENTITY_DEFINITION = COLLECTION.new TextLiteral("err_invalid_entity_definition", "Invalid entity definition: {0}");
}
