/*
 * Two constants, each giving a fixed label through its own override of getString. getEntries
 * returns a read-only EnumEntries list built once in the static initializer from values(), in
 * declaration order: TRACK, then STAY.
 */
package de.solvaren.solvaren.network.models.user.userFentaLia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserGapAnnotationType {
  TRACK {
    @Override
    public String getString() {
      return "AnnotatedTrack";
    }
  },
  STAY {
    @Override
    public String getString() {
      return "AnnotatedStay";
    }
  };

  private static final EnumEntries $ENTRIES;

  /**
   * Each constant returns its own fixed label, AnnotatedTrack or AnnotatedStay. A new constant
   * must override this.
   */
  public abstract String getString();

  static {
    $ENTRIES = EnumEntriesKt.enumEntries(values());
  }

  public static EnumEntries<UserGapAnnotationType> getEntries() {
    return $ENTRIES;
  }
}
