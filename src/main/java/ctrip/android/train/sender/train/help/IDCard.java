/*
 * Checks an 18-character ID number: Verify requires 17 digits followed by a check character equal
 * to the one getVerify computes.
 */
package ctrip.android.train.sender.train.help;

import ctrip.android.train.utils.PubFun;

/**
 * IDCard
 */
public class IDCard{
	/** weightFactors */
	final int weightFactors[] = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1 };
	/** checkCodes */
	final int checkCodes[] = { 1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2 };
	/** idDigits */
	private int idDigits[] = new int[18];

	/**
	 * 身份证验证
	 */
	public boolean Verify(String number) {
		// A null number throws NullPointerException; any length other than 18 returns false.
		boolean verify = false;
		// 检查数字个数是否等于18
		if (number.length() == 18) {
			String num = number.toUpperCase();
			String code = num.substring(17, 18);
			// 检查前17位是否都是数字
			if (PubFun.isInteger(num.substring(0, 17))) {
				String verifyCode = getVerify(num);
				// 检查验证码是否正确
				if (code.equals(verifyCode)) {
					verify = true;
				}
			}
		}
		return verify;
	}

	/**
	 * 获取校验码
	 */
	public String getVerify(String number) {
		// Takes the weighted sum of the first 17 digits, modulo 11. For example, mod 2 gives "X"
		// and mod 0 gives checkCodes[0], "1". Input that is not 17 digits after trimming also
		// returns "1", since mod stays 0.
		int sum = 0;
		int mod = 0;

		if (number.length() == 18) {
			number = number.substring(0, 17);
		}
		if ((number.length() == 17) && (PubFun.isInteger(number))) {
			for (int i = 0; i < 17; i++) {
				String k = number.substring(i, i + 1);
				idDigits[i] = Integer.parseInt(k);
			}
			for (int i = 0; i < 17; i++) {
				sum = sum + weightFactors[i] * idDigits[i];
			}
			mod = sum % (11);
		}
		return (mod == 2) ? "X" : String.valueOf(checkCodes[mod]);
	}

}
