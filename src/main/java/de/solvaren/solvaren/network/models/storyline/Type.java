package de.solvaren.solvaren.network.models.storyline;

import enums.EnumEntries;
import enums.EnumEntriesSupport;

public enum Type {
  STAY,
  TRACK,
  GAP,
  USERGAPANNOTATION,
  UNKNOWN;

  /**
   * Built once from values(), so getEntries lists the constants in declaration order.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesSupport.enumEntries(values());

  public static EnumEntries<Type> getEntries() {
    return $ENTRIES;
  }
}
