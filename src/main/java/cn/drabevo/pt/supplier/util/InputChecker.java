package cn.drabevo.pt.supplier.util;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * InputChecker - used by a client to check input data validity.
 * 
 * All methods in this class are static.
 * 
 * 
 */
public final class InputChecker {

	/**
	 * isNull - check whether an object is null
	 * 
	 * @param obj
	 * @return boolean
	 */
	public static boolean isNull(Object obj) {
		return obj == null;
	}

	/**
	 * isEmpty - check whether a string is null or blank
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isEmpty(String str) {

		boolean result = false;

		try {
			// A null string counts as empty, and trim() makes whitespace-only input such as "  "
			// count as empty too.
			result = (isNull(str)) ? true : (str.trim().equals(""));
		} catch (Exception e) {
		}

		return result;

	}

	/**
	 * isEmpty - check whether an object is null
	 * @param obj
	 * @return boolean
	 */
	public static boolean isEmpty(Object obj) {
		return isNull(obj);
	}

	/**
	 * isEmpty - check whether a List is null or empty
	 * 
	 * @param list
	 * @return boolean
	 */
	public static boolean isEmpty(List list) {
		return list == null || list.size() == 0;
	}

	/**
	 * isEmpty - check whether an Object Array is null or empty
	 * 
	 * @param array
	 * @return boolean
	 */
	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	/**
	 * isInteger - check whether a string is an integer
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isInteger(String str) {

		boolean result = false;

		try {
			// parseInt accepts a leading sign and rejects values outside int range, so "-12"
			// passes and "2147483648" fails. Null also ends up here as NumberFormatException.
			Integer.parseInt(str);

			result = true;
		} catch (NumberFormatException e) {

		}
		return result;

	}

	/**
	 * isFloat - check whether a string is float
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isFloat(String str) {

		boolean result = false;

		try {
			// Float.valueOf accepts forms such as "1e3", "NaN", "Infinity" and a trailing "f". It
			// throws NullPointerException on null, which is why that is caught too.
			Float.valueOf(str);

			result = true;
		} catch (NullPointerException e2) {

		} catch (NumberFormatException e) {

		}
		return result;

	}

	/**
	 * isDigitOnly - check whether a string contains only digit
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isDigitOnly(String str) {
		boolean result = false;

		// An empty string passes because the loop never runs. Only ASCII '0' to '9' count, so
		// other Unicode digits fail.
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c < '0' || c > '9')
				return false;
		}

		result = true;
		return result;

	}

	/**
	 * includeDigit - check whether a string includes any digit
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean includeDigit(String str) {
		boolean result = false;

		// An empty string returns false.
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c >= '0' && c <= '9')
				return true;
		}

		result = false;
		return result;

	}

	/**
	 * isAlpha - check whether a string contains only English alphabets
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isAlpha(String str) {
		boolean result = false;

		// As in the other character-class checks below, an empty string returns true and null
		// throws.
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z'))
				return false;
		}

		result = true;
		return result;

	}

	/**
	 * isAlphaSpace - check whether a string contains only English alphabets and
	 * space
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isAlphaSpace(String str) {
		boolean result = false;

		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && c != ' ')
				return false;
		}

		result = true;
		return result;

	}

	/**
	 * isAlphaDigit - check whether a string contains only English alphabets and
	 * digits
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isAlphaDigit(String str) {
		boolean result = false;

		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && (c < '0' || c > '9'))
				return false;
		}

		result = true;
		return result;

	}

	/**
	 * isAlphaDigitSpace - check whether a string contains only English
	 * alphabets, space and digits
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isAlphaDigitSpace(String str) {
		boolean result = false;

		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && (c < '0' || c > '9') && (c != ' '))
				return false;
		}

		result = true;
		return result;

	}

	/**
	 * isValidStringLength - Validate string max lengh and min length
	 * 
	 * @param str
	 * @param minLength
	 * @param maxLength
	 * @return boolean
	 */
	public static boolean isValidStringLength(String str, int minLength, int maxLength) {

		boolean result = false;

		if (isNull(str))
			return result;

		// Negative bounds, or maxLength below minLength, always give false whatever the string.
		if (minLength < 0 || maxLength < 0)
			return result;

		if (maxLength < minLength)
			return result;

		result = true;

		// Length is counted in bytes of the platform default charset, not in characters. Under
		// UTF-8, "é" counts as 2.
		if (str.getBytes().length < minLength || str.getBytes().length > maxLength)
			result = false;

		if (str.getBytes().length < minLength)
			result = false;

		return result;

	}

	/**
	 * isValidStringLength - Validate string max lengh
	 * 
	 * @param str
	 * @param maxLength
	 * @return boolean
	 */
	public static boolean isValidStringLength(String str, int maxLength) {
		// With a minimum of 0, an empty string passes whenever maxLength is 0 or more.
		int minLenght = 0;
		return isValidStringLength(str, minLenght, maxLength);
	}

