/*
 * Signs the UTF-8 bytes of content with SHA1withRSA using a Base64 PKCS#8 RSA private key and
 * returns the signature Base64-encoded; any failure, including an undecodable key, is printed and
 * yields null.
 */
package com.brivezo.payment.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

class SignUtils {


	public static String sign(String content, String privateKey) {
		try {
			PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey)));
			Signature signature = Signature.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));

			byte[] signed = signature.sign();

			return Base64.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
