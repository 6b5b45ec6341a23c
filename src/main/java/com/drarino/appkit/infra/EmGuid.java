/*
 * Builds identifiers from the 36 digits and uppercase letters, drawn either from a shared
 * SecureRandom or, given an Android Context, from a generator seeded by the device's ANDROID_ID.
 * The static methods pass straight through to one shared Generator.
 */
package com.drarino.appkit.infra;

import android.content.Context;
import android.provider.Settings;

import java.security.SecureRandom;
import java.util.Random;

public class EmGuid {
  private static final SecureRandom secureRandom = new SecureRandom();

  public static class Generator {
    public String generateGuid() {
      return generateGuid(16);
    }

    /**
     * Each character comes from secureRandom, and a length of 0 yields an empty string.
     */
    public String generateGuid(int length) {
      final StringBuilder sb = new StringBuilder(length);

      String SYMBOLS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

      for (int i=0; i<length; i++) {
        sb.append(SYMBOLS.charAt(secureRandom.nextInt(SYMBOLS.length())));
      }

      return sb.toString();
    }

    /**
     * Each call seeds a fresh Random with the ANDROID_ID hash, so one device and length always
     * give the same string, and the 8-character result is the prefix of the 16-character one.
     * Output varies only when the ID is null.
     */
    public String generateGuid(int length, Context context) {
      // Get unique device id + use hash as seed
      String android_id = Settings.Secure.getString(
              context.getContentResolver(),
              Settings.Secure.ANDROID_ID);

      Random rand;

      if (null == android_id) {
        // Just use default if we don't get android_id
        rand = secureRandom;
      }
      else {
        // Lock id to device
        rand = new Random();
        rand.setSeed(android_id.hashCode());
      }

      // Generate the id sequence
      final StringBuilder sb = new StringBuilder(length);

      String SYMBOLS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

      for (int i=0; i<length; i++) {
        sb.append(SYMBOLS.charAt(rand.nextInt(SYMBOLS.length())));
      }

      return sb.toString();
    }
  }

  public final static Generator MAIN_GENERATOR = new Generator();

  public static String generateGuid() {
    return MAIN_GENERATOR.generateGuid();
  }

  public static String generateGuid(int length) {
    return MAIN_GENERATOR.generateGuid(length);
  }

  public static String generateGuid(int length, Context context) {
    return MAIN_GENERATOR.generateGuid(length, context);
  }
}
