/*
 * Fills %s placeholders in a template with the arguments in order and does not fail on a bad
 * argument. Each argument is first turned into a string; one whose toString throws is replaced by
 * a marker naming its class and identity hash, and the failure is logged. Arguments left after the
 * placeholders run out are appended in square brackets, e.g. format("x%s", 1, 2) gives "x1 [2]".
 */
package app.location;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class TemplateFormatter {
   public static String format(@CheckForNull String template, @CheckForNull Object... args) {
      // A null template prints as "null", and a null array as one argument that says so.
      template = String.valueOf(template);
      if (args == null) {
         args = new Object[]{"(Object[])null"};
      }

      int templateStart = 0;
      Object msg;
      int i;
      for(i = 0; i < args.length; ++i) {
         msg = args[i];

         try {
            msg = String.valueOf(msg);
         } catch (Exception e) {
            // The marker has the form <class@hexhash threw exceptionClass>, built without calling
            // the argument's own toString.
            String name = args[i].getClass().getName();
            String hashCode = Integer.toHexString(System.identityHashCode(args[i]));
            StringBuilder sb = new StringBuilder(name.length() + 1 + hashCode.length());
            sb.append(name);
            sb.append('@');
            sb.append(hashCode);
            String description = sb.toString();
            Logger logger = Logger.getLogger("com.google.common.base.Strings");
            Level level = Level.WARNING;
            StringBuilder sb1 = new StringBuilder(description.length() + 32);
            sb1.append("Exception during lenientFormat for ");
            sb1.append(description);
            logger.logp(level, "com.google.common.base.Strings", "lenientToString", sb1.toString(), e);
            String name2 = e.getClass().getName();
            StringBuilder sb12 = new StringBuilder(name2.length() + 9 + description.length());
            sb12.append("<");
            sb12.append(description);
            sb12.append(" threw ");
            sb12.append(name2);
            sb12.append(">");
            msg = sb12.toString();
         }

         // Each string is written back into args, so a caller-supplied array is changed in place.
         args[i] = msg;
      }

      // Capacity allows roughly 16 characters per argument beyond the template.
      StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
      i = 0;

      while(i < args.length) {
         // Only the literal "%s" counts; other % sequences are copied as text. Surplus
         // placeholders stay as typed, e.g. format("a%sb%s", 1) gives "a1b%s".
         int placeholder = template.indexOf("%s", templateStart);
         if (placeholder == -1) {
            break;
         }

         builder.append(template, templateStart, placeholder);
         builder.append(args[i++]);
         // Skips the two placeholder characters before the next search.
         templateStart = placeholder + 2;
      }

      builder.append(template, templateStart, template.length());
      // Arguments without a placeholder are appended in brackets
      if (i < args.length) {
         builder.append(" [");
         builder.append(args[i++]);

         while(i < args.length) {
            builder.append(", ");
            builder.append(args[i++]);
         }

         builder.append(']');
      }

      return builder.toString();
   }
}
