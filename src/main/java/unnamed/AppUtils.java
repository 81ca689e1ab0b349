package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import coil.request.ImageRequest;
import coil.size.Dimension;
import coil.size.Precision;
import coil.size.Size;
import coil.transform.RoundedCornersTransformation;
import com.calbedex.gzapp.GZlib;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class AppUtils {
   /**
    * Language code read by localizedString and applyAppLocale. Only "en" and "hk" get their own
    * locale.
    */
   public static String languageCode = "cn";
   public static long securityIdExpiry = 0L;
   /**
    * 0 means no countdown is running. getRemainingSeconds resets it to 0 once the window has
    * passed.
    */
   public static long codeSentTime = 0L;
   /**
    * While this is empty, isSecurityIdValid always returns false.
    */
   public static String securityId = "";
   /**
    * text must be non-null. The current languageCode is sent with it.
    */
   public static final String localizedString(String text) {
      text.getClass();
      return GZlib.syncCall("string", languageCode, text);
   }

   /**
    * Each side is clamped to 1–4096, so zero or negative sizes become 1. Hardware bitmaps are
    * turned off, and size matching is inexact.
    */
   public static final ImageRequest loadScaledImage(Context context, Object data, int width, int height, boolean rounded) {
      context.getClass();
      int scaledWidth = Math.max(1, Math.min(width, 4096));
      int scaledHeight = Math.max(1, Math.min(height, 4096));
      long pixels = (long) scaledWidth * scaledHeight;
      // Keep the decoded image within 16M pixels
      if (pixels > 16777216L) {
         double scale = Math.sqrt(1.6777216E7 / (double) pixels);
         scaledWidth = (int) ((double) scaledWidth * scale);
         if (scaledWidth < 1) {
            scaledWidth = 1;
         }

         int newHeight = (int) ((double) scaledHeight * scale);
         scaledHeight = newHeight >= 1 ? newHeight : 1;
      }

      ImageRequest.Builder builder = new ImageRequest.Builder(context);
      builder.data(data);
      builder.size(new Size(new Dimension.Pixels(scaledWidth), new Dimension.Pixels(scaledHeight)));
      builder.precision(Precision.INEXACT);
      builder.allowHardware(false);
      int radius = rounded ? 100 : 0;
      if (radius > 0) {
         builder.transformations(new RoundedCornersTransformation((float) radius));
      }
      return builder.build();
   }

   /**
    * Only reports valid when securityId is non-empty and securityIdExpiry is strictly greater than
    * the parsed syncCall time. With an empty securityId, syncCall is never made.
    */
   public static final boolean isSecurityIdValid() {
      return securityId.length() != 0 && securityIdExpiry > Long.parseLong(GZlib.syncCall("syncTime"));
   }

   /**
    * Only "en" and "hk" get their own locale tags. Every other code, including the default "cn",
    * uses the empty tag.
    */
   public static final Context applyAppLocale(Context context) {
      String language = languageCode;
      Locale locale;
      if (language.equals("en")) {
         locale = Locale.forLanguageTag("en");
      } else if (language.equals("hk")) {
         locale = Locale.forLanguageTag("zh-Hant");
      } else {
         locale = Locale.forLanguageTag("");
      }

      // This changes the process-wide default locale, which formatRelativeTime also reads through
      // Locale.getDefault.
      Locale.setDefault(locale);
      // The configuration is copied first so the locale change stays on the new context.
      Configuration configuration = new Configuration(context.getResources().getConfiguration());
      configuration.setLocale(locale);
      return context.createConfigurationContext(configuration);
   }

   /**
    * A time earlier today with the flag set gives prefix + "HH:mm:ss", the same year gives
    * "MM-dd HH:mm:ss", and other years add "yyyy-".
    */
   public static final String formatRelativeTime(long timeMillis, String todayPrefix, boolean useTodayPrefix) {
      todayPrefix.getClass();
      Calendar time = Calendar.getInstance();
      time.setTimeInMillis(timeMillis);
      Calendar now = Calendar.getInstance();
      boolean today = useTodayPrefix && time.get(Calendar.YEAR) == now.get(Calendar.YEAR) && time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
      boolean sameYear = time.get(Calendar.YEAR) == now.get(Calendar.YEAR);

      String pattern;
      if (today) {
         pattern = "HH:mm:ss";
      } else if (sameYear) {
         pattern = "MM-dd HH:mm:ss";
      } else {
         pattern = "yyyy-MM-dd HH:mm:ss";
      }

      SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
      String formatted = format.format(time.getTime());
      // An empty prefix leaves the today format unchanged.
      if (today && !todayPrefix.equals("")) {
         formatted = todayPrefix + formatted;
      }

      return formatted;
   }

   /**
    * Counts down 60 seconds from codeSentTime, measured against the time from syncCall. A base of
    * 0 or less means there is no countdown. For example, a base 15 s in the past gives 45.
    */
   public static final int getRemainingSeconds() {
      if (codeSentTime <= 0L) {
         return 0;
      } else {
         // Long.parseLong throws NumberFormatException if syncCall returns non-numeric text.
         // Integer division drops partial seconds.
         int elapsedSeconds = (int) ((Long.parseLong(GZlib.syncCall("syncTime")) - codeSentTime) / 1000L);
         // Elapsed time is accepted from -60 to 60 s, so results range from 0 to 120. Anything
         // outside that window clears the base and returns 0.
         if (-60 <= elapsedSeconds && elapsedSeconds < 61) {
            return 60 - elapsedSeconds;
         } else {
            codeSentTime = 0L;
            return 0;
         }
      }
   }
}
