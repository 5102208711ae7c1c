/*
 * Opens a chooser for sending a feedback email: a SENDTO intent with a bare mailto URI, the given
 * subject, a recipient address from a string resource and a body built from resource text and the
 * given key/value pairs. The body is the feedback text, a blank line, one "key: value" line per
 * map entry in the map's iteration order, a blank line, a dashed separator and a trailing blank
 * line. It also reads the Wi-Fi-only transfer preference from a Session.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gfk.mobilitytracker.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import session.Session;

public final class FeedbackEmails {
   private static final String buildBody(Context context, Map<String, String> bodyParams) {
      // newlines() yields two line breaks, so each section ends its last line and leaves one empty
      // line before the next.
      return getFeedbackText(context) + newlines() + formatParams(bodyParams) + newlines() + separatorLine() + newlines();
   }

   private static final String formatParams(Map<String, String> params) {
      Collection lines = new ArrayList(params.size());
      Iterator iterator = params.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         String param = (String)entry.getKey();
         String value = (String)entry.getValue();
         String line = param + ": " + value;
         lines.add(line);
      }

      // Lines are joined with single line breaks, no prefix or suffix and a limit of -1, so
      // nothing is truncated and the "..." text never appears; an empty map yields an empty
      // string.
      return CollectionsKt.joinToString(lines, newline(), "", "", -1, "...", null);
   }

   public static final void sendFeedbackEmail(Context context, String emailSubject, Map<String, String> bodyParams) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(emailSubject, "emailSubject");
      Intrinsics.checkNotNullParameter(bodyParams, "bodyParams");
      // SENDTO with a mailto: URI limits the chooser to apps that handle email; the recipient
      // travels in EXTRA_EMAIL as a one-element array instead of inside the URI.
      Intent emailIntent = new Intent("android.intent.action.SENDTO");
      emailIntent.setData(mailtoUri());
      emailIntent.putExtra("android.intent.extra.SUBJECT", emailSubject);
      emailIntent.putExtra("android.intent.extra.TEXT", buildBody(context, bodyParams));
      emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{getContactAddress(context)});
      context.startActivity(Intent.createChooser(emailIntent, getSendMailTitle(context)));
   }

   public static final boolean isWifiTransferOnly(Session session) {
      Intrinsics.checkNotNullParameter(session, "<this>");
      // Reads the Boolean stored under that string resource key, passing false as the default.
      return session.getBoolean(R.string.pref_allow_wifi_transfer_only, false);
   }

   private static final String getContactAddress(Context context) {
      String address = context.getString(R.string.contact);
      Intrinsics.checkNotNullExpressionValue(address, "getString(...)");
      return address;
   }

   private static final String newline() {
      return "\n";
   }

   private static final String newlines() {
      return StringsKt.repeat(newline(), 2);
   }

   private static final String getFeedbackText(Context context) {
      String text = context.getString(R.string.feedback_text);
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      return text;
   }

   private static final Uri mailtoUri() {
      return Uri.parse("mailto:");
   }

   private static final String separatorLine() {
      return "--------------------------------------";
   }

   private static final String getSendMailTitle(Context context) {
      String title = context.getString(R.string.send_mail);
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      return title;
   }
}
