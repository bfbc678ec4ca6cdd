/*
 * Generated expressions call the overload that matches their operand types. Two longs stay in long
 * arithmetic. Any overload with a VGJBigNumber operand wraps the long side in a VGJBigNumber and
 * hands off to the big-number version, which turns a VGJBigNumberException into the
 * VGJUserOverflowException built by overflow. The EZE functions read their arguments as doubles
 * (checking the domain first and passing the Math result through store) or as big numbers handed
 * straight to assignRounded. Domain and range failures both become a VGJEZEException from domain,
 * with the function name as its substitution.
 */
package com.ibm.vgj.wgs;

/**
 * Arithmetic of generated expressions and the EZE math functions. Integer operands are computed
 * as longs; as soon as an operand has decimals (or the operation is a division) the VGJBigNumber
 * arithmetic is used. The EZE math functions take their arguments from numeric items and store
 * the result, rounded, into the result item.
 */
public final class VGJMath
{
	/**
	 * No instances are made: every member is static.
	 */
	private VGJMath()
	{
	}

	//------------------------------------------------------------------------------------------
	// Expression arithmetic

	public static long add(VGJApp app, long a, long b)
	{
		return a + b;
	}

	public static VGJBigNumber add(VGJApp app, VGJBigNumber a, VGJBigNumber b) throws VGJException
	{
		try
		{
			// When the sum is beyond what the big number can hold, a.add fails with
			// VGJBigNumberException, and both operands go into the overflow message.
			return a.add(b);
		}
		catch (VGJBigNumberException bne)
		{
			throw overflow(app, a, b);
		}
	}

	public static VGJBigNumber add(VGJApp app, long a, VGJBigNumber b) throws VGJException
	{
		// The long is widened to a VGJBigNumber so that mixed operands share the one big-number
		// path and its overflow handling.
		return add(app, new VGJBigNumber(a), b);
	}

	public static VGJBigNumber add(VGJApp app, VGJBigNumber a, long b) throws VGJException
	{
		return add(app, a, new VGJBigNumber(b));
	}

	public static long sub(VGJApp app, long a, long b)
	{
		return a - b;
	}

	public static VGJBigNumber sub(VGJApp app, VGJBigNumber a, VGJBigNumber b) throws VGJException
	{
		try
		{
			return a.subtract(b);
		}
		catch (VGJBigNumberException bne)
		{
			throw overflow(app, a, b);
		}
	}

	public static VGJBigNumber sub(VGJApp app, long a, VGJBigNumber b) throws VGJException
	{
		return sub(app, new VGJBigNumber(a), b);
	}

	public static VGJBigNumber sub(VGJApp app, VGJBigNumber a, long b) throws VGJException
	{
		return sub(app, a, new VGJBigNumber(b));
	}

	public static long mult(VGJApp app, long a, long b) throws VGJException
	{
		try
		{
			// multiplyExact throws ArithmeticException instead of wrapping around, for example for
			// Long.MAX_VALUE times 2, and the operands are then reported like a big-number
			// overflow.
			return Math.multiplyExact(a, b);
		}
		catch (ArithmeticException ae)
		{
			throw overflow(app, new VGJBigNumber(a), new VGJBigNumber(b));
		}
	}

	public static VGJBigNumber mult(VGJApp app, VGJBigNumber a, VGJBigNumber b) throws VGJException
	{
		try
		{
			return a.multiply(b);
		}
		catch (VGJBigNumberException bne)
		{
			throw overflow(app, a, b);
		}
	}

	public static VGJBigNumber mult(VGJApp app, long a, VGJBigNumber b) throws VGJException
	{
		return mult(app, new VGJBigNumber(a), b);
	}

	public static VGJBigNumber mult(VGJApp app, VGJBigNumber a, long b) throws VGJException
	{
		return mult(app, a, new VGJBigNumber(b));
	}

	/**
	 * A division always gives a decimal result, also for two integers.
	 */
	public static VGJBigNumber div(VGJApp app, VGJBigNumber a, VGJBigNumber b) throws VGJException
	{
		try
		{
			return a.divide(b);
		}
		catch (VGJBigNumberException bne)
		{
			throw overflow(app, a, b);
		}
	}

	public static VGJBigNumber div(VGJApp app, long a, long b) throws VGJException
	{
		// Both longs are converted, so 7 / 2 goes through the big-number divide rather than Java's
		// truncating long division, which would give 3.
		return div(app, new VGJBigNumber(a), new VGJBigNumber(b));
	}