	/**
	 * isValidAmt - Validate Amount String
	 * 
	 * @param strAmt
	 * @return boolean
	 */
	public static boolean isValidAmt(String strAmt) {
		// Defaults: at most 11 integer digits, 2 significant decimal places, and the amount must
		// be above zero.
		return isValidAmt(strAmt, 11, 2, 0);
	}

	/**
	 * isValidAmt - Validate Amount String
	 * 
	 * @param strAmt
	 * @param indicator
	 *            1=zero allowed, negative not allowed; otherwise amount must be positive
	 * @return boolean
	 */
	public static boolean isValidAmt(String strAmt, int indicator) {
		return isValidAmt(strAmt, 11, 2, indicator);
	}

	/**
	 * isValidAmt - Validate Amount String
	 * 
	 * @param strAmt
	 * @param maxAmountLengthFront
	 * @param maxAmountLengthBack
	 * @param indicator
	 *            1=zero allowed, negative not allowed; otherwise amount must be positive
	 * @return boolean
	 */
	public static boolean isValidAmt(String strAmt, int maxAmountLengthFront, int maxAmountLengthBack,
			int indicator) {

		boolean result = false;
		// A null amount throws NullPointerException. Only one decimal point is allowed, so "1.2.3"
		// fails. A leading sign fails the digit checks, so negative input never reaches the sign
		// test.
		int pos = strAmt.indexOf(".");

		if (pos == strAmt.lastIndexOf(".")) {
			if (pos == -1) {
				if (!isDigitOnly(strAmt) || strAmt.length() == 0 || strAmt.length() > maxAmountLengthFront)
					return result;
			} else {
				String tmpInt = strAmt.substring(0, pos);
				// Empty parts pass isDigitOnly, so ".5" and "5." are both accepted, but not a lone ".".
				if (!isDigitOnly(tmpInt) || tmpInt.length() > maxAmountLengthFront)
					return result;

				String tmpDec = strAmt.substring(pos + 1);
				if ((!isDigitOnly(tmpDec)) || strAmt.length() == 1)
					return result;

				// extra decimal places are only accepted when they are all zeros
				if (tmpDec.length() > maxAmountLengthBack) {
					// With maxAmountLengthBack 2, "1.2300" leaves "00" and passes, while "1.231"
					// leaves "1" and fails.
					tmpDec = tmpDec.substring(maxAmountLengthBack);
					for (int ii = 0; ii < tmpDec.length(); ii++)
						if (tmpDec.charAt(ii) != '0')
							return result;
				}
			}
		} else {
			return result;
		}

		// Indicator 1 accepts "0" and "0.00". Any other indicator needs a value above zero, so
		// "0.00" fails.
		if (indicator == 1)
			result = (Float.valueOf(strAmt).floatValue() < Float.valueOf("0").floatValue()) ? false : true;
		else
			result = (Float.valueOf(strAmt).floatValue() <= Float.valueOf("0").floatValue()) ? false : true;

		return result;

	}

	/**
	 * isValidCertNo - Validate the General Nationality Cert No.
	 * 
	 * @param strCertNo
	 * @return boolean
	 */
	public static boolean isValidCertNo(String strCertNo) {
		boolean result = false;

		// Exactly 7 characters: the first must be a non-digit and the other six digits only.
		// "A123456" passes and "1234567" fails.
		if (strCertNo.length() != 7)
			return result;

		if (isDigitOnly(strCertNo.substring(0, 1)))
			return result;

		if (!isDigitOnly(strCertNo.substring(1)))
			return result;

		return true;
	}

	/**
	 * isValidEmail - Validate for a valid email address format
	 * 
	 * @param inputVal
	 * @return boolean
	 */
	public static boolean isValidEmail(String inputVal) {
		int periodPos;
		int atPos;
		String invalidChars = " /;,:{}[]|*%$#!()`<>?";
		boolean result = false;

		if (inputVal == null || "".equals(inputVal))
			return result;

		for (int i = 0; i < invalidChars.length(); i++) {
			if (inputVal.indexOf(invalidChars.charAt(i), 0) > -1) {
				return result;
			}
		}

		// The search starts at index 1, so at least one character precedes '@'. A second '@'
		// anywhere after it fails.
		atPos = inputVal.indexOf("@", 1);

		if (atPos == -1 || (inputVal.indexOf("@", atPos + 1) != -1))
			return result;

		periodPos = inputVal.indexOf(".", atPos);

		// The first '.' after '@' must leave at least one character between them, so "a@.cn"
		// fails.
		if (periodPos == -1 || atPos + 2 > periodPos)
			return result;

		if (periodPos + 3 > inputVal.length())
			return result;

		return true;
	}

	/**
	 * isValidDate - Validate Date
	 * 
	 * @param date
	 * @param dateFormat
	 * @return boolean
	 */
	public static boolean isValidDate(String date, String dateFormat) {
		// Default year window is 1900 to 2100 inclusive.
		return isValidDate(date, dateFormat, "1900", "2100");
	}

