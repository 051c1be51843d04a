/*
 * Computes MD5 digests and writes them as lowercase hex. encode hashes one string in a chosen
 * charset, or the default one, through the two private hex helpers. The two getKeyedDigest methods
 * hash two inputs one after the other, which equals hashing their concatenation. main only prints
 * sample results.
 */
package com.brilavio.driverschool.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
	
	/**
	 * 每个字节用16进制表示的字符
	 */
	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * 字节数组先转换为字节，字节用16进制表示，然后合成字符串
	 * 
	 * @param bByte
	 * @return
	 */
	private static String byteArrayToHexString(byte bByte[]) {
		StringBuffer sBuffer = new StringBuffer();
		for (int i = 0; i < bByte.length; i++) {
			sBuffer.append(byteToHexString(bByte[i]));
		}
		return sBuffer.toString();
	}

	/**
	 * 将一个字节用16进制ascii码表示
	 * 
	 * @param b
	 * @return
	 */
	private static String byteToHexString(byte b) {
		// Widens the signed byte to the range 0 to 255. Byte -1 becomes 255, giving the digits 15
		// and 15, so "ff". Byte 10 gives "0a". The result is always two characters.
		int iTemp = b;
		if (iTemp < 0) {
			iTemp += 256;
		}
		int iD1 = iTemp / 16;
		int iD2 = iTemp % 16;
		return hexDigits[iD1] + hexDigits[iD2];
	}

	/**
	 * 得到MD5加密算法后的字符串
	 * @param sSource  原始字符串
	 * @param charset  指定字符串编码
	 * @return  加密后的字符串
	 */
	public static String encode(String sSource, String charset) {
		// On failure the method returns whatever sEncryption holds at that point. That is a copy
		// of sSource when the charset name is unknown, and null when sSource is null, because new
		// String(null) throws before anything is assigned.
		String sEncryption = null;
		try {
			sEncryption = new String(sSource);
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			if (charset != null && !"".equals(charset)) {
				sEncryption = byteArrayToHexString(messageDigest.digest(sEncryption.getBytes(charset)));
			} else {
				sEncryption = byteArrayToHexString(messageDigest.digest(sEncryption.getBytes()));
			}
		} catch (Exception ex) {
		}
		return sEncryption;
	}

	/**
	 * 使用平台默认编码
	 */
	public static String encode(String sSource) {
		return encode(sSource, null);
	}

	/**
	 * @param input   原始字符串
	 * @param seed    随机字符串
	 * @return        加密后的字符串
	 */
	public static byte[] getKeyedDigest(byte[] input, byte[] seed) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(input);
			// digest(seed) feeds seed in after input and then finishes, so the result is the MD5
			// of input followed by seed.
			byte result[] = md5.digest(seed);
			return result;
		} catch (NoSuchAlgorithmException ne) {
			ne.printStackTrace();
		}
		return null;
	}

	public static String getKeyedDigest(String name, String pwd) {

		try {

			MessageDigest md5 = MessageDigest.getInstance("MD5");

			md5.update(name.getBytes("UTF8"));
			byte[] result = md5.digest(pwd.getBytes("UTF8"));
			String pwdStr = "";
			for (int i = 0; i < result.length; i++) {
				// The OR with 0xFFFFFF00 forces eight hex digits, and substring(6) keeps the last
				// two. Byte 10 gives "ffffff0a", which is cut to "0a".
				pwdStr += Integer.toHexString((result[i] & 0x000000FF) | 0xFFFFFF00).substring(6);
			}
			return pwdStr;
		} catch (NoSuchAlgorithmException ne) {
			ne.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void main(String[] args) {
		String psw = "hf1000";
		String mi = MD5Util.getKeyedDigest(psw, "");
		System.out.println("mi:" + mi);

		System.out.println(MD5Util.encode("123456"));
		System.out.println(MD5Util.encode("", "UTF-8"));
	}
}