	public static VGJBigNumber div(VGJApp app, long a, VGJBigNumber b) throws VGJException
	{
		return div(app, new VGJBigNumber(a), b);
	}

	public static VGJBigNumber div(VGJApp app, VGJBigNumber a, long b) throws VGJException
	{
		return div(app, a, new VGJBigNumber(b));
	}

	public static long mod(VGJApp app, long a, long b) throws VGJException
	{
		// A zero divisor is checked here because Java's long remainder would throw
		// ArithmeticException; it is reported as an overflow instead.
		if (b == 0)
			throw overflow(app, new VGJBigNumber(a), new VGJBigNumber(b));
		// Java's % keeps the sign of the dividend: -7 mod 3 gives -1, and 7 mod -3 gives 1.
		return a % b;
	}

	public static VGJBigNumber mod(VGJApp app, VGJBigNumber a, VGJBigNumber b) throws VGJException
	{
		try
		{
			return a.modulus(b);
		}
		catch (VGJBigNumberException bne)
		{
			throw overflow(app, a, b);
		}
	}

	public static VGJBigNumber mod(VGJApp app, long a, VGJBigNumber b) throws VGJException
	{
		return mod(app, new VGJBigNumber(a), b);
	}

	public static VGJBigNumber mod(VGJApp app, VGJBigNumber a, long b) throws VGJException
	{
		return mod(app, a, new VGJBigNumber(b));
	}

	/**
	 * A result the big number arithmetic cannot hold (or a division by zero).
	 */
	private static VGJException overflow(VGJApp app, VGJBigNumber a, VGJBigNumber b)
	{
		// The message names the running application and lists both operands, separated by a comma.
		return new VGJUserOverflowException(app, app.getName(), a + ", " + b);
	}

	//------------------------------------------------------------------------------------------
	// EZE math functions

	/**
	 * EZEPRCSN: the precision (number of digits) of the item.
	 */
	public static void EZEPRCSN(VGJApp app, VGJNumericItem arg, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		// No subscript is taken for arg, since the precision comes from the item as a whole rather
		// than from one occurrence.
		result.assign(resultSub, (long) arg.getPrecision());
	}

	public static void EZEABS(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		// The absolute value is taken on the exact big number rather than a double, so no digits
		// are lost before the rounding into the result.
		result.assignRounded(resultSub, arg.toVGJBigNumber(argSub).abs());
	}

	public static void EZEACOS(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		double x = arg.doubleValue(argSub);
		// acos and asin are only defined on [-1, 1], and outside that range Math would return NaN,
		// so the domain error is raised first.
		if (x < -1 || x > 1)
			throw domain(app, VGJMessage.EZE_MATH_ACOS_ASIN_DOMAIN_ERR, "EZEACOS");
		store(app, "EZEACOS", Math.acos(x), result, resultSub);
	}

	public static void EZEASIN(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		double x = arg.doubleValue(argSub);
		if (x < -1 || x > 1)
			throw domain(app, VGJMessage.EZE_MATH_ACOS_ASIN_DOMAIN_ERR, "EZEASIN");
		store(app, "EZEASIN", Math.asin(x), result, resultSub);
	}

	public static void EZEATAN(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		store(app, "EZEATAN", Math.atan(arg.doubleValue(argSub)), result, resultSub);
	}

	public static void EZEATAN2(VGJApp app, VGJNumericItem arg1, int arg1Sub, VGJNumericItem arg2, int arg2Sub,
		VGJNumericItem result, int resultSub) throws VGJException
	{
		double y = arg1.doubleValue(arg1Sub);
		double x = arg2.doubleValue(arg2Sub);
		// arg1 is y and arg2 is x, as in atan2(y, x); the pair (0, 0) is treated as undefined,
		// although Math.atan2 would return 0 for it.
		if (x == 0 && y == 0)
			throw domain(app, VGJMessage.EZE_MATH_ATAN2_DOMAIN_ERR, "EZEATAN2");
		store(app, "EZEATAN2", Math.atan2(y, x), result, resultSub);
	}

	public static void EZECEIL(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		store(app, "EZECEIL", Math.ceil(arg.doubleValue(argSub)), result, resultSub);
	}

	public static void EZECOS(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		store(app, "EZECOS", Math.cos(arg.doubleValue(argSub)), result, resultSub);
	}

	public static void EZECOSH(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		store(app, "EZECOSH", Math.cosh(arg.doubleValue(argSub)), result, resultSub);
	}

	public static void EZEEXP(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		store(app, "EZEEXP", Math.exp(arg.doubleValue(argSub)), result, resultSub);
	}