	/**
	 * isValidDate - Validate Date between minimum date and maximum date
	 * 
	 * @param date
	 * @param dateFormat
	 * @param minDate
	 *            YYYY or YYYYMMDD
	 * @param maxDate
	 *            YYYY or YYYYMMDD
	 * @return boolean
	 */
	public static boolean isValidDate(String date, String dateFormat, String minDate, String maxDate) {
		boolean result = false;

		try {
			SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
			// Non-lenient parsing rejects values such as month 13 or February 30 instead of
			// rolling them over. Text left after the match is a parse error too.
			formatter.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date dummydate = formatter.parse(date, position);
			if (position.getIndex() != date.length())
				throw new ParseException(date, position.getIndex());
			if (dummydate != null) {
				result = true;
				// only the year part is compared
				int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(dummydate));

				if (!isEmpty(minDate)) {
					// Only the first four characters of each bound are read, so "19000101" and
					// "1900" behave alike. Both bounds are inclusive.
					int minDateInt = Integer.parseInt(minDate.substring(0, 4));
					if (year < minDateInt) {
						result = false;
						return result;
					}
				}
				if (!isEmpty(maxDate)) {
					int maxDateInt = Integer.parseInt(maxDate.substring(0, 4));
					if (year > maxDateInt) {
						result = false;
						return result;
					}
				}
			}
		} catch (ParseException e) {
		}
		return result;
	}

	/**
	 * isValidDate - Validate Date format:yyyy/MM/dd
	 * 
	 * @param date
	 * @return boolean
	 */
	public static boolean isValidDate(String date) {
		return isValidDate(date, "yyyy/MM/dd");
	}

	/**
	 * True if any character lies outside printable ASCII 32 to 126, so tab or newline also count.
	 * Null or empty gives false.
	 */
	public static boolean hasChinese(String inputString) {
		boolean result = false;
		if (inputString == null || "".equals(inputString))
			return result;
		for (int i = 0; i < inputString.length(); i++) {
			if ((inputString.charAt(i) < 32 || inputString.charAt(i) > 126)) {
				return true;
			}
		}
		return result;
	}

	/**
	 * True only if every character lies outside 32 to 126. Null or empty gives false.
	 */
	public static boolean allChinese(String inputString) {
		boolean result = false;
		if (inputString == null || "".equals(inputString))
			return result;
		for (int i = 0; i < inputString.length(); i++) {
			if ((inputString.charAt(i) >= 32 && inputString.charAt(i) <= 126))
				return result;
		}
		return true;
	}

	public static boolean hasGB2312(String orginputVal) {
		boolean result = false;
		if (orginputVal != null) {
			if (!orginputVal.equals("")) {
				String inputVal;
				try {
					// Round-trips the text through Cp937 and reports true if the result holds "#&"
					// or '?'. A '?' already in the input also counts. If the charset is
					// unavailable, the trace is printed and false is returned.
					inputVal = new String(orginputVal.getBytes("Cp937"), "Cp937");
					if (inputVal.indexOf("#&", 0) > -1) {
						result = true;
					} else if (inputVal.indexOf("?", 0) > -1) {
						result = true;
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Null or empty gives true. Otherwise every character must be an ASCII letter, a digit, a
	 * space or one of the listed marks.
	 */
	public static boolean isValid(String in) {
		boolean result = true;
		if (in == null || "".equals(in))
			return result;
		char c;
		for (int ii = 0; ii < in.length(); ii++) {
			c = in.charAt(ii);
			if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z') && (c < '0' || c > '9') && (c != '.') && (c != '<')
					&& (c != '(') && (c != '+') && (c != '!') && (c != '&') && (c != '*') && (c != ')') && (c != ';')
					&& (c != '-') && (c != '/') && (c != ',') && (c != '%') && (c != '_') && (c != '>') && (c != '?')
					&& (c != ':') && (c != '#') && (c != '@') && (c != '\'') && (c != '=') && (c != '"') && (c != ' ')) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Same rule as isValid with a smaller set of allowed marks.
	 */
	public static boolean isValidAT(String in) {
		boolean result = true;
		if (in == null || "".equals(in))
			return result;
		char c;
		for (int ii = 0; ii < in.length(); ii++) {
			c = in.charAt(ii);
			if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z') && (c < '0' || c > '9') && (c != '$') && (c != '*')
					&& (c != '_') && (c != '\'') && (c != ',') && (c != '(') && (c != ')') && (c != '=') && (c != '+')
					&& (c != '/') && (c != '.') && (c != ' ')) {
				result = false;
				break;

			}
		}
		return result;
	}

	/**
	 * check input string for bad character
	 * 
	 * @param inputVal
	 * @return result
	 */
	public static boolean hasBadChar(String inputVal) {
		boolean result = false;

		String invalidChars = "*&/[|>#]@!\\\"$:{^?%;}<~_='\u2510\u3001\u00cb";

		if (inputVal == null || "".equals(inputVal)) {
			return result;
		}

		// One occurrence of any listed character makes the input bad. Null or empty is never bad.
		for (int i = 0; i < invalidChars.length(); i++) {
			if (inputVal.indexOf(String.valueOf(invalidChars.charAt(i)), 0) > -1) {
				return true;
			}
		}
		return result;
	}
}
