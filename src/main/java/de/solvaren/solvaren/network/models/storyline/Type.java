/*
 * Lists five storyline segment kinds, and getEntries returns the constants as one list built once
 * from values().
 */
package de.solvaren.solvaren.network.models.storyline;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Type {
  STAY,
  TRACK,
  GAP,
  USERGAPANNOTATION,
  UNKNOWN;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<Type> getEntries() {
    return $ENTRIES;
  }
}