	public static void EZEFLOOR(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		store(app, "EZEFLOOR", Math.floor(arg.doubleValue(argSub)), result, resultSub);
	}

	/**
	 * EZEFLMOD: the remainder of arg1 / arg2, with the sign of arg1.
	 */
	public static void EZEFLMOD(VGJApp app, VGJNumericItem arg1, int arg1Sub, VGJNumericItem arg2, int arg2Sub,
		VGJNumericItem result, int resultSub) throws VGJException
	{
		// Only a zero divisor is rejected. Java's double % keeps the sign of the dividend, so -7.5
		// mod 2 gives -1.5.
		double y = arg2.doubleValue(arg2Sub);
		if (y == 0)
			throw domain(app, VGJMessage.EZE_MATH_FLDIV_FLMOD_DOMAIN_ERR, "EZEFLMOD");
		store(app, "EZEFLMOD", arg1.doubleValue(arg1Sub) % y, result, resultSub);
	}

	/**
	 * EZEFREXP: splits arg1 into a mantissa (the result, 0.5 <= |m| < 1) and a power of two
	 * (stored into arg2).
	 */
	public static void EZEFREXP(VGJApp app, VGJNumericItem arg1, int arg1Sub, VGJNumericItem arg2, int arg2Sub,
		VGJNumericItem result, int resultSub) throws VGJException
	{
		double x = arg1.doubleValue(arg1Sub);
		// Math.getExponent gives e with 2^e <= |x| < 2^(e+1), and adding 1 puts the mantissa in
		// [0.5, 1). For x = 8, getExponent is 3, exp is 4 and the result is 8 / 16 = 0.5. Zero has
		// no exponent and gives 0 and 0.
		int exp = (x == 0) ? 0 : Math.getExponent(x) + 1;
		// The exponent is stored before the mantissa, so if storing the mantissa fails, arg2
		// already holds the new exponent.
		arg2.assign(arg2Sub, (long) exp);
		store(app, "EZEFREXP", x / Math.pow(2, exp), result, resultSub);
	}

	/**
	 * EZELDEXP: arg1 times 2 to the power arg2.
	 */
	public static void EZELDEXP(VGJApp app, VGJNumericItem arg1, int arg1Sub, VGJNumericItem arg2, int arg2Sub,
		VGJNumericItem result, int resultSub) throws VGJException
	{
		// The power is read with intValue; for example, arg1 3 and arg2 4 give 3 * 16 = 48.
		store(app, "EZELDEXP", arg1.doubleValue(arg1Sub) * Math.pow(2, arg2.intValue(arg2Sub)), result, resultSub);
	}

	public static void EZELOG(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		double x = arg.doubleValue(argSub);
		// Zero is excluded as well, since the logarithm of 0 is minus infinity.
		if (x <= 0)
			throw domain(app, VGJMessage.EZE_MATH_LOG_LOG10_DOMAIN_ERR, "EZELOG");
		store(app, "EZELOG", Math.log(x), result, resultSub);
	}

	public static void EZELOG10(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		double x = arg.doubleValue(argSub);
		if (x <= 0)
			throw domain(app, VGJMessage.EZE_MATH_LOG_LOG10_DOMAIN_ERR, "EZELOG10");
		store(app, "EZELOG10", Math.log10(x), result, resultSub);
	}

	public static void EZEMAX(VGJApp app, VGJNumericItem arg1, int arg1Sub, VGJNumericItem arg2, int arg2Sub,
		VGJNumericItem result, int resultSub) throws VGJException
	{
		VGJBigNumber a = arg1.toVGJBigNumber(arg1Sub);
		VGJBigNumber b = arg2.toVGJBigNumber(arg2Sub);
		// The values are compared as big numbers, so no double rounding can swap close values; on
		// a tie arg1 is taken, which gives the same value.
		result.assignRounded(resultSub, a.compareTo(b) >= 0 ? a : b);
	}

	public static void EZEMIN(VGJApp app, VGJNumericItem arg1, int arg1Sub, VGJNumericItem arg2, int arg2Sub,
		VGJNumericItem result, int resultSub) throws VGJException
	{
		VGJBigNumber a = arg1.toVGJBigNumber(arg1Sub);
		VGJBigNumber b = arg2.toVGJBigNumber(arg2Sub);
		result.assignRounded(resultSub, a.compareTo(b) <= 0 ? a : b);
	}

