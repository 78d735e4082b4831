package com.jetbrains.keys;

import app.table.HashChain;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class KnownUuids {
   public static UUID uuid7;
   public static UUID uuid5;
   public static UUID uuid13;
   public static UUID uuid3;
   public static UUID uuid6;
   public static UUID uuid0;
   public static UUID uuid8;
   public static UUID uuid12;
   public static UUID uuid9;
   public static UUID uuid4;
   public static UUID uuid2;
   public static UUID uuid10;
   public static UUID uuid1;
   public static UUID uuid11;
   private static String[] cachedStrings;

   static {
      try {
         long key = HashChain.register(9154252075627218629L, 3471154585661028616L, null).advance(173723602631649L) ^ 0x7ed709d5791dL;
         if (getCachedStrings() != null) {
            setCachedStrings(new String[3]);
         }

         Cipher decryptCipher;
         Cipher cipher = decryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
         SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
         byte[] keyBytes = new byte[8];
         keyBytes[0] = (byte)((int)(key >>> 56));

         for (int i = 1; i < 8; i++) {
            keyBytes[i] = (byte)((int)(key << i * 8 >>> 56));
         }

         cipher.init(2, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
         String[] isp = new String[14];
         int index = 0;
         String encoded = "";
         int encodedLength = encoded.length();
         char chunkLength = '(';
         int pos = -1;

         // each chunk is prefixed by its length character
         while (true) {
            pos++;
            String decoded = decodeUtf8(decryptCipher.doFinal(encoded.substring(pos, pos + chunkLength).getBytes("ISO-8859-1")))
               .intern();
            isp[index++] = decoded;
            if ((pos += chunkLength) >= encodedLength) {
               break;
            }

            chunkLength = encoded.charAt(pos);
         }

         String encoded2 = "";
         int encodedLength2 = encoded2.length();
         char chunkLength2 = '(';
         int pos2 = -1;

         while (true) {
            pos2++;
            String decoded = decodeUtf8(decryptCipher.doFinal(encoded2.substring(pos2, pos2 + chunkLength2).getBytes("ISO-8859-1")))
               .intern();
            isp[index++] = decoded;
            if ((pos2 += chunkLength2) >= encodedLength2) {
               break;
            }

            chunkLength2 = encoded2.charAt(pos2);
         }

         String[] values = isp;
         uuid7 = UUID.fromString(values[7]);
         uuid5 = UUID.fromString(values[5]);
         uuid13 = UUID.fromString(values[13]);
         uuid3 = UUID.fromString(values[3]);
         uuid6 = UUID.fromString(values[6]);
         uuid0 = UUID.fromString(values[0]);
         uuid8 = UUID.fromString(values[8]);
         uuid12 = UUID.fromString(values[12]);
         uuid9 = UUID.fromString(values[9]);
         uuid4 = UUID.fromString(values[4]);
         uuid2 = UUID.fromString(values[2]);
         uuid10 = UUID.fromString(values[10]);
         uuid1 = UUID.fromString(values[1]);
         uuid11 = UUID.fromString(values[11]);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void setCachedStrings(String[] strings) {
      cachedStrings = strings;
   }

   public static String[] getCachedStrings() {
      return cachedStrings;
   }

   private static String decodeUtf8(byte[] array) {
      char[] cc = new char[array.length];
      int out = 0;
      int size = cc.length;

      for (int inx = 0; inx < size; inx++) {
         int i = 255 & array[inx];
         if (i < 192) {
            cc[out++] = (char)i;
         } else if (i < 224) {
            cc[out++] = (char)((i & 31) << 6 | array[++inx] & 63);
         } else if (inx < size - 2) {
            cc[out++] = (char)((i & 15) << 12 | (array[++inx] & 63) << 6 | array[++inx] & 63);
         }
      }

      return new String(cc, 0, out);
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T)t;
   }
}
