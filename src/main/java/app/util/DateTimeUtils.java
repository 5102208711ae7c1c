/*
 * Converts between ISO strings, epoch milliseconds, Date, LocalDate and ZonedDateTime, and prints
 * them with fixed patterns in the system default zone or in a given zone. parseDateTime is the
 * string entry point: it feeds the duration helpers, which measure the span between two strings
 * and print it as hours and minutes, and it also feeds the time-of-day printer. The formatters are
 * shared static instances created once at class load.
 */
package app.util;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Date;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DateTimeUtils {
   /**
    * HH:mm is used both for parsing, in parseTime, parseHour and parseMinute, and for printing, in
    * formatTime, so parsed input must be two-digit 24-hour text such as "07:30".
    */
   private static final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
   private static final DateTimeFormatter dateShortFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy");
   private static final DateTimeFormatter dateLongFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy");
   private static final DateTimeFormatter isoDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
   private static final DateTimeFormatter monthYearFormatter = DateTimeFormatter.ofPattern("MMM yyyy");
   private static final DateTimeFormatter weekdayFormatter = DateTimeFormatter.ofPattern("EEE");
   private static final DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern("d");
   private static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

   /**
    * Chooses the parser by length: 10 characters is a plain yyyy-MM-dd date placed at local
    * midnight in the system zone, empty text means the current moment, and anything else must be
    * an ISO date-time with an explicit offset or a DateTimeParseException is thrown.
    */
   public static final ZonedDateTime parseDateTime(String text) {
      Intrinsics.checkNotNullParameter(text, "<this>");
      ZonedDateTime now;
      if (text.length() == 10) {
         now = LocalDate.parse(text, isoDateFormatter).atStartOfDay(ZoneId.systemDefault());
         Intrinsics.checkNotNull(now);
         return now;
      } else if (text.length() == 0) {
         now = ZonedDateTime.now();
         Intrinsics.checkNotNull(now);
         return now;
      } else {
         TemporalAccessor temporal = DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(text);
         now = ZonedDateTime.from(temporal);
         Intrinsics.checkNotNull(now);
         return now;
      }
   }

   private static final String formatHoursAndMinutes(long hours, long minutes) {
      // Drops the hour part when it is zero: 45 minutes gives "45 min", while 2 hours and 5
      // minutes gives "2 h 5 min".
      return hours == 0L ? formatMinutes(minutes) : formatHoursMinutesText(minutes, hours);
   }

   /**
    * Takes whole hours, then the whole minutes left over, and drops any seconds, so 1 h 59 min 59
    * s splits into (1, 59); negative spans give negative parts, so -90 minutes gives (-1, -30).
    */
   private static final Pair<Long, Long> splitHours(Duration duration) {
      long hours = duration.toHours();
      Duration rest = duration.minusHours(hours);
      return new Pair<>(hours, rest.toMinutes());
   }

   private static final String formatDuration(Duration duration) {
      Pair<Long, Long> split = splitHours(duration);
      long hours = split.getFirst();
      long minutes = split.getSecond();
      return formatHoursAndMinutes(hours, minutes);
   }

   private static final ZonedDateTime fromEpochMillis(long millis, ZoneId zoneId) {
      ZonedDateTime dateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), zoneId);
      Intrinsics.checkNotNullExpressionValue(dateTime, "ofInstant(...)");
      return dateTime;
   }

   public static final ZonedDateTime toZonedDateTime(Date date) {
      Intrinsics.checkNotNullParameter(date, "<this>");
      ZonedDateTime dateTime = ZonedDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
      Intrinsics.checkNotNull(dateTime);
      return dateTime;
   }

   /**
    * Both strings go through parseDateTime, so an empty string stands for now; the result is
    * negative when end precedes start.
    */
   private static final Duration durationBetweenStrings(String startIso, String endIso) {
      return durationBetween(parseDateTime(startIso), parseDateTime(endIso));
   }

   private static final Duration durationBetween(ZonedDateTime start, ZonedDateTime end) {
      return Duration.between(start, end);
   }

   public static final String formatDate(ZonedDateTime dateTime) {
      Intrinsics.checkNotNullParameter(dateTime, "<this>");
      String formatted = dateShortFormatter.format(dateTime);
      Intrinsics.checkNotNull(formatted);
      return formatted;
   }

   private static final Duration toDuration(long millis) {
      return Duration.ofMillis(millis);
   }

   /**
    * Two offset date-times 90 minutes apart give 5400000.
    */
   public static final long millisBetween(String startTime, String endTime) {
      Intrinsics.checkNotNullParameter(startTime, "startTime");
      Intrinsics.checkNotNullParameter(endTime, "endTime");
      return durationBetweenStrings(startTime, endTime).toMillis();
   }

   /**
    * 5400000 ms becomes 1 hour and 30 minutes and prints as "1 h 30 min".
    */
   public static final String formatMillisDuration(long millis) {
      Duration duration = toDuration(millis);
      Intrinsics.checkNotNullExpressionValue(duration, "toDuration(...)");
      return formatDuration(duration);
   }

   public static final String formatDurationBetween(String startTime, String endTime) {
      Intrinsics.checkNotNullParameter(startTime, "startTime");
      Intrinsics.checkNotNullParameter(endTime, "endTime");
      Duration duration = durationBetweenStrings(startTime, endTime);
      Intrinsics.checkNotNullExpressionValue(duration, "durationTo(...)");
      return formatDuration(duration);
   }

   public static final int parseHour(String text) {
      Intrinsics.checkNotNullParameter(text, "<this>");
      return LocalTime.parse(text, timeFormatter).getHour();
   }

   public static final Date toDate(ZonedDateTime dateTime) {
      Intrinsics.checkNotNullParameter(dateTime, "<this>");
      Date date = Date.from(dateTime.toInstant());
      Intrinsics.checkNotNullExpressionValue(date, "from(...)");
      return date;
   }

   public static final LocalTime parseTime(String text) {
      Intrinsics.checkNotNullParameter(text, "<this>");
      LocalTime time = LocalTime.parse(text, timeFormatter);
      Intrinsics.checkNotNullExpressionValue(time, "parse(...)");
      return time;
   }

   /**
    * Prints yyyy-MM-dd HH:mm in the given zone, so the same millis can show different wall times
    * in different zones.
    */
   public static final String formatDateTime(long dateMillis, ZoneId timeZone) {
      Intrinsics.checkNotNullParameter(timeZone, "timeZone");
      ZonedDateTime dt = fromEpochMillis(dateMillis, timeZone);
      String formatted = dateTimeFormatter.format(dt);
      Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
      return formatted;
   }

   /**
    * Default-argument bridge: when bit 0 of mask is set, timeZone was omitted by the caller and is
    * replaced by the system default zone.
    */
   public static String formatDateTime$default(long dateMillis, ZoneId timeZone, int mask, Object handler) {
      if ((mask & 1) != 0) {
         timeZone = ZoneId.systemDefault();
         Intrinsics.checkNotNullExpressionValue(timeZone, "systemDefault(...)");
      }

      return formatDateTime(dateMillis, timeZone);
   }

   /**
    * Same conversion as fromEpochMillis, but always in the system default zone.
    */
   public static final ZonedDateTime fromMillis(long millis) {
      ZonedDateTime dateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
      Intrinsics.checkNotNullExpressionValue(dateTime, "ofInstant(...)");
      return dateTime;
   }

   public static final long toMillis(ZonedDateTime dateTime) {
      Intrinsics.checkNotNullParameter(dateTime, "<this>");
      return dateTime.toInstant().toEpochMilli();
   }

   public static final int parseMinute(String text) {
      Intrinsics.checkNotNullParameter(text, "<this>");
      return LocalTime.parse(text, timeFormatter).getMinute();
   }

   private static final String formatMinutes(long minutes) {
      return minutes + " min";
   }

   /**
    * Takes minutes before hours, the reverse of formatHoursAndMinutes, which passes them in that
    * swapped order.
    */
   private static final String formatHoursMinutesText(long minutes, long hours) {
      return hours + " h " + minutes + " min";
   }

   public static final String formatMonthYear(ZonedDateTime dateTime) {
      Intrinsics.checkNotNullParameter(dateTime, "<this>");
      String formatted = monthYearFormatter.format(dateTime);
      Intrinsics.checkNotNull(formatted);
      return formatted;
   }

   public static final String formatTimeString(String text) {
      Intrinsics.checkNotNullParameter(text, "<this>");
      // Keeps the parsed value's own offset, so the printed HH:mm is the wall time written in the
      // string rather than device time; a 10-character date prints "00:00" and empty text prints
      // the current time.
      String formatted = formatTime(parseDateTime(text));
      Intrinsics.checkNotNull(formatted);
      return formatted;
   }

   private static final String formatTime(ZonedDateTime dateTime) {
      return timeFormatter.format(dateTime);
   }

   public static final String formatIsoDate(LocalDate date) {
      Intrinsics.checkNotNullParameter(date, "<this>");
      // Goes through local midnight in the system zone only in order to print it, so the output
      // names the same date as the input.
      ZonedDateTime dt = date.atStartOfDay(ZoneId.systemDefault());
      String formatted = dt.format(isoDateFormatter);
      Intrinsics.checkNotNull(formatted);
      return formatted;
   }

   public static final String formatIsoDateOf(ZonedDateTime dateTime) {
      Intrinsics.checkNotNullParameter(dateTime, "<this>");
      // Uses the date in the value's own zone, not the system zone, so a late-evening value with a
      // distant offset keeps its own calendar date.
      LocalDate date = dateTime.toLocalDate();
      Intrinsics.checkNotNullExpressionValue(date, "toLocalDate(...)");
      return formatIsoDate(date);
   }
}