	/**
	 * EZEMODF: splits arg1 into its fraction (the result) and its integer part (stored into
	 * arg2).
	 */
	public static void EZEMODF(VGJApp app, VGJNumericItem arg1, int arg1Sub, VGJNumericItem arg2, int arg2Sub,
		VGJNumericItem result, int resultSub) throws VGJException
	{
		double x = arg1.doubleValue(arg1Sub);
		// The integer part is rounded toward zero: -3.7 gives -3 and a fraction of -0.7, so both
		// parts keep the sign of arg1.
		double intPart = (x < 0) ? Math.ceil(x) : Math.floor(x);
		// The integer part also goes through store, so a value that arg2 cannot hold is reported
		// as an EZEMODF range error.
		store(app, "EZEMODF", intPart, arg2, arg2Sub);
		store(app, "EZEMODF", x - intPart, result, resultSub);
	}

	public static void EZEPOW(VGJApp app, VGJNumericItem arg1, int arg1Sub, VGJNumericItem arg2, int arg2Sub,
		VGJNumericItem result, int resultSub) throws VGJException
	{
		double x = arg1.doubleValue(arg1Sub);
		double y = arg2.doubleValue(arg2Sub);
		// Zero raised to a zero or negative power is undefined (a negative power would divide by
		// zero).
		if (x == 0 && y <= 0)
			throw domain(app, VGJMessage.EZE_MATH_POW_1_DOMAIN_ERR, "EZEPOW");
		// A negative base has a real power only for a whole exponent: -8 to the 2 is allowed, -8
		// to the 0.5 is not.
		if (x < 0 && y != Math.floor(y))
			throw domain(app, VGJMessage.EZE_MATH_POW_2_DOMAIN_ERR, "EZEPOW");
		store(app, "EZEPOW", Math.pow(x, y), result, resultSub);
	}

	/**
	 * EZEROUND: arg1 rounded to the power of ten given by arg2 (-2 rounds to hundredths).
	 */
	public static void EZEROUND(VGJApp app, VGJNumericItem arg1, int arg1Sub, VGJNumericItem arg2, int arg2Sub,
		VGJNumericItem result, int resultSub) throws VGJException
	{
		java.math.BigDecimal x = arg1.toVGJBigNumber(arg1Sub).toBigDecimal();
		// setScale takes the negated power: arg2 = -2 gives scale 2, so 2.345 becomes 2.35 with
		// HALF_UP, while arg2 = 1 gives scale -1, so 15 becomes 2E+1.
		x = x.setScale(-arg2.intValue(arg2Sub), java.math.RoundingMode.HALF_UP);
		try
		{
			// toPlainString writes 2E+1 as 20, so the digits are passed without exponent notation;
			// a string the big number rejects is a range error.
			result.assignRounded(resultSub, new VGJBigNumber(x.toPlainString()));
		}
		catch (VGJBigNumberException bne)
		{
			throw domain(app, VGJMessage.EZE_MATH_RANGE_ERR, "EZEROUND");
		}
	}

	public static void EZESIN(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		store(app, "EZESIN", Math.sin(arg.doubleValue(argSub)), result, resultSub);
	}

	public static void EZESINH(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		store(app, "EZESINH", Math.sinh(arg.doubleValue(argSub)), result, resultSub);
	}

	public static void EZESQRT(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		double x = arg.doubleValue(argSub);
		// Negative arguments are rejected before Math.sqrt, which would return NaN for them.
		if (x < 0)
			throw domain(app, VGJMessage.EZE_MATH_SQRT_DOMAIN_ERR, "EZESQRT");
		store(app, "EZESQRT", Math.sqrt(x), result, resultSub);
	}

	public static void EZETAN(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		store(app, "EZETAN", Math.tan(arg.doubleValue(argSub)), result, resultSub);
	}

	public static void EZETANH(VGJApp app, VGJNumericItem arg, int argSub, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		store(app, "EZETANH", Math.tanh(arg.doubleValue(argSub)), result, resultSub);
	}

	/**
	 * Stores a function value rounded into the result; a value out of range is the function's
	 * range error.
	 */
	private static void store(VGJApp app, String function, double value, VGJNumericItem result, int resultSub)
		throws VGJException
	{
		try
		{
			// If either making the VGJBigNumber from the double or the rounded assignment fails
			// with VGJBigNumberException, the failure is reported as a range error naming the
			// function.
			result.assignRounded(resultSub, new VGJBigNumber(value));
		}
		catch (VGJBigNumberException bne)
		{
			throw domain(app, VGJMessage.EZE_MATH_RANGE_ERR, function);
		}
	}

	private static VGJException domain(VGJApp app, String msgID, String function)
	{
		// The function name is the only substitution in the message.
		return new VGJEZEException(app, msgID, new Object[] {function});
	}
}
