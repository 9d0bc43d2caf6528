package support;

/**
 * Settings of the DES cipher that CommonUtils.encryptString/decryptString use. The IV is a
 * protocol constant of the app's servers that this code does not hold: it is read from the
 * "cipher.iv" system property, with no built-in value. Unset, the callers' error paths run.
 */
public class CipherConfig {
    public static String iv = System.getProperty("cipher.iv");
}
