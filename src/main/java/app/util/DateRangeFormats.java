/*
 * Turns a period kind and an offset from a given day into display text: a single day, a
 * Monday-to-Sunday week, a month, or the trailing seven days. formatPeriod picks a formatter and a
 * join format once from showYearRange and hands both to the per-period helpers, which shift the
 * reference day by the offset before formatting. Other helpers render minute counts as hh:mm, test
 * date-times against a cutoff three weeks before now, and compare two values by calendar day.
 */
package app.util;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DateRangeFormats {
   /**
    * The short day.month form is used when showYearRange is false and the ISO form when it is
    * true; the month-name form follows the default locale.
    */
   private static final DateTimeFormatter dayMonthFormatter = DateTimeFormatter.ofPattern("dd.MM");
   private static final DateTimeFormatter isoDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
   private static final DateTimeFormatter monthFormatter = DateTimeFormatter.ofPattern("MMM");

   /**
    * Splits a minute count into whole hours and leftover minutes, for example 135 gives (2, 15);
    * TimeUnit truncates toward zero, so -75 gives (-1, -15).
    */
   private static final Pair<Integer, Integer> splitMinutes(int totalMinutes) {
      int hours = (int)TimeUnit.MINUTES.toHours((long)totalMinutes);
      int minutes = totalMinutes - (int)TimeUnit.HOURS.toMinutes((long)hours);
      return new Pair<>(hours, minutes);
   }

   private static final Pair<DateTimeFormatter, String> rangePatternAndFormat(boolean showYearRange) {
      // true selects yyyy-MM-dd joined by a double hyphen, false selects dd.MM joined by a single
      // hyphen.
      return showYearRange ? new Pair<>(isoDateFormatter, "%s--%s") : new Pair<>(dayMonthFormatter, "%s-%s");
   }

   /**
    * Zero-pads both parts to at least two digits and does not wrap hours at 24: 135 gives "02:15"
    * and 1505 gives "25:05".
    */
   public static final String formatHourMinute(int totalMinutes) {
      Pair<Integer, Integer> split = splitMinutes(totalMinutes);
      int hours = split.getFirst();
      int minutes = split.getSecond();
      String format = "%02d:%02d";
      Object[] args = new Object[]{hours, minutes};
      String result = String.format(format, Arrays.copyOf(args, args.length));
      Intrinsics.checkNotNullExpressionValue(result, "format(this, *args)");
      return result;
   }

   public static final String formatPeriod(int period, int offset, boolean showYearRange, ZonedDateTime today) {
      Intrinsics.checkNotNullParameter(today, "today");
      Pair<DateTimeFormatter, String> patternAndFormat = rangePatternAndFormat(showYearRange);
      DateTimeFormatter pattern = patternAndFormat.getFirst();
      String rangeFormat = patternAndFormat.getSecond();
      String result;
      // 0 and any unlisted value format a single shifted day, 1 a week, 2 a month and 3 the last
      // seven days; for 2 without showYearRange only the month name is printed, so the chosen
      // pattern goes unused there.
      switch(period) {
      case 0:
         Intrinsics.checkNotNull(pattern);
         result = formatDays(offset, showYearRange, pattern, rangeFormat, today);
         break;
      case 1:
         Intrinsics.checkNotNull(pattern);
         result = formatWeekRange(offset, pattern, rangeFormat, today);
         break;
      case 2:
         if (showYearRange) {
            Intrinsics.checkNotNull(pattern);
            result = formatMonthRange(offset, pattern, rangeFormat, today);
         } else {
            result = formatMonth(offset, today);
         }
         break;
      case 3:
         Intrinsics.checkNotNull(pattern);
         result = formatLastSevenDays(pattern, rangeFormat, today);
         break;
      default:
         Intrinsics.checkNotNull(pattern);
         result = formatDays(offset, showYearRange, pattern, rangeFormat, today);
      }

      return result;
   }

   /**
    * Shifts today by dayOffset days. With showYearRange the same day fills both sides of the
    * range, so an offset of -1 prints yesterday twice around the double hyphen; without it only
    * the bare day.month of that day is returned.
    */
   private static final String formatDays(int dayOffset, boolean showYearRange, DateTimeFormatter pattern, String rangeFormat, ZonedDateTime today) {
      String day = pattern.format(today.plusDays((long)dayOffset));
      if (showYearRange) {
         Object[] args = new Object[]{day, day};
         String range = String.format(rangeFormat, Arrays.copyOf(args, args.length));
         Intrinsics.checkNotNullExpressionValue(range, "format(this, *args)");
         return range;
      } else {
         Intrinsics.checkNotNull(day);
         return day;
      }
   }

   /**
    * The span is inclusive, so today minus 6 days through today covers seven calendar days, and it
    * always ends at today.
    */
   private static final String formatLastSevenDays(DateTimeFormatter pattern, String rangeFormat, ZonedDateTime today) {
      String endText = pattern.format(today);
      String startText = pattern.format(today.minusDays(6L));
      Object[] args = new Object[]{startText, endText};
      String range = String.format(rangeFormat, Arrays.copyOf(args, args.length));
      Intrinsics.checkNotNullExpressionValue(range, "format(this, *args)");
      return range;
   }

   /**
    * Shifts by whole months and prints only the abbreviated month name in the default locale, with
    * no year.
    */
   private static final String formatMonth(int monthOffset, ZonedDateTime today) {
      ZonedDateTime mdt = today.plusMonths((long)monthOffset);
      String month = monthFormatter.format(mdt);
      Intrinsics.checkNotNullExpressionValue(month, "format(...)");
      return month;
   }

   /**
    * Shifts first, then converts to a LocalDate and spans day 1 through lengthOfMonth, so the end
    * is the 28th, 29th, 30th or 31st as that month requires; plusMonths may clamp the day, but the
    * month stays correct.
    */
   private static final String formatMonthRange(int monthOffset, DateTimeFormatter pattern, String rangeFormat, ZonedDateTime today) {
      LocalDate ldt = today.plusMonths((long)monthOffset).toLocalDate();
      LocalDate start = ldt.withDayOfMonth(1);
      LocalDate end = ldt.withDayOfMonth(ldt.lengthOfMonth());
      String startText = pattern.format(start);
      String endText = pattern.format(end);
      Object[] args = new Object[]{startText, endText};
      String range = String.format(rangeFormat, Arrays.copyOf(args, args.length));
      Intrinsics.checkNotNullExpressionValue(range, "format(this, *args)");
      return range;
   }

   /**
    * previousOrSame and nextOrSame keep the shifted day when it already is Monday or Sunday, so
    * the result is always the Monday-to-Sunday week holding that day: a Wednesday yields the
    * Monday two days before and the Sunday four days after.
    */
   private static final String formatWeekRange(int weekOffset, DateTimeFormatter pattern, String rangeFormat, ZonedDateTime today) {
      ZonedDateTime zdt = today.plusWeeks((long)weekOffset);
      ZonedDateTime start = zdt.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
      ZonedDateTime end = zdt.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
      String startText = pattern.format(start);
      String endText = pattern.format(end);
      Object[] args = new Object[]{startText, endText};
      String range = String.format(rangeFormat, Arrays.copyOf(args, args.length));
      Intrinsics.checkNotNullExpressionValue(range, "format(this, *args)");
      return range;
   }

   public static final boolean isOlderThanThreeWeeks(ZonedDateTime dateTime) {
      Intrinsics.checkNotNullParameter(dateTime, "dateTime");
      // Compares exact instants, so the time of day counts: a value exactly three weeks old but a
      // minute earlier in the day is already older.
      return dateTime.isBefore(ZonedDateTime.now().minusWeeks(3L));
   }

   public static final boolean isDateOlderThanThreeWeeks(String date) {
      Intrinsics.checkNotNullParameter(date, "date");
      // Parses with DateTimeUtils.parseDateTime, then clears hour, minute and second so the date
      // is judged from the start of its day; an empty string parses to now and so is never older.
      return DateTimeUtils.parseDateTime(date).withHour(0).withMinute(0).withSecond(0).isBefore(ZonedDateTime.now().minusWeeks(3L));
   }

   public static final boolean isSameDay(ZonedDateTime dateTime, ZonedDateTime other) {
      // Both values are truncated to midnight in their own zones and compared with equals, which
      // also compares the zone, so the same day in two zones does not match; two nulls count as
      // equal and a single null as unequal.
      return Intrinsics.areEqual(dateTime != null ? dateTime.truncatedTo(ChronoUnit.DAYS) : null, other != null ? other.truncatedTo(ChronoUnit.DAYS) : null);
   }
}
